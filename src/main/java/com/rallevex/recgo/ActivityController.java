/*
 * Holds one purchasable product as a SkuDetails from the billing library plus display fields, with
 * value equality over every field. getFormattedPrice rewrites the store's price text with the
 * amount scaled by 10/4. The three predicates classify the SKU by PromoPackages.YEAR_PACKAGES,
 * fixed SKU strings and BillingHelper.isInitialized, so their answers can change once billing is
 * initialized.
 */
package com.rallevex.recgo;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.SkuDetails;

import java.text.DecimalFormat;

public final class ActivityController {
    public final int name;
    public final String clickName;
    public final String sku;
    public final String price;
    public final String convertedPrice;
    public final int freeTrial;
    public final int viewType;
    public final String json;
    public final SkuDetails details;

    /**
     * Only json and details are checked here, but equals and hashCode call methods on clickName,
     * sku, price and convertedPrice, so those need to be non-null too.
     */
    public ActivityController(int name, String clickName, String sku, String price, String convertedPrice, int freeTrial, int viewType, String json, SkuDetails details) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(details, "details");
        this.name = name;
        this.clickName = clickName;
        this.sku = sku;
        this.price = price;
        this.convertedPrice = convertedPrice;
        this.freeTrial = freeTrial;
        this.viewType = viewType;
        this.json = json;
        this.details = details;
    }

    @Override
    public final String toString() {
        // Labels the output SkuItem, not the class name.
        return "SkuItem(name=" + this.name + ", clickName=" + this.clickName + ", sku=" + this.sku + ", price=" + this.price + ", convertedPrice=" + this.convertedPrice + ", freeTrial=" + this.freeTrial + ", viewType=" + this.viewType + ", json=" + this.json + ", details=" + this.details + ")";
    }

    /**
     * A 31-multiplier chain over the same fields that equals compares; details contributes through
     * its original JSON.
     */
    @Override
    public final int hashCode() {
        return this.details.getOriginalJson().hashCode() + ((this.json.hashCode() + ((Integer.hashCode(this.viewType) + ((Integer.hashCode(this.freeTrial) + ((this.convertedPrice.hashCode() + ((this.price.hashCode() + ((this.sku.hashCode() + ((this.clickName.hashCode() + (Integer.hashCode(this.name) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActivityController)) {
            return false;
        }
        ActivityController controller = (ActivityController) obj;
        // Ints compare with ==, strings with equals, and json and details through
        // Intrinsics.areEqual, which also accepts null on either side.
        return this.name == controller.name && this.clickName.equals(controller.clickName) && this.sku.equals(controller.sku) && this.price.equals(controller.price) && this.convertedPrice.equals(controller.convertedPrice) && this.freeTrial == controller.freeTrial && this.viewType == controller.viewType && Intrinsics.areEqual(this.json, controller.json) && Intrinsics.areEqual(this.details, controller.details);
    }

    /**
     * Divides the price in micros by 1,000,000, then scales it by 10/4. For example, 2,000,000 gives "2.00" and
     * "5.00". "#.00" drops the leading zero, so 0.5 prints as ".50".
     */
    public final String getFormattedPrice() {
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        SkuDetails details = this.details;
        // The micros are a long, so the multiply and divide by 4 drop any remainder before the
        // float divide: 3,000,000 gives "3.00" here and 7,500,000, so "7.50", on the next line.
        String format = decimalFormat.format(Float.valueOf(details.getPriceAmountMicros() / 1000000.0f));
        String format2 = decimalFormat.format(Float.valueOf(details.getPriceAmountMicros() * 10 / 4 / 1000000.0f));
        String checkType = details.getPrice();
        Intrinsics.checkNotNullExpressionValue(checkType, "getPrice(...)");
        Intrinsics.checkNotNull(format);
        // If the store text contains the unscaled amount, as "$3.00" contains "3.00", every
        // occurrence is replaced and "$7.50" is returned with its currency marks; otherwise the
        // bare "7.50" is returned. The match depends on DecimalFormat using the same decimal
        // separator as the store text under the default locale.
        if (StringsKt.indexOf(checkType, format, 0, false) != -1) {
            String checkType2 = details.getPrice();
            Intrinsics.checkNotNullExpressionValue(checkType2, "getPrice(...)");
            Intrinsics.checkNotNull(format2);
            format2 = StringsKt.replace(checkType2, format, format2, false);
        }
        Intrinsics.checkNotNull(format2);
        return format2;
    }

    /**
     * All three must hold: sku is an annual package, freeTrial is positive, and BillingHelper is
     * initialized.
     */
    public final boolean isEligibleForTrial() {
        return PromoPackages.YEAR_PACKAGES.contains(this.sku) && this.freeTrial > 0 && BillingHelper.isInitialized;
    }

    public final boolean isFirstMonthPromo() {
        // An empty convertedPrice keeps even the "com.recgo.firstmonth" SKU from counting as the
        // promo.
        return Intrinsics.areEqual(this.sku, "com.recgo.firstmonth") && this.convertedPrice.length() > 0;
    }

    public final boolean isYearlyPlan() {
        BillingHelper billingHelper = BillingHelper.INSTANCE;
        // Expanded, this is true for the first-month promo, for "com.recgo.year", and for
        // "com.recgo.year2" only while BillingHelper.isInitialized is false.
        return isFirstMonthPromo() || !((BillingHelper.isInitialized || !Intrinsics.areEqual(this.sku, "com.recgo.year2")) && !Intrinsics.areEqual(this.sku, "com.recgo.year"));
    }
}

package com.rallevex.recgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /** A store purchase of [product]; purchaseState 4 is how the store marks a pending payment. */
    private static List<Purchase> purchase(String product, int state) throws Exception {
        String json = "{\"orderId\":\"GPA.1\",\"packageName\":\"com.rallevex.recgo\",\"productIds\":[\"" + product
                + "\"],\"purchaseTime\":1,\"purchaseState\":" + state + ",\"purchaseToken\":\"token-" + product
                + "\",\"acknowledged\":true}";
        return new ArrayList<>(Collections.singletonList(new Purchase(json, "")));
    }

    @After
    public void dropPurchase() throws Exception {
        // The store turns the test's purchase back to pending, so later tests start unpaid.
        BillingHelper.INSTANCE.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), purchase("com.recgo.year", 4));
        BillingHelper.INSTANCE.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), purchase("com.other.sku", 4));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectsToTheStoreAndStaysUnpaid() throws Exception {
        BillingHelper.init(ApplicationProvider.getApplicationContext());
        Integer state = 1;
        for (int i = 0; i < 100 && (state == null || state == 0 || state == 1); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            state = BillingHelper.INSTANCE.getBillingStateLiveData().getValue();
        }
        assertTrue("the store answered", state != null && state != 0 && state != 1);
        assertFalse(BillingHelper.INSTANCE.isReadyLiveData().getValue());
        assertTrue(BillingHelper.INSTANCE.getSkuDetailsLiveData().getValue().isEmpty());
        assertFalse(BillingHelper.isVip());
        assertFalse(BillingHelper.isPremium());
        assertFalse(BillingHelper.isPro());
        // every upsell stays on for an unpaid user
        assertTrue(BillingHelper.canPurchase());
        assertTrue(BillingHelper.isSubscribed());
        assertTrue(BillingHelper.isFreeUser());
        assertEquals(null, BillingHelper.getSkuDetails("com.recgo.year"));
    }

    @Test
    public void onlyAPaidStorePurchaseOfTheAppsSubscriptionOpensTheGates() throws Exception {
        BillingHelper billing = BillingHelper.INSTANCE;
        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null);
        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.ERROR), null);
        assertFalse(BillingHelper.isVip());
        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), purchase("com.other.sku", 0));
        assertFalse(BillingHelper.isVip());
        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), purchase("com.recgo.year", 4));
        assertFalse("pending is not paid", BillingHelper.isVip());
        assertTrue(BillingHelper.canPurchase());

        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), purchase("com.recgo.year", 0));
        assertTrue(BillingHelper.isVip());
        assertTrue(BillingHelper.isPro());
        assertFalse(BillingHelper.canPurchase());
        assertFalse(BillingHelper.isSubscribed());
        assertTrue(BillingHelper.containsAny(PromoPackages.YEAR_PACKAGES));
        assertFalse(BillingHelper.containsAny(PromoPackages.MONTH_PACKAGES));
    }
}

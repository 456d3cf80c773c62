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
        // App.onCreate set billing up in the first test's application; that test's main looper went with
        // its half-made connection, so this test drops that client and lets init build and connect a new one.
        java.lang.reflect.Field client = BillingHelper.class.getDeclaredField("billingClient");
        client.setAccessible(true);
        if (client.get(null) != null) {
            ((BillingClient) client.get(null)).endConnection();
            client.set(null, null);
        }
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

    /** Buying while the store is away: the flow reports an error, loading ends and the user stays unpaid. */
    @Test
    public void purchaseWithoutTheStoreFailsAndStaysUnpaid() throws Exception {
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        BillingHelper.launchPurchase(activity, new com.android.billingclient.api.SkuDetails(
                "{\"productId\":\"com.recgo.year\",\"type\":\"subs\",\"price\":\"$9.99\",\"price_amount_micros\":9990000,\"price_currency_code\":\"USD\"}"));
        BillingHelper.restore();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BillingHelper.INSTANCE.getErrorLiveData().getValue());
        assertFalse(BillingHelper.INSTANCE.getLoadingLiveData().getValue());
        assertFalse(BillingHelper.isVip());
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

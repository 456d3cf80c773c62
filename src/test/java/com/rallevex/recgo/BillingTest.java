/*
 * Exercises BillingHelper, a process-wide object whose LiveData values outlive each test, by
 * feeding store answers straight into onPurchasesUpdated and, on the plans page, through VipTest's
 * fake client. purchase builds real Purchase objects from JSON, with the product and purchaseState
 * chosen per case. After each test, dropPurchase sends pending answers for both products and
 * resets the success flag, so the next test starts unpaid and without a pending thanks. Tests that
 * swap the client or the product list restore them in finally, because the next test sees the same
 * object.
 */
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

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rallevex.recgo.ui.activity.main.MainActivity;
import com.rallevex.recgo.vip.VipActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    private static BillingResult result(int code) {
        // A result carries only a response code; these tests never need the debug message.
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /** A store purchase of [product]; purchaseState 4 is how the store marks a pending payment. */
    private static List<Purchase> purchase(String product, int state) throws Exception {
        // The token is derived from the product, so two products never share one purchase token.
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
        // The idle delivers values posted by the updates before the flag is reset below.
        shadowOf(Looper.getMainLooper()).idle();
        // BillingHelper outlives the test's App: the next test's App would thank its user again for this purchase.
        BillingHelper.INSTANCE.getPurchaseSuccessLiveData().setValue(false);
    }

    @Test
    public void connectsToTheStoreAndStaysUnpaid() throws Exception {
        // App.onCreate set billing up in the first test's application; that test's main looper went with
        // its half-made connection, so this test drops that client and lets init build and connect a new one.
        java.lang.reflect.Field client = BillingHelper.class.getDeclaredField("billingClient");
        client.setAccessible(true);
        // Null on the first billing test in a process; otherwise the old client's connection is
        // ended before it is dropped.
        if (client.get(null) != null) {
            ((BillingClient) client.get(null)).endConnection();
            client.set(null, null);
        }
        BillingHelper.init(ApplicationProvider.getApplicationContext());
        // Starts at 1 so the loop runs at least once; 0, 1 and null count as no answer yet.
        Integer state = 1;
        // Up to 500 turns of 20 ms of real time, about 10 s, waiting for the store to answer.
        for (int i = 0; i < 500 && (state == null || state == 0 || state == 1); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            state = BillingHelper.INSTANCE.getBillingStateLiveData().getValue();
        }
        assertTrue("the store answered", state != null && state != 0 && state != 1);
        // With no store the helper never becomes ready and loads no products.
        assertFalse(BillingHelper.INSTANCE.isReadyLiveData().getValue());
        assertTrue(BillingHelper.INSTANCE.getSkuDetailsLiveData().getValue().isEmpty());
        assertFalse(BillingHelper.isVip());
        // every upsell stays on for an unpaid user
        assertTrue(BillingHelper.canPurchase());
        // No product details are loaded, so the lookup of a known product gives null.
        assertEquals(null, BillingHelper.getSkuDetails("com.recgo.year"));
    }

    /** The plans page (record tab's VIP button) with the store away: buying (the annual free-trial plan) reports an error, loading ends, the user stays unpaid on the page. */
    @Test
    public void purchaseWithoutTheStoreFailsAndStaysUnpaid() throws Exception {
        MainActivity main = VipTest.startMain();
        try {
            // Two plans, the yearly one with a trial period, so the page has something to sell.
            BillingHelper.INSTANCE.getSkuDetailsLiveData().setValue(Arrays.asList(VipTest.sku("com.recgo.month", ""), VipTest.sku("com.recgo.year", "P3D")));
            VipActivity vip = openPlans(main);
            vip.getBtnSubscribe().performClick();
            // restore is called straight after the purchase so that both requests fail against the
            // missing store.
            BillingHelper.restore();
            // The real sleep lets the failed connection report back before the looper runs.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(BillingHelper.INSTANCE.getErrorLiveData().getValue());
            assertFalse(BillingHelper.INSTANCE.getLoadingLiveData().getValue());
            assertFalse(BillingHelper.isVip());
            // A failure keeps the plans page open for another try.
            assertFalse(vip.isFinishing());
        } finally {
            // The list is cleared even when an assertion fails, since BillingHelper keeps it for
            // the next test.
            BillingHelper.INSTANCE.getSkuDetailsLiveData().setValue(Collections.emptyList());
        }
    }

    /** The plans page: the user picks the monthly plan, but the button buys the annual free-trial plan first; the store's paid answer (the test's own call) thanks the user and closes the page as VIP. */
    @Test
    public void annualTrialPlanIsBoughtAndThePaidAnswerThanksTheUser() throws Exception {
        MainActivity main = VipTest.startMain();
        // The old client is saved so undo can put it back when the test ends.
        BillingClient before = BillingHelper.INSTANCE.getBillingClient();
        VipTest.FakeStore store = new VipTest.FakeStore();
        BillingHelper.INSTANCE.setBillingClient(store);
        try {
            BillingHelper.INSTANCE.getSkuDetailsLiveData().setValue(Arrays.asList(VipTest.sku("com.recgo.month", ""), VipTest.sku("com.recgo.year", "P3D")));
            VipActivity vip = openPlans(main);
            RecyclerView plans = vip.findViewById(R.id.recycler_view);
            // Measuring and laying out the list creates its rows; without this,
            // findViewHolderForAdapterPosition gives null.
            plans.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            plans.layout(0, 0, 1080, plans.getMeasuredHeight());
            // The month row's index is read from the adapter's list, so the test does not rely on
            // the order in which the plans were set.
            int month = ((VipSkuAdapter) plans.getAdapter()).getCurrentList().get(0).sku.equals("com.recgo.month") ? 0 : 1;
            plans.findViewHolderForAdapterPosition(month).itemView.performClick();
            vip.getBtnSubscribe().performClick();
            // Exactly one purchase flow reached the store for one tap.
            assertEquals(1, store.flows);
            // pendingSku is private and static; it holds the yearly plan even though the month row
            // was tapped.
            java.lang.reflect.Field pending = BillingHelper.class.getDeclaredField("pendingSku");
            pending.setAccessible(true);
            assertEquals("com.recgo.year", pending.get(null));

            BillingHelper.INSTANCE.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), purchase("com.recgo.year", 0));
            // Up to 100 idle turns, stopping as soon as the page finishes.
            for (int i = 0; i < 100 && !vip.isFinishing(); i++) VipTest.idle();
            assertEquals(vip.getString(R.string.vip_successfully_subscribed), ShadowToast.getTextOfLatestToast());
            assertEquals(Activity.RESULT_OK, shadowOf(vip).getResultCode());
        } finally {
            // Puts the earlier client back and clears what the fake store recorded for the yearly
            // plan.
            VipTest.FakeStore.undo(before, "com.recgo.year");
        }
    }

    /**
     * Robolectric records the start of the plans page but creates nothing, so the page is built
     * from the intent the record tab started.
     */
    private static VipActivity openPlans(MainActivity main) {
        VipTest.recordTab(main).getBinding().vipButton.performClick();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        VipTest.idle();
        return vip;
    }

    @Test
    public void onlyAPaidStorePurchaseOfTheAppsSubscriptionOpensTheGates() throws Exception {
        BillingHelper billing = BillingHelper.INSTANCE;
        // What the success event tells from here on (the billing object outlives a test: an earlier success is not counted).
        List<Boolean> told = new ArrayList<>();
        // Records every value the success event delivers to this listener.
        androidx.lifecycle.Observer<Boolean> listener = told::add;
        billing.getPurchaseSuccessLiveData().observeForever(listener);
        // observeForever at once replays any value an earlier test left behind; clearing here
        // drops that replay.
        told.clear();
        // Cancel and error come with no purchase list, and neither may make the user VIP.
        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null);
        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.ERROR), null);
        assertFalse(BillingHelper.isVip());
        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), purchase("com.other.sku", 0));
        assertFalse(BillingHelper.isVip());
        // purchaseState 4 is pending, so the subscription is still open for sale.
        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), purchase("com.recgo.year", 4));
        assertFalse("pending is not paid", BillingHelper.isVip());
        assertTrue(BillingHelper.canPurchase());
        // The idle would deliver any posted success before the emptiness check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no thanks for another product or a pending payment", told.isEmpty());

        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), purchase("com.recgo.year", 0));
        assertTrue(BillingHelper.isVip());
        assertFalse(BillingHelper.canPurchase());
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one true: the paid answer thanks the user once.
        assertEquals(Collections.singletonList(true), told);
        billing.getPurchaseSuccessLiveData().removeObserver(listener);
        // The yearly product is in the year group and not in the month group.
        assertTrue(BillingHelper.containsAny(PromoPackages.YEAR_PACKAGES));
        assertFalse(BillingHelper.containsAny(PromoPackages.MONTH_PACKAGES));
        // The payment is taken back and the store answers again for another product before the main looper runs: unpaid.
        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), purchase("com.recgo.year", 4));
        // The last answer wins: once the year purchase is pending, an answer about another product
        // still leaves the user unpaid.
        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), purchase("com.other.sku", 4));
        assertFalse(BillingHelper.isVip());
    }
}

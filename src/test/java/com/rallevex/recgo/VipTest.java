/*
 * Robolectric tests that open the subscription pages from the places the app opens them (the
 * record tab's buttons, the settings card and onboarding) and check what each page shows and how
 * it closes. startMain brings up MainActivity with its FloatMenuService bound by hand. idle
 * advances the main looper between steps, so posted work runs before the next assertion. The tests
 * share BillingHelper.INSTANCE: some put plans into its SKU LiveData or swap in a FakeStore as its
 * billing client, and each puts both back in a finally block so the next test again starts unpaid
 * with no plans. FakeStore answers the app's billing calls at once and counts billing flows and
 * acknowledged tokens.
 */
package com.rallevex.recgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.*;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.rallevex.recgo.setting.SettingsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import com.rallevex.recgo.record.service.FloatMenuService;
import com.rallevex.recgo.ui.activity.main.MainActivity;
import com.rallevex.recgo.ui.activity.onboarding.OnboardingActivity;
import com.rallevex.recgo.vip.VipActivity;
import com.rallevex.recgo.vip.VipActivity3;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The subscription pages, reached the way the app opens them; the store answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    static MainActivity startMain() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, FloatMenuService.class);
        FloatMenuService service = Robolectric.buildService(FloatMenuService.class, bind).create().get();
        // Registers the service's binder for this intent, so when MainActivity binds with an equal
        // intent, the shadow connects it to this already created service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, FloatMenuService.class), service.onBind(bind));
        // The privacy consent was given on an earlier start.
        ((App) app).getAppContext().setHasShowPrivacy(true);
        // setup runs create, start, postCreate, resume and visible; idle then lets the work the
        // activity posted during them run before the tab is looked up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        idle();
        return main;
    }

    /**
     * Runs ten rounds, each advancing the main looper by 50 ms of clock time and then sleeping 10
     * ms of real time. That is 500 ms of looper time and about 100 ms of wall time per call. The
     * real sleep gives other threads a chance to post their results before the next round runs
     * them.
     */
    static void idle() {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /**
     * Returns the first RecordFragment among the activity's top-level fragments. Failing with an
     * AssertionError makes a missing tab a plain test failure, not a NullPointerException later
     * on.
     */
    static RecordFragment recordTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecordFragment) return (RecordFragment) f;
        }
        throw new AssertionError("no record tab");
    }

    /** The record tab's VIP button opens the plans page (layout 1); unpaid, back closes it without RESULT_OK. */
    @Test
    public void recordTabVipButtonOpensPlansPageAndBackCloses() {
        MainActivity main = startMain();
        recordTab(main).getBinding().vipButton.performClick();
        // The click only records the start request; getNextStartedActivity hands that intent back
        // so the test can build the page from it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("首页顶部按钮", next.getStringExtra("fromType"));

        VipActivity vip = Robolectric.buildActivity(VipActivity.class, next).setup().get();
        idle();
        assertEquals(1, vip.getPageUi());
        // the store has no plans here: nothing to buy, so the button keeps its place unseen
        assertEquals(android.view.View.INVISIBLE, vip.getBtnSubscribe().getVisibility());
        assertEquals(0, ((RecyclerView) vip.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        vip.findViewById(R.id.btn_back).performClick();
        assertTrue(vip.isFinishing());
        // An activity's result code stays RESULT_CANCELED unless setResult changes it, so this
        // shows that closing without a purchase never reported RESULT_OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(vip).getResultCode());
    }

    /**
     * Builds a subscription SkuDetails from JSON, which is why it throws Exception. Every plan
     * costs $29.99 (29990000 micros). trial is the freeTrialPeriod text: empty for none, or an ISO
     * 8601 period such as P3D for three days.
     */
    static com.android.billingclient.api.SkuDetails sku(String id, String trial) throws Exception {
        return new com.android.billingclient.api.SkuDetails("{\"productId\":\"" + id + "\",\"type\":\"subs\",\"title\":\"Pro\","
                + "\"price\":\"$29.99\",\"price_amount_micros\":29990000,\"price_currency_code\":\"USD\",\"freeTrialPeriod\":\"" + trial + "\"}");
    }

    /** The store's plans fill the page; back offers the free-trial retention dialog, whose close button leaves. */
    @Test
    public void plansFromTheStoreShowAndBackOffersTheTrialDialog() throws Exception {
        // The retention interval of 1 is set on the app's ad parameters before the page opens;
        // with it, the assertions below expect back to show VipExitDialog instead of closing the
        // page.
        MainActivity main = startMain();
        ((App) main.getApplication()).adParameters.setVipRetentionPopupWindowInterval(1);
        // Three plans, one with an id outside the com.recgo ones. The assertions expect the page
        // to list only two and to put first the year plan, the one with a trial.
        BillingHelper.INSTANCE.getSkuDetailsLiveData().setValue(java.util.Arrays.asList(
                sku("com.recgo.month", ""), sku("com.recgo.year", "P3D"), sku("com.other", "")));
        try {
            recordTab(main).getBinding().vipButton.performClick();
            VipActivity vip = Robolectric.buildActivity(VipActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            idle();
            RecyclerView plans = vip.findViewById(R.id.recycler_view);
            assertEquals(2, plans.getAdapter().getItemCount());
            assertEquals("com.recgo.year", ((VipSkuAdapter) plans.getAdapter()).getCurrentList().get(0).sku);
            assertEquals(vip.getString(R.string.vip_continue_subscribe), vip.getBtnSubscribe().getText().toString());

            // Back with plans on the page does not finish it; only the close button of the dialog
            // it shows does.
            vip.findViewById(R.id.btn_back).performClick();
            idle();
            VipExitDialog exit = null;
            // Keeps the last VipExitDialog among the page's fragments; if none was shown, exit
            // stays null and the next step fails the test.
            for (Fragment f : vip.getSupportFragmentManager().getFragments()) if (f instanceof VipExitDialog) exit = (VipExitDialog) f;
            assertFalse(vip.isFinishing());
            exit.requireView().findViewById(R.id.btn_close).performClick();
            assertTrue(vip.isFinishing());
        } finally {
            // Clears the plans even when an assertion fails, so the shared LiveData holds none
            // again for the tests that expect an empty page.
            BillingHelper.INSTANCE.getSkuDetailsLiveData().setValue(java.util.Collections.emptyList());
        }
    }

    /** Onboarding's two pages lead to the landing VIP page; its close button goes on to the main screen. */
    @Test
    public void onboardingLeadsToLandingVipPageWhichClosesToMain() {
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, OnboardingActivity.class);
        // resolveActivity gives null when no manifest entry matches, so this fails first if
        // OnboardingActivity is not declared.
        assertTrue("declared", app.getPackageManager().resolveActivity(open, 0) != null);
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, open).setup().get();
        idle();
        // The activity's own next button moves the pager to the second page; both the pager and
        // its indicator must then show index 1.
        onboarding.findViewById(R.id.btn_next).performClick();
        idle();
        assertEquals(1, onboarding.viewPager.getCurrentItem());
        assertEquals(1, onboarding.pageIndicator.currentPage);
        // The second page's next button lives in that page's fragment, found by the tag f1.
        // Tapping it must start VipActivity3 and finish onboarding.
        onboarding.getSupportFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.btn_next).performClick();
        idle();
        Intent landing = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(VipActivity3.class.getName(), landing.getComponent().getClassName());
        assertTrue(onboarding.isFinishing());

        VipActivity3 vip3 = Robolectric.buildActivity(VipActivity3.class, landing).setup().get();
        idle();
        // The landing page uses layout 4. Its back button opens MainActivity before finishing,
        // instead of only closing.
        assertEquals(4, vip3.pageUi);
        vip3.findViewById(R.id.btn_back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(vip3).getNextStartedActivity().getComponent().getClassName());
        assertTrue(vip3.isFinishing());
        // Nothing was bought along the way, so BillingHelper still reports no VIP.
        assertFalse(BillingHelper.isVip());
    }

    /** The store as a test sets it up: it holds the purchases the test gives it and records what the app asks of it. */
    static class FakeStore extends BillingClient {
        /**
         * Purchases the store owns. Both queryPurchasesAsync overloads hand the listener a copy,
         * so the app changing that list leaves this one as the test set it.
         */
        final List<Purchase> owned = new ArrayList<>();
        /**
         * Tokens that acknowledgePurchase received, in order. A CopyOnWriteArrayList lets waitFor
         * read it on the test thread while another thread may be adding to it.
         */
        final List<String> acknowledged = new CopyOnWriteArrayList<>();
        /**
         * Counts calls to launchBillingFlow; the fake starts no flow and delivers no purchase
         * itself.
         */
        int flows;

        static BillingResult ok() {
            return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        }

        /**
         * A purchase of one product whose token is "token-" plus the product id; the tests look
         * for that token among acknowledged ones. acknowledged false leaves the acknowledging to
         * the app, and the signature is empty.
         */
        static Purchase paid(String product) throws Exception {
            return new Purchase("{\"orderId\":\"GPA.2\",\"packageName\":\"com.rallevex.recgo\",\"productIds\":[\"" + product
                    + "\"],\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"token-" + product + "\",\"acknowledged\":false}", "");
        }

        /** Puts the store back and turns the test's purchase to pending (as BillingTest does), so later tests start unpaid. */
        static void undo(BillingClient before, String product) throws Exception {
            // The real client goes back before the update is sent. Only purchaseState is replaced,
            // so the pending purchase has the same product and token as the paid one the test
            // delivered.
            BillingHelper.INSTANCE.setBillingClient(before);
            Purchase pending = new Purchase(paid(product).getOriginalJson().replace("\"purchaseState\":0", "\"purchaseState\":4"), "");
            BillingHelper.INSTANCE.onPurchasesUpdated(ok(), new ArrayList<>(Collections.singletonList(pending)));
            idle();
            BillingHelper.INSTANCE.getSkuDetailsLiveData().setValue(Collections.emptyList());
        }

        /**
         * Reports itself connected and ready at all times, while startConnection below never calls
         * its listener back.
         */
        @Override public int getConnectionState() { return ConnectionState.CONNECTED; }
        @Override public boolean isReady() { return true; }
        @Override public BillingResult isFeatureSupported(String feature) { return ok(); }
        @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) { flows++; return ok(); }
        @Override public BillingResult showAlternativeBillingOnlyInformationDialog(Activity a, AlternativeBillingOnlyInformationDialogListener l) { return ok(); }
        @Override public BillingResult showExternalOfferInformationDialog(Activity a, ExternalOfferInformationDialogListener l) { return ok(); }
        @Override public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) { return ok(); }
        /**
         * Records the token and answers OK at once, on the calling thread.
         */
        @Override public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
            acknowledged.add(params.getPurchaseToken());
            l.onAcknowledgePurchaseResponse(ok());
        }
        @Override public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) { l.onQueryPurchasesResponse(ok(), new ArrayList<>(owned)); }
        @Override public void queryPurchasesAsync(String type, PurchasesResponseListener l) { l.onQueryPurchasesResponse(ok(), new ArrayList<>(owned)); }
        /**
         * The remaining calls do nothing and never answer their listeners. querySkuDetailsAsync is
         * among them, so the tests give plans through getSkuDetailsLiveData instead.
         */
        @Override public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) { }
        @Override public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener l) { }
        @Override public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener l) { }
        @Override public void endConnection() { }
        @Override public void getBillingConfigAsync(GetBillingConfigParams p, BillingConfigResponseListener l) { }
        @Override public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener l) { }
        @Override public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener l) { }
        @Override public void queryProductDetailsAsync(QueryProductDetailsParams p, ProductDetailsResponseListener l) { }
        @Override public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams p, PurchaseHistoryResponseListener l) { }
        @Override public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) { }
        @Override public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) { }
        @Override public void startConnection(BillingClientStateListener l) { }
    }

    /**
     * Runs idle until done holds, at most 100 times (up to 50 s of looper time and about 10 s of
     * real time), then asserts it. A condition that never comes true therefore fails the test
     * instead of hanging it.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) idle();
        assertTrue(done.getAsBoolean());
    }

    /** The main screen's holiday banner opens the holiday page: back offers the free-trial dialog for the year sale plan; its button buys, and the store's paid answer is acknowledged and closes the page as VIP. */
    @Test
    public void holidayPageTrialDialogBuysTheYearPlan() throws Exception {
        // After the main screen starts, the holiday UI flag and a retention interval of 1 are set
        // before the banner is tapped. The assertions expect the holiday layout (5) and the trial
        // dialog on back.
        MainActivity main = startMain();
        ((App) main.getApplication()).adParameters.setVipChristmasUi(true);
        ((App) main.getApplication()).adParameters.setVipRetentionPopupWindowInterval(1);
        // Keeps the current billing client, so undo can put it back after FakeStore has replaced
        // it.
        BillingClient before = BillingHelper.INSTANCE.getBillingClient();
        FakeStore store = new FakeStore();
        BillingHelper.INSTANCE.setBillingClient(store);
        try {
            // Only the sale plan has a trial; the trial dialog is expected to show it at the
            // shared $29.99 price.
            BillingHelper.INSTANCE.getSkuDetailsLiveData().setValue(java.util.Arrays.asList(
                    sku("com.recgo.month", ""), sku("com.recgo.year", ""), sku("com.recgo.year.sale", "P3D")));
            recordTab(main).getBinding().christmasButton.performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals("\u9996\u9875\u5723\u8bde\u6298\u6263\u6d6e\u7a97", next.getStringExtra("fromType"));
            VipActivity vip = Robolectric.buildActivity(VipActivity.class, next).setup().get();
            idle();
            assertEquals(5, vip.getPageUi());
            vip.findViewById(R.id.btn_back).performClick();
            idle();
            VipTrialDialogFragment trial = null;
            for (Fragment f : vip.getSupportFragmentManager().getFragments()) if (f instanceof VipTrialDialogFragment) trial = (VipTrialDialogFragment) f;
            assertTrue(((android.widget.TextView) trial.requireView().findViewById(R.id.tv_yearly_price)).getText().toString().endsWith("$29.99"));
            // The dialog's button must start exactly one billing flow. FakeStore sends no purchase
            // back, so the user is not VIP yet.
            trial.requireView().findViewById(R.id.btn_done).performClick();
            assertEquals(1, store.flows);
            assertFalse(BillingHelper.isVip());

            // Delivers the store's paid answer the way Play Billing calls back after a flow. The
            // page is expected to finish with RESULT_OK and to acknowledge this purchase's token.
            BillingHelper.INSTANCE.onPurchasesUpdated(FakeStore.ok(), new ArrayList<>(Collections.singletonList(FakeStore.paid("com.recgo.year.sale"))));
            // Polls, since closing the page and acknowledging may take more than one idle call.
            waitFor(vip::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(vip).getResultCode());
            waitFor(() -> store.acknowledged.contains("token-com.recgo.year.sale"));
        } finally {
            // Runs even when an assertion fails, so the pending update and the cleared plans
            // always follow this test.
            FakeStore.undo(before, "com.recgo.year.sale");
        }
        // After undo's pending update the user is no longer VIP, so later tests start unpaid.
        assertFalse(BillingHelper.isVip());
    }

    /** The settings page's VIP card opens the plans page; restore finds the store's paid purchase, acknowledges it, closes as VIP, and the card goes. */
    @Test
    public void settingsCardOpensPlansPageWhereRestoreAcknowledgesThePurchase() throws Exception {
        MainActivity main = startMain();
        recordTab(main).getBinding().settingsButton.performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        // The card must show while the user is not VIP; the test taps it and keeps its intent.
        assertEquals(android.view.View.VISIBLE, settings.binding.vipBanner.getVisibility());
        settings.binding.vipBanner.performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals("\u8bbe\u7f6e\u9875\u5361\u7247", next.getStringExtra("fromType"));
        // The store is swapped in after the settings page is built but before the plans page is.
        // It holds one paid, unacknowledged year purchase for restore to find.
        BillingClient before = BillingHelper.INSTANCE.getBillingClient();
        FakeStore store = new FakeStore();
        store.owned.add(FakeStore.paid("com.recgo.year"));
        BillingHelper.INSTANCE.setBillingClient(store);
        try {
            VipActivity vip = Robolectric.buildActivity(VipActivity.class, next).setup().get();
            idle();
            assertFalse(vip.isFinishing());
            // Restore reaches FakeStore's queryPurchasesAsync. Because the whole list must equal
            // one token, the page must acknowledge it exactly once.
            vip.findViewById(R.id.btn_restore).performClick();
            waitFor(vip::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(vip).getResultCode());
            assertEquals(List.of("token-com.recgo.year"), store.acknowledged);
            // The settings page is still alive underneath and must hide its card once the user is
            // VIP.
            assertEquals(android.view.View.GONE, settings.binding.vipBanner.getVisibility());
        } finally {
            FakeStore.undo(before, "com.recgo.year");
        }
    }

    /** The plans page's terms: "Terms of Use" and "Privacy Policy" are links that open their pages in the web view. */
    @Test
    public void termsLinksOpenTheirPagesInTheWebView() throws Exception {
        MainActivity main = startMain();
        try {
            // Plans are set so the terms text has a price to show.
            BillingHelper.INSTANCE.getSkuDetailsLiveData().setValue(java.util.Arrays.asList(sku("com.recgo.month", ""), sku("com.recgo.year", "")));
            recordTab(main).getBinding().vipButton.performClick();
            VipActivity vip = Robolectric.buildActivity(VipActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            idle();
            android.widget.TextView terms = vip.findViewById(R.id.tv_vip_terms_content2);
            android.text.Spanned text = (android.text.Spanned) terms.getText();
            assertTrue(text.toString(), text.toString().contains("$29.99"));
            String[][] links = {{"Terms of Use", vip.getString(R.string.user_agreement)}, {"Privacy Policy", vip.getString(R.string.privacy_policy)}};
            for (String[] link : links) {
                // Finds the first character of the link words. getSpans must return a
                // ClickableSpan there; an empty array fails the test at [0].
                int at = text.toString().indexOf(link[0]);
                text.getSpans(at, at + 1, android.text.style.ClickableSpan.class)[0].onClick(terms); // what a tap on the words runs
                Intent web = shadowOf(vip).getNextStartedActivity();
                assertEquals(com.rallevex.recgo.setting.WebActivity.class.getName(), web.getComponent().getClassName());
                com.rallevex.recgo.setting.WebActivity page = Robolectric.buildActivity(com.rallevex.recgo.setting.WebActivity.class, web).setup().get();
                // The page must load the link's string resource with "#" and the app name
                // appended.
                assertEquals(link[1] + "#" + vip.getString(R.string.app_name),
                        shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
            }
        } finally {
            BillingHelper.INSTANCE.getSkuDetailsLiveData().setValue(Collections.emptyList());
        }
    }
}

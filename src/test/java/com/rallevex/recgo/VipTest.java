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
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, FloatMenuService.class), service.onBind(bind));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        idle();
        return main;
    }

    static void idle() {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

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
        assertEquals(Activity.RESULT_CANCELED, shadowOf(vip).getResultCode());
    }

    private static com.android.billingclient.api.SkuDetails sku(String id, String trial) throws Exception {
        return new com.android.billingclient.api.SkuDetails("{\"productId\":\"" + id + "\",\"type\":\"subs\",\"title\":\"Pro\","
                + "\"price\":\"$29.99\",\"price_amount_micros\":29990000,\"price_currency_code\":\"USD\",\"freeTrialPeriod\":\"" + trial + "\"}");
    }

    /** The store's plans fill the page; back offers the free-trial retention dialog, whose close button leaves. */
    @Test
    public void plansFromTheStoreShowAndBackOffersTheTrialDialog() throws Exception {
        MainActivity main = startMain();
        ((App) main.getApplication()).adParameters.setVipRetentionPopupWindowInterval(1);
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

            vip.findViewById(R.id.btn_back).performClick();
            idle();
            VipExitDialog exit = null;
            for (Fragment f : vip.getSupportFragmentManager().getFragments()) if (f instanceof VipExitDialog) exit = (VipExitDialog) f;
            assertFalse(vip.isFinishing());
            exit.requireView().findViewById(R.id.btn_close).performClick();
            assertTrue(vip.isFinishing());
        } finally {
            BillingHelper.INSTANCE.getSkuDetailsLiveData().setValue(java.util.Collections.emptyList());
        }
    }

    /** Onboarding's two pages lead to the landing VIP page; its close button goes on to the main screen. */
    @Test
    public void onboardingLeadsToLandingVipPageWhichClosesToMain() {
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, OnboardingActivity.class);
        assertTrue("declared", app.getPackageManager().resolveActivity(open, 0) != null);
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, open).setup().get();
        idle();
        onboarding.findViewById(R.id.btn_next).performClick();
        idle();
        assertEquals(1, onboarding.viewPager.getCurrentItem());
        assertEquals(1, onboarding.pageIndicator.currentPage);
        onboarding.getSupportFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.btn_next).performClick();
        idle();
        Intent landing = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(VipActivity3.class.getName(), landing.getComponent().getClassName());
        assertTrue(onboarding.isFinishing());

        VipActivity3 vip3 = Robolectric.buildActivity(VipActivity3.class, landing).setup().get();
        idle();
        assertEquals(4, vip3.pageUi);
        vip3.findViewById(R.id.btn_back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(vip3).getNextStartedActivity().getComponent().getClassName());
        assertTrue(vip3.isFinishing());
        assertFalse(BillingHelper.isVip());
    }
}

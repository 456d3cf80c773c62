/*
 * Landing screen that marks the injected AppContextHolder as initialized and shows two pages in a
 * ViewPager2 with a two-dot indicator and a skip button. It also logs an open event. Swiping is
 * disabled, so pages move only through code. The adapter receives a LambdaDispatcher callback, and
 * page changes go to OnboardingPageChangeCallback. appContext must be set before onCreate, or its
 * first access throws. Back sends the whole task to the background instead of closing this screen.
 */
package com.rallevex.recgo.ui.activity.onboarding;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.viewpager2.widget.ViewPager2;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.rallevex.recgo.AppContextHolder;
import com.rallevex.recgo.ClickAction;
import com.rallevex.recgo.ClickListener;
import com.rallevex.recgo.IndexedSystemBarAction;
import com.rallevex.recgo.InjectableActivity5;
import com.rallevex.recgo.LambdaDispatcher;
import com.rallevex.recgo.OnboardingPage;
import com.rallevex.recgo.OnboardingPageChangeCallback;
import com.rallevex.recgo.OnboardingPagerAdapter;
import com.rallevex.recgo.R;

import java.util.List;

public final class OnboardingActivity extends InjectableActivity5 {
    public static final int START_PAGE = 0;
    /**
     * Two pages, each with a background image, a description and the same next-button label. The
     * count matches the fixed pageCount of 2 in PageIndicatorView.
     */
    public final List<OnboardingPage> pages = CollectionsKt.listOf(new OnboardingPage[]{new OnboardingPage(R.drawable.landing_bg_1, R.string.onboarding_description_1, R.string.onboarding_button_next), new OnboardingPage(R.drawable.landing_bg_2, R.string.onboarding_description_2, R.string.onboarding_button_next)});
    public ViewPager2 viewPager;
    public PageIndicatorView pageIndicator;
    public TextView skipButton;
    /**
     * Not assigned in this class. It must be set before onCreate, whose check throws if it is
     * still null.
     */
    public AppContextHolder appContext;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContextHolder contextHolder = this.appContext;
        if (contextHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            contextHolder = null;
        }
        // Marked initialized as the first step, before the system bars or the layout are set up.
        contextHolder.setInitialized(true);
        // Both bars get a scrim of 0 in light and dark mode. The dark-mode decision for the status
        // and navigation bars is left to IndexedSystemBarAction with index 7 and 8.
        EdgeToEdge.enable(this, SystemBarStyle.Companion.auto(0, 0, (kotlin.jvm.functions.Function1) new IndexedSystemBarAction(this, 7)), SystemBarStyle.Companion.auto(0, 0, (kotlin.jvm.functions.Function1) new IndexedSystemBarAction(this, 8)));
        setContentView(R.layout.activity_onboarding);
        this.viewPager = (ViewPager2) findViewById(R.id.view_pager);
        this.pageIndicator = (PageIndicatorView) findViewById(R.id.page_indicator);
        this.skipButton = (TextView) findViewById(R.id.btn_skip);
        OnboardingPagerAdapter adapter = new OnboardingPagerAdapter(this, this.pages, new LambdaDispatcher(27, this));
        ViewPager2 pager = this.viewPager;
        if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            pager = null;
        }
        pager.setAdapter(adapter);
        ViewPager2 pager1 = this.viewPager;
        if (pager1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            pager1 = null;
        }
        // With user input off, swipes do nothing, so only code can change the page.
        pager1.setUserInputEnabled(false);
        ViewPager2 pager2 = this.viewPager;
        if (pager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            pager2 = null;
        }
        pager2.registerOnPageChangeCallback(new OnboardingPageChangeCallback(this));
        PageIndicatorView indicator = this.pageIndicator;
        if (indicator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageIndicator");
            indicator = null;
        }
        // Starts on the first dot to match the pager's starting page.
        indicator.setCurrentPage(0);
        TextView skip = this.skipButton;
        if (skip == null) {
            Intrinsics.throwUninitializedPropertyAccessException("skipButton");
            skip = null;
        }
        skip.setOnClickListener(new ClickListener(0, this));
        // The skip button keeps clear of the status bar.
        applyWindowInsets(skip, new ClickAction(6));
        trackEvent("打开", null);
    }

    @Override // androidx.activity.ComponentActivity
    public final void onBackPressed() {
        // Back moves the task to the background and leaves this activity in place, so returning to
        // the app shows the same page.
        moveTaskToBack(true);
    }

    @Override // com.rallevex.recgo.InjectableActivity5
    public final String getPageName() {
        return "LandingPage";
    }

    @Override // android.app.Activity
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

}

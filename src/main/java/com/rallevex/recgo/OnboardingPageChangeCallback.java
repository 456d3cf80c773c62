/*
 * Keeps the onboarding page indicator in step with the pager by passing each selected page index
 * to it.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewpager2.widget.ViewPager2;

import com.rallevex.recgo.ui.activity.onboarding.OnboardingActivity;
import com.rallevex.recgo.ui.activity.onboarding.PageIndicatorView;

public final class OnboardingPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final OnboardingActivity activity;

    public OnboardingPageChangeCallback(OnboardingActivity onboardingActivity) {
        this.activity = onboardingActivity;
    }

    @Override
    public final void onPageSelected(int i) {
        PageIndicatorView pageIndicatorView = this.activity.pageIndicator;
        // Kotlin's lateinit check: an unset pageIndicator raises
        // UninitializedPropertyAccessException; the following throw is never reached.
        if (pageIndicatorView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageIndicator");
            throw null;
        } else {
            pageIndicatorView.setCurrentPage(i);
        }
    }
}

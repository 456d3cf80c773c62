/*
 * Feeds a ViewPager2 in OnboardingActivity with one OnboardingFragment per entry in items, so the
 * page count is simply the list size. Each page gets the image, description and button-text
 * resource ids of its OnboardingPage as arguments. It also gets a DismissAction built from the
 * page position and this adapter.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.rallevex.recgo.ui.activity.onboarding.OnboardingActivity;

import java.util.List;

public final class OnboardingPagerAdapter extends FragmentStateAdapter {

    public final List items;
    public final LambdaDispatcher listener;

    public OnboardingPagerAdapter(OnboardingActivity fragment, List items, LambdaDispatcher listener) {
        super(fragment);
        // A null list fails here rather than later in getItemCount.
        Intrinsics.checkNotNullParameter(items, "items");

        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        // Every entry must be an OnboardingPage. A null entry throws at the check below, and any
        // other type throws ClassCastException at the casts.
        Object item = this.items.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        OnboardingFragment fragment = new OnboardingFragment();
        Bundle args = new Bundle();
        // The page reads only resource ids from its arguments, so the values survive fragment
        // recreation, unlike dismissAction, which is set on this instance only.
        args.putInt("image_res", ((OnboardingPage) item).imageRes);
        args.putInt("description_res", ((OnboardingPage) item).descriptionRes);
        args.putInt("button_text_res", ((OnboardingPage) item).buttonTextRes);
        fragment.setArguments(args);
        // A fragment recreated from saved state comes back without this field, because only the
        // Bundle survives.
        fragment.dismissAction = new DismissAction(position, 0, this);
        return fragment;
    }
}

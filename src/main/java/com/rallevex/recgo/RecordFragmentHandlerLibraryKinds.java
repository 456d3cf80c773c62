/*
 * One dispatcher for several VideoStudioFragment callbacks, chosen by i. It covers a button press
 * handed to the project view model, tab-label and navigation-bar updates for the record and
 * project counts, a select-all request to the child fragments, and back handling. obj is the
 * callback's argument, cast per kind. i2 is the visibility used when a count is zero or less, and
 * unit is returned from every path.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

// Left out of the build (build-excludes/P1-app-shell-start.txt): the kinds of RecordFragmentHandler that the built
// VideoStudioFragment does not construct: they are another version's studio (its tab counts, navigation bar, select-all
// and back handling) and call members the built studio and its binding do not have (projectViewModel.Å(),
// binding.tabLayout/pager/navigation, ý, getEditorViewModel().recordCount). Moved here verbatim from
// RecordFragmentHandler.java.
final class RecordFragmentHandlerLibraryKinds {

    // ---- from RecordFragmentHandler.java (the switch of invoke, before the move)
    final Object invoke(int i, Object obj, VideoStudioFragment videoStudioFragment, int i2, boolean z, Unit unit) {
        switch (i) {
            case 3:
                // Fails when the button argument is null; the button itself is not read.
                Intrinsics.checkNotNullParameter((MaterialButton) obj, "it");
                ((ProjectViewModel) videoStudioFragment.projectViewModel.getValue()).Å();
                return unit;
            case 4:
                Integer num = (Integer) obj;
                // Tab 0's label carries the record count. The navigation bar follows the count
                // only while this tab is selected, and a null count would throw at intValue().
                EventSource tab = videoStudioFragment.getBinding().tabLayout.getTabAt(0);
                if (tab != null) {
                    tab.setText(videoStudioFragment.getString(R.string.tab_myrecord, num));
                }
                EventSource tab2 = videoStudioFragment.getBinding().tabLayout.getTabAt(0);
                if (tab2 != null && tab2.isSelected()) {
                    View navigation = videoStudioFragment.getBinding().navigation;
                    // A count of zero or less leaves i2 at 8, which hides the navigation bar.
                    if (num.intValue() > 0) {
                        // i2 is a parameter, so this change lasts only for this call. A count of
                        // 3, for example, sets it to 0, which is VISIBLE, and the bar shows.
                        i2 = 0;
                    }
                    navigation.setVisibility(i2);
                }
                return unit;
            case 5:
                // A null count throws at intValue here as in case 4, but only while tab 1 is
                // selected.
                Integer num2 = (Integer) obj;
                // Tab 1 mirrors case 4, using the project count and its own label string.
                EventSource tab3 = videoStudioFragment.getBinding().tabLayout.getTabAt(1);
                if (tab3 != null) {
                    tab3.setText(videoStudioFragment.getString(R.string.my_tab_project, num2));
                }
                EventSource tab4 = videoStudioFragment.getBinding().tabLayout.getTabAt(1);
                if (tab4 != null && tab4.isSelected()) {
                    View navigation2 = videoStudioFragment.getBinding().navigation;
                    if (num2.intValue() > 0) {
                        i2 = 0;
                    }
                    navigation2.setVisibility(i2);
                }
                return unit;
            case 12:
                // The tapped text view only has to be non-null; it is not read.
                Intrinsics.checkNotNullParameter((AppCompatTextView) obj, "it");
                ViewPager2 viewPager2 = videoStudioFragment.getBinding().pager;
                FragmentManager childFragmentManager = videoStudioFragment.getChildFragmentManager();
                Integer valueOf = Integer.valueOf(viewPager2.getCurrentItem());
                // currentFragment is the pager's page index, and allCount is the count chosen
                // below for that page.
                Pair2 pair2 = new Pair2("currentFragment", valueOf);
                // Page 0 reports the record count and any other page reports the project count.
                // The value may be null if the LiveData has never been set.
                Integer num4 = (Integer) (viewPager2.getCurrentItem() == 0 ? videoStudioFragment.getEditorViewModel().recordCount : videoStudioFragment.getEditorViewModel().projectCount).getValue();
                childFragmentManager.ý(BundleKt.bundleOf(pair2, new Pair2("allCount", num4)), "select_all");
                return unit;
            case 14:
                OnBackPressedCallback onBackPressedCallback = (OnBackPressedCallback) obj;
                // Fails when the callback receiver is null.
                Intrinsics.checkNotNullParameter(onBackPressedCallback, "$this$addCallback");
                // On the second tab, back returns to the first tab instead of leaving
                if (videoStudioFragment.getBinding().pager.Ü) {
                    EventSource projectTab = videoStudioFragment.getBinding().tabLayout.getTabAt(1);
                    // This throws if tab 1 does not exist.
                    Intrinsics.checkNotNull(projectTab);
                    // When the pager check fails or tab 1 is not selected, control falls through
                    // to the default back handling below.
                    if (projectTab.isSelected()) {
                        EventSource recordTab = videoStudioFragment.getBinding().tabLayout.getTabAt(0);
                        if (recordTab != null) {
                            recordTab.select();
                        }
                        // Returning here keeps the callback enabled, so the next back press is
                        // handled the same way.
                        return unit;
                    }
                }
                // The callback is disabled before back is re-dispatched, so the activity's default
                // handling runs instead of re-entering this branch.
                onBackPressedCallback.setEnabled(false);
                // requireActivity throws when the fragment is not attached.
                videoStudioFragment.requireActivity().onBackPressed();
                return unit;
            // Any other kind, for example 0, does nothing.
            default:
                return unit;
        }
    }
}

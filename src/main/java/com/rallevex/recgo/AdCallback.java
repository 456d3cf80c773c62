/*
 * Bundles several zero-argument actions on one MyRecordFragment into a single Provider3, picking
 * the action by the index given at construction. Depending on that index, invoke does one of five
 * things: bumps the fragment's file count, launches a CompressTask on the view model's scope with
 * the IO dispatcher, posts a "removeCount" fragment result, returns the record controller's new
 * video output, or reports an ad event. Every branch except the video-output one returns Unit.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.lifecycle.ViewModelKt;

public final class AdCallback implements Provider3
{
    /**
     * Fixed at construction. Values 0 to 4 select the listed cases, and any other value takes the
     * default branch, which reports the ad event.
     */
    public final
    int actionIndex;
    
    public final MyRecordFragment model;

    
    public AdCallback(MyRecordFragment p1, int p2)
    {
        actionIndex = p2;
        model = p1;
    }

    @Override
    public final Object invoke() { 
        int action = actionIndex;
        Unit unit = Unit.INSTANCE;
        MyRecordFragment fragment = model;
        switch (action) {
            case 0:
            
                // Increments the fragment's fileCount by one and returns Unit.
                fragment.fileCount++;
                return unit;
            case 1:
            {
                CompressViewModel viewModel = fragment.getViewModel();
                // Starts CompressTask on the view model's own coroutine scope, on the IO
                // dispatcher, so the compression work runs off the calling thread.
                CoroutineLauncher.startDeferred(ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO(), null, new CompressTask(viewModel, null), 2);
                return unit;
            }
            case 2:
            {
                // Runs the same compress launch as case 1.
                CompressViewModel viewModel = fragment.getViewModel();
                CoroutineLauncher.startDeferred(ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO(), null, new CompressTask(viewModel, null), 2);
                return unit;
            }
            case 3:
            {
                // Publishes a bundle with "count" set to -1 as the "removeCount" fragment result.
                Integer count = Integer.valueOf(-1);
                FragmentKt.setFragmentResult(fragment, "removeCount", BundleKt.bundleOf(new kotlin.Pair("count", count)));
                return unit;
            }
            case 4:
            
                RecordController recordController = fragment.appState;
                // Returns whatever createVideoOutput yields. When appState was never set, the
                // Kotlin uninitialized-property exception for recordContext is thrown instead.
                if (recordController != null) {
                    return recordController.createVideoOutput();
                }
                Intrinsics.throwUninitializedPropertyAccessException("recordContext");
                throw null;
            default:
            
                // Reports only while the fragment is added and has an activity, because
                // requireContext throws when the fragment is detached.
                if (fragment.isAdded() && fragment.getActivity() != null) {
                    Analytics2 analytics = Analytics2.INSTANCE;
                    Context requireContext = fragment.requireContext();
                    Analytics2.reportAdEvent(requireContext, "RewardAdBehavior", "视频高清导出-点击广告");
                }
                return unit;
        }
    }
}

/*
 * Shows one sticker category as a recycler list. If no category was set before the view is
 * created, it asks a parent sticker panel to close and builds nothing. Otherwise it sets an
 * adapter that starts on the category's selected position, with click and delete handlers bound to
 * this fragment and the list. It then wraps a loader built from the category and the view model in
 * a flow and observes it as LiveData for the view's lifetime.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevex.player.ui.panel.sticker.StickerType;

public final class StickerFragment extends BaseFilterPanel {
    /**
     * Created on first getValue and used below as a MediaLoader.
     */
    public final LazyValue viewModel = new LazyValue(new FrameTicker(6, this));
    /**
     * Must be assigned before onViewCreated runs; otherwise the page closes itself.
     */
    public StickerType stickerType;
    public long stickerId;

    @Override
    public final int getLayoutId() {
        return R.layout.page_sticker;
    }

    @Override
    public final void onApplyInsets(View view, Insets insets) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        StickerType type = this.stickerType;
        StickerPanelFragment panel = null;
        if (type == null) {
            Fragment parentFragment = getParentFragment();
            // Closes only when the parent is a StickerPanelFragment; with any other parent the
            // page just returns empty.
            if (parentFragment instanceof StickerPanelFragment) {
                panel = (StickerPanelFragment) parentFragment;
            }
            if (panel != null) {
                panel.closePanel();
            }
            return;
        }

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        StickerType selectedType = this.stickerType;
        if (selectedType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("type");
            throw null;
        }

        int initSelectedId = selectedType.getSelectedPosition();
        AdShowListener onClick = new AdShowListener(this, 6, recyclerView);
        ActionHandler2 onDelete = new ActionHandler2(this, 5, recyclerView);
        recyclerView.setAdapter(new ClickThrottleAdapter(initSelectedId, onClick, onDelete));
        MediaLoader mediaLoader = (MediaLoader) this.viewModel.getValue();
        StickerType currentType = this.stickerType;
        if (currentType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("type");
            throw null;
        }
        MediaSource2 mediaSource2Flow = new MediaSource2(new StickerLoader(currentType, mediaLoader));
        // asLiveData collects the flow in the given coroutine context, and only while the LiveData
        // has an active observer.
        LiveData liveData = FlowLiveDataConversions.asLiveData(mediaSource2Flow, Defaults.defaultLevel);
        // Uses the view's lifecycle owner rather than the fragment's, so the observer is removed
        // when the view is destroyed and is not duplicated if the view is recreated.
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        UiCallbacks listener = new UiCallbacks(2, this);
        liveData.observe(viewLifecycleOwner, new LiveDataObserver(listener, 11));
    }

    @Override
    public final boolean consumesInsets() {
        return false;
    }

}

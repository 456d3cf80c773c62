/*
 * Data-binding class for the timeline editing screen, registering the ids of its eighteen tool,
 * timeline, preview and panel views in a static table and passing those views on to the base
 * binding. The layout has no bindable variables, so setVariable and onFieldChange always return
 * false. A binding pass only tracks a dirty flag: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is set. Every access to the
 * flag is synchronized on the binding.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.rallevex.player.ui.edittool.EditToolView;
import com.rallevex.player.ui.timeline.AddVideoButton;
import com.rallevex.player.ui.timeline.TimeLineToolView;
import com.rallevex.player.ui.timeline.TimeLineView;
import com.rallevex.player.ui.widget.EditView;

public final class TimelineEditBinding
extends PlayerLayoutBinding {
    /**
     * Maps each view id to a position number, running 1 through 18 in the order registered.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Only the low bit is used: 1 means a rebind is pending, 0 means clean.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.fl_tool_bar, 1);
        sViewsWithIds.put(R.id.btn_cancel, 2);
        sViewsWithIds.put(R.id.btn_export, 3);
        sViewsWithIds.put(R.id.preview, 4);
        sViewsWithIds.put(R.id.btn_play, 5);
        sViewsWithIds.put(R.id.btn_redo, 6);
        sViewsWithIds.put(R.id.btn_undo, 7);
        sViewsWithIds.put(R.id.tv_currentPosition, 8);
        sViewsWithIds.put(R.id.tv_divider, 9);
        sViewsWithIds.put(R.id.tv_duration, 10);
        sViewsWithIds.put(R.id.timelineView, 11);
        sViewsWithIds.put(R.id.timeLinetoolView, 12);
        sViewsWithIds.put(R.id.add_video_btn, 13);
        sViewsWithIds.put(R.id.edit_tool, 14);
        sViewsWithIds.put(R.id.panelContainer, 15);
        sViewsWithIds.put(R.id.pipPanelContainer, 16);
        sViewsWithIds.put(R.id.layer_music, 17);
        sViewsWithIds.put(R.id.tv_toast, 18);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Forwards all views unchanged to the base binding; nothing is bound here.
     */
    public TimelineEditBinding(DataBindingComponent dataBindingComponent, View view, AddVideoButton addVideoButton, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, MaterialButton materialButton4, MaterialButton materialButton5, EditToolView editToolView, FrameLayout frameLayout, Layer layer, FragmentContainerView fragmentContainerView, EditView editView, TimeLineToolView timeLineToolView, TimeLineView timeLineView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        super(dataBindingComponent, view, addVideoButton, materialButton, materialButton2, materialButton3, materialButton4, materialButton5, editToolView, frameLayout, layer, fragmentContainerView, editView, timeLineToolView, timeLineView, appCompatTextView, appCompatTextView2, appCompatTextView3);
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // The layout binds no variables: a pass only clears the flags, so after it
            // hasPendingBindings reports false.
            this.mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            long flags = this.mDirtyFlags;
            long clean = 0L;
            // Any nonzero value counts as pending, so after invalidateAll this returns true until
            // the next executeBindings.
            boolean pending = flags != clean;
            return pending;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock, and requestRebind is called after the lock is
            // released.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

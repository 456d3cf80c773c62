/*
 * Binding for a layout with no variables: the parent RecordPlaybackBinding receives every view
 * from the constructor. This class adds only the dirty flag that lets the rebind cycle start and
 * finish. viewsWithIds maps ids to slots of the bindings array.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * The binding of video_player_playbackspeed_view (the video player's speed panel).
 */
public final class VideoPlayerPlaybackspeedViewBinding extends RecordPlaybackBinding {
    /** Maps view ids to slots in the bindings array; slot 0 is the root. */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Slots 4 and 12 have no id entry.
        viewsWithIds.put(R.id.layout_seek, 1);
        viewsWithIds.put(R.id.view_divider, 2);
        viewsWithIds.put(R.id.frame_seek, 3);
        viewsWithIds.put(R.id.btn_close, 5);
        viewsWithIds.put(R.id.speed_200, 6);
        viewsWithIds.put(R.id.btn_faster, 7);
        viewsWithIds.put(R.id.progress_right, 8);
        viewsWithIds.put(R.id.progress_left, 9);
        viewsWithIds.put(R.id.seek_speed, 10);
        viewsWithIds.put(R.id.btn_slower, 11);
        viewsWithIds.put(R.id.speed_025, 13);
        viewsWithIds.put(R.id.tv_speed, 14);
        viewsWithIds.put(R.id.speed_100, 15);
        viewsWithIds.put(R.id.speed_125, 16);
        viewsWithIds.put(R.id.speed_150, 17);
        viewsWithIds.put(R.id.layout_options, 18);
        viewsWithIds.put(R.id.layout_progress, 19);
    }

    /**
     * 1 after invalidateAll and 0 after executeBindings; guarded by synchronized (this).
     */
    public long dirtyFlags;

    public VideoPlayerPlaybackspeedViewBinding(DataBindingComponent component, View root, View frameSeek,
            View layoutOptions, View layoutProgress, MaterialButton btnClose, MaterialButton btnFaster,
            MaterialButton btnSlower, ConstraintLayout speedContent, View layoutSeek,
            LinearProgressIndicator progressRight, LinearProgressIndicator progressLeft, SeekBar seekSpeed,
            TextView speed025, TextView tvSpeed, TextView speed100, TextView speed125, TextView speed150,
            TextView speed200, View viewDivider) {
        // The views are passed on in the order they arrive, and this class keeps no view fields of
        // its own, so every view is read through the parent.
        super(component, root, frameSeek, layoutOptions, layoutProgress, btnClose, btnFaster, btnSlower, speedContent,
                layoutSeek, progressRight, progressLeft, seekSpeed, speed025, tvSpeed, speed100, speed125, speed150,
                speed200, viewDivider);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Set before requestRebind, so hasPendingBindings reports true once the rebind is
            // requested.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending exactly while the flag is non-zero.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id returns false.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flag finishes the pass.
            this.dirtyFlags = 0L;
        }
    }
}

/*
 * Data binding for a layout with no variables or expressions: it only holds the views found by id.
 * Its dirty flag exists so the framework's rebind cycle can start and end at once. viewsWithIds
 * gives the slot of each id, and the constructor receives the views already looked up and stores
 * them in fields.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

/**
 * The binding of video_player_control_view (the video player's bottom bar: time line, zoom, and the edit, share
 * and speed buttons in a portrait and a landscape form).
 */
public final class VideoPlayerControlViewBinding extends BaseDataBinding {
    /** Maps view ids to slots in the bindings array; slot 0 is the root (videoControlBarContent). */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Values index the array of views found in the layout; slot 2 has no id entry here.
        viewsWithIds.put(R.id.layout_timeline, 1);
        viewsWithIds.put(R.id.btn_zoom, 3);
        viewsWithIds.put(R.id.slider_progress, 4);
        viewsWithIds.put(R.id.tv_current_time, 5);
        viewsWithIds.put(R.id.space1, 6);
        viewsWithIds.put(R.id.player_edit_lan, 7);
        viewsWithIds.put(R.id.player_speed_lan, 8);
        viewsWithIds.put(R.id.player_share_lan, 9);
        viewsWithIds.put(R.id.player_edit_ver, 10);
        viewsWithIds.put(R.id.player_speed_ver, 11);
        viewsWithIds.put(R.id.player_share_ver, 12);
    }

    public final MaterialButton btnZoom;
    public final CardView layoutTimeline;
    public final MaterialButton playerEditLan;
    public final MaterialButton playerEditVer;
    public final MaterialButton playerShareLan;
    public final MaterialButton playerShareVer;
    public final MaterialButton playerSpeedLan;
    public final MaterialButton playerSpeedVer;
    public final SeekBar sliderProgress;
    public final View space1;
    public final TextView tvCurrentTime;
    public final ConstraintLayout videoControlBarContent;

    /**
     * 1 marks everything dirty and 0 means nothing is pending; the flag is read and written only
     * inside synchronized (this).
     */
    public long dirtyFlags;

    // The views of slots 13 and 14 are not part of this layout; nothing reads them.
    public VideoPlayerControlViewBinding(DataBindingComponent component, View root, CardView layoutTimeline, View viewAt13,
                                         View viewAt14, MaterialButton btnZoom, MaterialButton playerEditLan,
                                         MaterialButton playerEditVer, MaterialButton playerShareLan,
                                         MaterialButton playerShareVer, MaterialButton playerSpeedLan,
                                         MaterialButton playerSpeedVer, SeekBar sliderProgress, View space1,
                                         TextView tvCurrentTime, ConstraintLayout videoControlBarContent) {
        // 0: there are no observable fields or live data to track.
        super(component, root, 0);
        this.layoutTimeline = layoutTimeline;
        this.btnZoom = btnZoom;
        this.playerEditLan = playerEditLan;
        this.playerEditVer = playerEditVer;
        this.playerShareLan = playerShareLan;
        this.playerShareVer = playerShareVer;
        this.playerSpeedLan = playerSpeedLan;
        this.playerSpeedVer = playerSpeedVer;
        this.sliderProgress = sliderProgress;
        this.space1 = space1;
        this.tvCurrentTime = tvCurrentTime;
        this.videoControlBarContent = videoControlBarContent;
    }

    @Override
    public final void invalidateAll() {
        // The lock keeps the flag write atomic against a concurrent executeBindings.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The flag is set before the rebind is requested, so hasPendingBindings is already true
        // when the rebind runs.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the next executeBindings.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable ids exist here, so every id is rejected with false.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so executing only clears the flag.
            this.dirtyFlags = 0L;
        }
    }
}

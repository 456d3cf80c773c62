package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The binding of video_player_control_view (the video player's bottom bar: time line, zoom, and the edit, share
 * and speed buttons in a portrait and a landscape form).
 */
public final class VideoPlayerControlViewBinding extends ViewDataBinding {
    /** Maps view ids to slots in the bindings array; slot 0 is the root. */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.video_control_bar_content, 1);
        viewsWithIds.put(R.id.layout_timeline, 2);
        viewsWithIds.put(R.id.tv_current_time, 3);
        viewsWithIds.put(R.id.slider_progress, 4);
        viewsWithIds.put(R.id.btn_zoom, 5);
        viewsWithIds.put(R.id.player_edit_ver, 6);
        viewsWithIds.put(R.id.player_share_ver, 7);
        viewsWithIds.put(R.id.player_speed_ver, 8);
        viewsWithIds.put(R.id.space1, 9);
        viewsWithIds.put(R.id.player_edit_lan, 10);
        viewsWithIds.put(R.id.player_share_lan, 11);
        viewsWithIds.put(R.id.player_speed_lan, 12);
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

    public long dirtyFlags;

    public VideoPlayerControlViewBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 13, null, viewsWithIds));
    }

    private VideoPlayerControlViewBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.videoControlBarContent = (ConstraintLayout) bindings[1];
        this.layoutTimeline = (CardView) bindings[2];
        this.tvCurrentTime = (TextView) bindings[3];
        this.sliderProgress = (SeekBar) bindings[4];
        this.btnZoom = (MaterialButton) bindings[5];
        this.playerEditVer = (MaterialButton) bindings[6];
        this.playerShareVer = (MaterialButton) bindings[7];
        this.playerSpeedVer = (MaterialButton) bindings[8];
        this.space1 = (View) bindings[9];
        this.playerEditLan = (MaterialButton) bindings[10];
        this.playerShareLan = (MaterialButton) bindings[11];
        this.playerSpeedLan = (MaterialButton) bindings[12];
        this.dirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}

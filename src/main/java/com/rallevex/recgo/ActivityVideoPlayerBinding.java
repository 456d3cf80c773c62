package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.google.android.material.button.MaterialButton;

/**
 * The binding of activity_video_player (VideoPlayerActivity): the zoomable video surface, the top bar, the seek,
 * brightness and volume overlays, and the included control bar and speed panel, which get their own bindings.
 */
public final class ActivityVideoPlayerBinding extends ViewDataBinding {
    /** Maps view ids to slots in the bindings array; slot 0 is the root. */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.btn_back, 1);
        viewsWithIds.put(R.id.btn_next_seek, 2);
        viewsWithIds.put(R.id.btn_play_pause, 3);
        viewsWithIds.put(R.id.btn_zoom_out, 4);
        viewsWithIds.put(R.id.layout_brightness, 5);
        viewsWithIds.put(R.id.layout_seek_backward, 6);
        viewsWithIds.put(R.id.layout_seek_forward, 7);
        viewsWithIds.put(R.id.layout_top, 8);
        viewsWithIds.put(R.id.layout_volume, 9);
        viewsWithIds.put(R.id.lottie_seek_backward, 10);
        viewsWithIds.put(R.id.lottie_seek_forward, 11);
        viewsWithIds.put(R.id.lottie_up, 12);
        viewsWithIds.put(R.id.next_guide_forward, 13);
        viewsWithIds.put(R.id.next_guide_rewind, 14);
        viewsWithIds.put(R.id.playbackspeed_control_bar, 15);
        viewsWithIds.put(R.id.progress_brightness, 16);
        viewsWithIds.put(R.id.progress_volume, 17);
        viewsWithIds.put(R.id.tv_scale, 18);
        viewsWithIds.put(R.id.tv_seek_tip, 19);
        viewsWithIds.put(R.id.video_control_bar, 20);
        viewsWithIds.put(R.id.video_surface, 21);
        viewsWithIds.put(R.id.video_surface_frame, 22);
    }

    public final MaterialButton btnBack;
    public final MaterialButton btnNextSeek;
    public final MaterialButton btnPlayPause;
    public final MaterialButton btnZoomOut;
    public final LinearLayout layoutBrightness;
    public final FrameLayout layoutSeekBackward;
    public final FrameLayout layoutSeekForward;
    public final FrameLayout layoutTop;
    public final LinearLayout layoutVolume;
    public final LottieAnimationView lottieSeekBackward;
    public final LottieAnimationView lottieSeekForward;
    public final LottieAnimationView lottieUp;
    public final LottieAnimationView nextGuideForward;
    public final LottieAnimationView nextGuideRewind;
    public final VideoPlayerPlaybackspeedViewBinding playbackspeedControlBar;
    public final ProgressBar progressBrightness;
    public final ProgressBar progressVolume;
    public final TextView tvScale;
    public final TextView tvSeekTip;
    public final VideoPlayerControlViewBinding videoControlBar;
    public final TextureView videoSurface;
    public final GestureFrameLayout videoSurfaceFrame;

    public long dirtyFlags;

    public ActivityVideoPlayerBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 23, null, viewsWithIds));
    }

    private ActivityVideoPlayerBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.btnBack = (MaterialButton) bindings[1];
        this.btnNextSeek = (MaterialButton) bindings[2];
        this.btnPlayPause = (MaterialButton) bindings[3];
        this.btnZoomOut = (MaterialButton) bindings[4];
        this.layoutBrightness = (LinearLayout) bindings[5];
        this.layoutSeekBackward = (FrameLayout) bindings[6];
        this.layoutSeekForward = (FrameLayout) bindings[7];
        this.layoutTop = (FrameLayout) bindings[8];
        this.layoutVolume = (LinearLayout) bindings[9];
        this.lottieSeekBackward = (LottieAnimationView) bindings[10];
        this.lottieSeekForward = (LottieAnimationView) bindings[11];
        this.lottieUp = (LottieAnimationView) bindings[12];
        this.nextGuideForward = (LottieAnimationView) bindings[13];
        this.nextGuideRewind = (LottieAnimationView) bindings[14];
        this.playbackspeedControlBar = new VideoPlayerPlaybackspeedViewBinding(component, (View) bindings[15]);
        this.progressBrightness = (ProgressBar) bindings[16];
        this.progressVolume = (ProgressBar) bindings[17];
        this.tvScale = (TextView) bindings[18];
        this.tvSeekTip = (TextView) bindings[19];
        this.videoControlBar = new VideoPlayerControlViewBinding(component, (View) bindings[20]);
        this.videoSurface = (TextureView) bindings[21];
        this.videoSurfaceFrame = (GestureFrameLayout) bindings[22];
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
        this.videoControlBar.invalidateAll();
        this.playbackspeedControlBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.videoControlBar.hasPendingBindings() || this.playbackspeedControlBar.hasPendingBindings();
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
        executeBindingsOn(this.videoControlBar);
        executeBindingsOn(this.playbackspeedControlBar);
    }
}

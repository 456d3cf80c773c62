/*
 * Gives the video player screen direct references to its views and keeps the bindings of the two
 * included layouts in step with its own. The layout declares no variables, so this binding only
 * forwards work. invalidateAll marks this binding and both child bindings dirty, and
 * hasPendingBindings reports dirt in any of the three. executeBindings clears this binding's flag,
 * then runs whatever the control bar and the speed panel have pending. The static tables give each
 * view its slot in the bindings array, and the constructor receives those views already cast to
 * their types.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.google.android.material.button.MaterialButton;

/**
 * The binding of activity_video_player (VideoPlayerActivity): the zoomable video surface, the top bar, the seek,
 * brightness and volume overlays, and the included control bar and speed panel, which get their own bindings.
 */
public final class ActivityVideoPlayerBinding extends BaseDataBinding {
    /** The two included layouts, children of the root (slot 0): the control bar in slot 1, the speed panel in slot 2. */
    public static final IncludedLayouts includes = new IncludedLayouts(25);
    /** Maps view ids to slots in the bindings array; slot 0 is the root. */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The three arrays are matched by position: the first name goes with slot 1 and the first
        // layout, the second with slot 2 and the second layout. Reordering one array without the
        // others would inflate a layout into the wrong child binding.
        includes.setIncludes(0, new String[]{"video_player_control_view", "video_player_playbackspeed_view"},
                new int[]{1, 2}, new int[]{R.layout.video_player_control_view, R.layout.video_player_playbackspeed_view});
        // Each number is the view's index in the bindings array, so every slot must be unique and
        // below the 25 the includes table was sized for.
        viewsWithIds.put(R.id.video_surface_frame, 3);
        viewsWithIds.put(R.id.video_surface, 4);
        viewsWithIds.put(R.id.lottie_up, 5);
        viewsWithIds.put(R.id.layout_seek_forward, 6);
        viewsWithIds.put(R.id.next_guide_rewind, 7);
        viewsWithIds.put(R.id.tv_scale, 8);
        viewsWithIds.put(R.id.lottie_seek_forward, 9);
        viewsWithIds.put(R.id.tv_seek_tip, 10);
        viewsWithIds.put(R.id.layout_top, 11);
        viewsWithIds.put(R.id.next_guide_forward, 13);
        viewsWithIds.put(R.id.layout_seek_backward, 14);
        viewsWithIds.put(R.id.lottie_seek_backward, 15);
        viewsWithIds.put(R.id.layout_brightness, 17);
        viewsWithIds.put(R.id.progress_brightness, 18);
        viewsWithIds.put(R.id.layout_volume, 19);
        viewsWithIds.put(R.id.progress_volume, 20);
        viewsWithIds.put(R.id.btn_play_pause, 21);
        viewsWithIds.put(R.id.btn_zoom_out, 22);
        viewsWithIds.put(R.id.btn_next_seek, 23);
        viewsWithIds.put(R.id.btn_back, 24);
    }

    public final MaterialButton btnBack;
    public final MaterialButton btnNextSeek;
    public final MaterialButton btnPlayPause;
    public final MaterialButton btnZoomOut;
    public final LinearLayout layoutBrightness;
    public final ConstraintLayout layoutSeekBackward;
    public final LinearLayout layoutSeekForward;
    public final ConstraintLayout layoutTop;
    public final LinearLayout layoutVolume;
    public final LottieAnimationView lottieSeekBackward;
    public final LottieAnimationView lottieSeekForward;
    public final LottieAnimationView nextGuideForward;
    public final LottieAnimationView nextGuideRewind;
    /**
     * The speed panel's child binding; hasPendingBindings and executeBindings include its pending
     * work in this binding's.
     */
    public final VideoPlayerPlaybackspeedViewBinding playbackspeedControlBar;
    public final ProgressBar progressBrightness;
    public final ProgressBar progressVolume;
    public final ImageView lottieUp;
    public final AppCompatTextView tvScale;
    public final TextView tvSeekTip;
    /**
     * The control bar's child binding, kept in step with this binding the same way as the speed
     * panel.
     */
    public final VideoPlayerControlViewBinding videoControlBar;
    public final RelativeLayout rootLayout;
    public final TextureView videoSurface;
    public final GestureFrameLayout videoSurfaceFrame;

    /**
     * The methods here set it to 1 in invalidateAll and to 0 in executeBindings, and they touch it
     * only under this object's lock.
     */
    public long dirtyFlags;

    public ActivityVideoPlayerBinding(DataBindingComponent component, View root, MaterialButton btnBack,
                                      MaterialButton btnNextSeek, MaterialButton btnPlayPause, MaterialButton btnZoomOut,
                                      LinearLayout layoutBrightness, ConstraintLayout layoutSeekBackward,
                                      LinearLayout layoutSeekForward, ConstraintLayout layoutTop, LinearLayout layoutVolume,
                                      LottieAnimationView lottieSeekBackward, LottieAnimationView lottieSeekForward,
                                      LottieAnimationView nextGuideForward, LottieAnimationView nextGuideRewind,
                                      VideoPlayerPlaybackspeedViewBinding playbackspeedControlBar,
                                      ProgressBar progressBrightness, ProgressBar progressVolume, ImageView lottieUp,
                                      AppCompatTextView tvScale, TextView tvSeekTip,
                                      VideoPlayerControlViewBinding videoControlBar, RelativeLayout rootLayout,
                                      TextureView videoSurface, GestureFrameLayout videoSurfaceFrame) {
        super(component, root, 0);
        this.btnBack = btnBack;
        this.btnNextSeek = btnNextSeek;
        this.btnPlayPause = btnPlayPause;
        this.btnZoomOut = btnZoomOut;
        this.layoutBrightness = layoutBrightness;
        this.layoutSeekBackward = layoutSeekBackward;
        this.layoutSeekForward = layoutSeekForward;
        this.layoutTop = layoutTop;
        this.layoutVolume = layoutVolume;
        this.lottieSeekBackward = lottieSeekBackward;
        this.lottieSeekForward = lottieSeekForward;
        this.nextGuideForward = nextGuideForward;
        this.nextGuideRewind = nextGuideRewind;
        this.playbackspeedControlBar = playbackspeedControlBar;
        this.progressBrightness = progressBrightness;
        this.progressVolume = progressVolume;
        this.lottieUp = lottieUp;
        this.tvScale = tvScale;
        this.tvSeekTip = tvSeekTip;
        this.videoControlBar = videoControlBar;
        this.rootLayout = rootLayout;
        this.videoSurface = videoSurface;
        this.videoSurfaceFrame = videoSurfaceFrame;
    }

    @Override
    public final void invalidateAll() {
        // The flag is set before the children are invalidated, so a concurrent hasPendingBindings
        // reports pending work as soon as any part is dirty.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Both child bindings are invalidated as well, so a full rebind of the screen also reaches
        // the control bar and the speed panel.
        this.videoControlBar.invalidateAll();
        this.playbackspeedControlBar.invalidateAll();
        // requestRebind schedules executeBindings to run later instead of running it at once.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flag is read under the lock, and the children are asked only
            // after the lock is released.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // A dirty child counts as pending even when this binding's flag is 0, for example after
        // only the control bar was invalidated.
        return this.videoControlBar.hasPendingBindings() || this.playbackspeedControlBar.hasPendingBindings();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // activity_video_player declares no variables, so every id is refused with false and the
        // value passed in is ignored.
        return false;
    }

    @Override
    protected final void executeBindings() {
        // The flag is cleared before the children run, so an invalidateAll that arrives during
        // their execution sets it again and is not lost.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // This binding has nothing of its own to apply; its only work is to run each child's
        // pending bindings, the control bar first.
        executeBindingsOn(this.videoControlBar);
        executeBindingsOn(this.playbackspeedControlBar);
    }
}

/*
 * Plays a file named by the "file" intent extra in an ExoPlayer and wires the play, next, close,
 * previous and toolbar views to ExportObserver2 handlers. Without that extra the activity finishes
 * at once, before any player is built. onCreate nests each step inside a null check of binding or
 * videoFile, and each else branch throws. The player, owned by playerView, is paused on stop and
 * is stopped and released on destroy.
 */
package com.rallevex.recgo.edit.ui;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.rallevex.recgo.ExportObserver2;
import com.rallevex.recgo.ExportPlayerListener;
import com.rallevex.recgo.LocaleAwareActivity;
import com.rallevex.recgo.PlayerScreenBinding;
import com.rallevex.recgo.R;
import com.rallevex.recgo.DelayedRunnable;
import com.rallevex.recgo.ViewUtils;

public final class ExportShareActivity extends LocaleAwareActivity {
	public static final int defaultMode;
	/**
	 * pausePlayback acts only while this is true, and clears it.
	 */
	public boolean playing;
	public PlayerScreenBinding binding;
	public boolean sharing;
	/**
	 * Value of the "file" intent extra; null until onCreate reads it.
	 */
	public String videoFile;

	@Override
	public final void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		applySystemBarAppearance(this, false, false);
		this.binding = DataBindingUtil.setContentView(this, R.layout.activity_export_share);
		final PlayerScreenBinding binding = this.binding;
		if (binding != null) {
			final FrameLayout flToolBar = binding.adContainer;
			Intrinsics.checkNotNullExpressionValue(flToolBar, "flToolBar");
			// Insets for the ad container are applied through a DelayedRunnable bound to this
			// activity.
			applyWindowInsets(flToolBar, new DelayedRunnable(5, this));
			final String file = this.getIntent().getStringExtra("file");
			// A missing "file" extra skips all handler and player setup and finishes the activity.
			if (file != null) {
				this.videoFile = file;
				final PlayerScreenBinding binding2 = this.binding;
				if (binding2 != null) {
					ViewUtils.setClickListener(binding2.playButton, new ExportObserver2(this, 0));
					final PlayerScreenBinding binding3 = this.binding;
					if (binding3 != null) {
						ViewUtils.setClickListener(binding3.nextButton, new ExportObserver2(this, 1));
						final PlayerScreenBinding binding4 = this.binding;
						if (binding4 != null) {
							ViewUtils.setClickListener(binding4.closeButton, new ExportObserver2(this, 2));
							final PlayerScreenBinding binding5 = this.binding;
							if (binding5 != null) {
								ViewUtils.setClickListener(binding5.previousButton, new ExportObserver2(this, 3));
								// The player is built only after the four button handlers are
								// wired. It is then attached to playerView, loaded with the file,
								// prepared and seeked to 0 before any play, and
								// ExportPlayerListener receives its events.
								final SimpleExoPlayer player = new SimpleExoPlayer.Builder(this).build();
								Intrinsics.checkNotNullExpressionValue(player, "build(...)");
								final PlayerScreenBinding binding6 = this.binding;
								if (binding6 != null) {
									binding6.playerView.setPlayer(player);
									final String videoFile = this.videoFile;
									if (videoFile != null) {
										final MediaItem fromUri = MediaItem.fromUri(videoFile);
										Intrinsics.checkNotNullExpressionValue(fromUri, "fromUri(...)");
										final SimpleExoPlayer simpleExoPlayer = player;
										simpleExoPlayer.setMediaItem(fromUri);
										simpleExoPlayer.prepare();
										simpleExoPlayer.seekTo(0L);
										simpleExoPlayer.addListener(new ExportPlayerListener(this));
										final PlayerScreenBinding binding7 = this.binding;
										if (binding7 != null) {
											ViewUtils.setClickListener(binding7.toolbar, new ExportObserver2(this, 4));
											return;
										}
										Intrinsics.throwUninitializedPropertyAccessException("binding");
										throw null;
									}
									Intrinsics.throwUninitializedPropertyAccessException("videoFile");
									throw null;
								}
							}
						}
					}
				}
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
			this.finish();
			return;
		}
		Intrinsics.throwUninitializedPropertyAccessException("binding");
		throw null;
	}


	/**
	 * Stops, then releases, the player on playerView; if onCreate finished early, no player was
	 * attached and both null checks skip.
	 */
	@Override
	public final void onDestroy() {
		super.onDestroy();
		final PlayerScreenBinding binding = this.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		final Player player = binding.playerView.getPlayer();
		if (player != null) {
			player.stop();
		}
		final PlayerScreenBinding binding2 = this.binding;
		if (binding2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		final Player player2 = binding2.playerView.getPlayer();
		if (player2 != null) {
			player2.release();
		}
	}

	/**
	 * Playback pauses whenever the activity stops.
	 */
	@Override
	public final void onStop() {
		super.onStop();
		this.pausePlayback();
	}

	/**
	 * Acts only while playing: it clears the flag, shows previousButton again and pauses the
	 * player, which must be attached or checkNotNull throws. Unlike the edit screen, there is no
	 * pending runnable to cancel.
	 */
	public final void pausePlayback() {
		if (this.playing) {
			this.playing = false;
			final PlayerScreenBinding binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
			// The previous button shows again while paused.
			binding.previousButton.setVisibility(View.VISIBLE);
			final PlayerScreenBinding binding2 = this.binding;
			if (binding2 != null) {
				final Player player = binding2.playerView.getPlayer();
				Intrinsics.checkNotNull(player);
				player.pause();
				return;
			}
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
	}

	/**
	 * Each touch event goes to DetectTouchUtils.activityOnTouch before normal dispatch; the result
	 * comes only from super.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent me) {
		DetectTouchUtils.activityOnTouch("com.airbnb.lottie", me);
		return super.dispatchTouchEvent(me);
	}

	static {
		defaultMode = 0;
	}
}

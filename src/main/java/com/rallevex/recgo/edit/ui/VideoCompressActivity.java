/*
 * Shows a screen that previews one video and compresses it at a quality the user picks. onCreate
 * parses a Timeline from the intent's JSON extra, fills in missing clip dimensions, shows the
 * file's size, sets up the quality slider and an ExoPlayer preview, and wires the click handlers.
 * If loading the timeline fails, the activity finishes instead. startCompression reads the source
 * bitrate, scales it by the slider position and hands the timeline, a long-edge-first resolution
 * and the new bitrate to a progress dialog. The binding, timeline and videoFile fields are set in
 * onCreate, and the compression, pause and teardown paths read them later.
 */
package com.rallevex.recgo.edit.ui;

import kotlin.text.StringsKt;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Timeline;
import com.rallevex.recgo.Analytics;
import com.rallevex.recgo.Analytics2;
import com.rallevex.recgo.AppHelpers;
import com.rallevex.recgo.BaseActivity4;
import com.rallevex.recgo.BillingHelper;
import com.rallevex.recgo.ClickListener4;
import com.rallevex.recgo.CompressBinding;
import com.rallevex.recgo.CompressBindingImpl;
import com.rallevex.recgo.CompressProgressDialog;
import com.rallevex.recgo.CompressViewModel;
import com.rallevex.recgo.CommentPrefs;
import com.rallevex.recgo.DialogBuilder;
import com.rallevex.recgo.IndexChecks;
import com.rallevex.recgo.MediaLoader;
import com.rallevex.recgo.MediaPlayer2;
import com.squareup.moshi.Moshi;
import com.rallevex.recgo.Pair2;
import com.rallevex.recgo.PlayerListener2;
import com.rallevex.recgo.R;
import com.google.android.material.slider.RangeSlider;
import com.rallevex.recgo.RewardAdDialog;
import com.rallevex.recgo.RewardCallback;
import kotlin.jvm.internal.Reflection;
import com.rallevex.recgo.ResultKt2;
import com.rallevex.recgo.SliderChangeListener2;
import com.rallevex.recgo.Unit;
import com.rallevex.recgo.ValueHolder;
import com.rallevex.recgo.VideoCompressCallback;
import com.rallevex.recgo.VideoCompressResultCallback;
import com.rallevex.recgo.ViewModelInitializer;
import com.rallevex.recgo.ViewModelStoreProvider;
import com.rallevex.recgo.ViewUtils;
import com.rallevex.recgo.ActivityResultHandler2;
import com.rallevex.recgo.DelayedRunnable;
import com.rallevex.recgo.RecordController;

public final class VideoCompressActivity extends BaseActivity4 {
	public static final int DEFAULT_ZERO = 0;
	public CompressBinding binding;
	public RecordController viewModelFactory;
	public Moshi moshi;
	/**
	 * The view model is created lazily on first access, using this activity's view-model store and
	 * the initializer below.
	 */
	public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CompressViewModel.class), new ViewModelStoreProvider(this, 0),
			new ViewModelInitializer(this), new ViewModelStoreProvider(this, 1));

	public VideoCompressActivity() {}

	/**
	 * Both launchers are registered while the activity is being constructed, because the activity
	 * result API only accepts registration before the activity reaches STARTED.
	 */
	public final ActivityResultLauncher clipLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler2(this, 0));
	public final ActivityResultLauncher clipLauncher2 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler2(this, 1));
	/**
	 * Set in onCreate from the intent JSON. startCompression passes it unchanged to the progress
	 * dialog.
	 */
	public Timeline timeline;
	/**
	 * URI string of the timeline's first video clip. It is the source for the preview, the size
	 * readout and the bitrate probe.
	 */
	public String videoFile;
	/**
	 * pausePreview only acts while this is true, and it clears the flag after pausing, so repeated
	 * calls pause once.
	 */
	public boolean shouldPausePlayer;

	/**
	 * Captured when the activity object is constructed, not when it is created or resumed.
	 */
	public long startTimeMillis = System.currentTimeMillis();
	public boolean isResumed;
	public int status;
	/** How often the reward dialog was closed (VideoCompressCallback kind 0). */
	public int lastProgress;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.binding = (CompressBinding) DataBindingUtil.setContentView(this, R.layout.activity_video_compress);

		applySystemBarAppearance(this, false, false);

		CompressBinding binding = this.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}

		// The VIP badge marks the compression as a subscription feature: it shows while the user can still subscribe.
		Boolean isPremium = BillingHelper.canPurchase();
		// The generated binding setter is bypassed: the field is written directly, then bit 1 is
		// marked dirty under the binding's lock so the next binding pass re-evaluates it.
		CompressBindingImpl bindingImpl = (CompressBindingImpl) binding;
		bindingImpl.mIsPremium = isPremium;
		synchronized (bindingImpl) {
			bindingImpl.dirtyFlags |= 1L;
		}

		bindingImpl.notifyPropertyChanged(2);
		// Applies the change now rather than on the next frame, so the badge is correct before the
		// first draw.
		bindingImpl.executePendingBindings();

		binding = this.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}

		ViewUtils.setClickListener(binding.ivBack, new ClickListener4(this, 1));

		binding = this.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}

		ViewUtils.setClickListener(binding.ivVip, new ClickListener4(this, 2));

		Object result;
		// Loading the timeline and probing its size are wrapped as a Result. Any throwable here,
		// including a JSON parse failure rethrown by getTimeline, ends up in the finish branch
		// below.
		try {
			Clip firstVideoClip = (this.timeline = this.getTimeline()).getFirstVideoClip();
			// Dimensions are probed from the media only when the timeline carries a zero width or
			// height. startCompression later relies on both being set.
			if (firstVideoClip.getWidth() == 0 || firstVideoClip.getHeight() == 0) {
				Uri uri = Uri.parse(firstVideoClip.getMediaSource().getUri());
				Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
				Pair2 dimension = Analytics.getVideoSize(this, uri);

				firstVideoClip.setWidth(((Number) dimension.first).intValue());
				firstVideoClip.setHeight(((Number) dimension.second).intValue());
			}

			result = Unit.INSTANCE;
		} catch (Throwable e) {
			result = ResultKt.createFailure(e);
		}
		Throwable error = ResultKt2.exceptionOrNull(result);
		if (error != null) {
			// The rest of the setup is skipped, so no player is attached. onDestroy copes with
			// that because it null-checks the player.
			this.finish();
		} else {
			Intrinsics.checkNotNull(result instanceof kotlin.Result.Failure ? null : result);
			Timeline timeline = this.timeline;
			if (timeline == null) {
				Intrinsics.throwUninitializedPropertyAccessException("timeline");
			}

			String path = timeline.getFirstVideoClip().getMediaSource().getUri();
			this.videoFile = path;
			if (path == null) {
				Intrinsics.throwUninitializedPropertyAccessException("videoFile");
			}

			Uri uri = Uri.parse(path);

			Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");

			long duration = IndexChecks.lengthOf(this, uri);
			binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
			}

			// The number passed in is the value returned by lengthOf (the file size), and it is shown
			// through a binary-size formatter.
			binding.tvVideoSize.setText(CommentPrefs.formatBinarySize(duration));
			binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
			}

			RangeSlider videoQuality = binding.videoQuality;

			// The listener is given the same size value that is displayed above, so it can work
			// from the original figure.
			videoQuality.addOnChangeListener(new SliderChangeListener2(this, duration));
			binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
			}

			// The slider starts at 2, which startCompression maps to the 0.8 bitrate ratio.
			binding.videoQuality.setValues((java.util.List) AppHelpers.singletonList2(Float.valueOf(2.0F)));
			SimpleExoPlayer player = new SimpleExoPlayer.Builder(this).build();

			Intrinsics.checkNotNullExpressionValue(player, "build(...)");

			binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
			}

			binding.playerView.setPlayer(player);
			String file = this.videoFile;
			if (file == null) {
				Intrinsics.throwUninitializedPropertyAccessException("videoFile");
			}

			MediaItem mediaItem = MediaItem.fromUri(file);

			Intrinsics.checkNotNullExpressionValue(mediaItem, "fromUri(...)");

			player.setMediaItem(mediaItem);
			// Preparing here and seeking to 0 puts the first frame in the view before the user
			// presses play.
			player.prepare();
			player.seekTo(0L);
			player.addListener(new PlayerListener2(this));
			binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
			}

			ViewUtils.setClickListener(binding.ivPlay, new ClickListener4(this, 3));
			binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
			}

			ViewUtils.setClickListener(binding.btnCompress, new ClickListener4(this, 0));
			// Logs the screen-entry event. The event names are passed as fixed strings.
			trackEvent("进入", null);
			binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
			}

			View vBottom = binding.vBottom;

			Intrinsics.checkNotNullExpressionValue(vBottom, "vBottom");
			// Adjusts the bottom view for window insets, passing a DelayedRunnable built with 10
			// and this activity.
			applyWindowInsets(vBottom, new DelayedRunnable(10, this));
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
		// Stops playback whenever the screen leaves view. pausePreview does nothing if the preview
		// was not playing.
		this.pausePreview();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		CompressBinding binding = this.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}

		// The player is stopped and then released, each looked up again from the view. Both steps
		// are skipped when no player was ever attached.
		Player player = binding.playerView.getPlayer();
		if (player != null) {
			player.stop();
		}

		binding = this.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}

		Player currentPlayer = binding.playerView.getPlayer();
		if (currentPlayer != null) {
			currentPlayer.release();
		}
	}

	@Override
	public final String getPageName() {
		return "VideoCompressionPage";
	}

	/**
	 * Reads the "timeline" string extra and parses it with the injected Moshi instance, which must
	 * be set before onCreate runs. A missing extra, a null parse result or bad JSON are all logged
	 * to crash analytics together with the raw JSON. The error is then rethrown unchecked, so
	 * callers see the original throwable.
	 */
	public final Timeline getTimeline() {
		try {
			Object timeline = null;
			Object result;
			try {
				String json = this.getIntent().getStringExtra("timeline");
				Intrinsics.checkNotNull(json);
				Moshi moshi = this.moshi;
				if (moshi == null) {
					Intrinsics.throwUninitializedPropertyAccessException("moshi");
				}
				Object parsed = moshi.adapter(Timeline.class).fromJson(json);
				Intrinsics.checkNotNull(parsed);
				result = (Timeline) parsed;
			} catch (Throwable e) {
				result = ResultKt.createFailure(e);
			}
			Throwable error = ResultKt2.exceptionOrNull(result);
			if (error != null) {
				String json = this.getIntent().getStringExtra("timeline");
				Analytics2.INSTANCE.logCrash(error, "timeline 为null,json 为 " + json);
				throw error;
			}
			// Reached only on success. The instanceof check mirrors Kotlin's Result unwrapping and
			// leaves timeline null for a failure.
			if (!(result instanceof kotlin.Result.Failure)) {
				timeline = result;
			}
			Intrinsics.checkNotNull(timeline);
			return (Timeline) timeline;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public final void showRewardAdDialog(int titleRes) {
		// Any reward dialog already shown under this tag is dismissed first, so at most one exists
		// at a time.
		Fragment fragment = getSupportFragmentManager().findFragmentByTag("showRewardAdDialogTip");
		DialogFragment shownDialog;
		if (fragment instanceof RewardAdDialog) {
			shownDialog = (RewardAdDialog) fragment;
		} else {
			shownDialog = null;
		}
		if (shownDialog != null) {
			shownDialog.dismiss();
		}
		// The two reward callbacks share this holder, which lets them pass state between each
		// other.
		ValueHolder holder = new ValueHolder();
		RewardAdDialog dialog = DialogBuilder.createRewardDialog(titleRes, R.string.vip_benefits_video_compression, null, null, 0, 0, false,
				new RewardCallback(this, holder, 0), new RewardCallback(this, holder, 1), 3580);
		// The dialog cannot be cancelled by tapping outside or pressing back. It closes only
		// through its own callbacks, and closing it runs the kind-0 VideoCompressCallback.
		dialog.setCancelable(false);
		dialog.dismissListener = new VideoCompressCallback(this, 0);
		dialog.show(getSupportFragmentManager(), "showRewardAdDialogTip");
	}

	/** The reward ad was watched to the end: the video is compressed as if bought. */
	public final void onRewardGranted() {
		startCompression();
	}

	public final void startCompression() {
		try {
			trackEvent("完成", null);
			LifecycleCoroutineScope owner = LifecycleOwnerKt.getLifecycleScope(this);
			MediaLoader mediaLoader = new MediaLoader(this, owner);
			Timeline timeline = this.timeline;
			if (timeline == null) {
				Intrinsics.throwUninitializedPropertyAccessException("timeline");
			}
			// Width and height are the values filled in by onCreate. They are also handed to the
			// result callback unchanged.
			int width = timeline.getFirstVideoClip().getWidth();
			Timeline timeline1 = this.timeline;
			if (timeline1 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("timeline");
			}
			int height = timeline1.getFirstVideoClip().getHeight();
			MediaPlayer2 mediaPlayer = new MediaPlayer2(mediaLoader);
			Timeline timeline2 = this.timeline;
			if (timeline2 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("timeline");
			}
			// The long edge goes first whatever the source orientation. For example, a 1080x1920
			// portrait clip gives Size(1920, 1080).
			Size newResolution = new Size(Math.max(height, width), Math.min(height, width));
			String file = this.videoFile;
			if (file == null) {
				Intrinsics.throwUninitializedPropertyAccessException("videoFile");
			}
			Uri uri = Uri.parse(file);

			Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");

			MediaMetadataRetriever mmr = new MediaMetadataRetriever();

			int originalBitrate;
			try {
				mmr.setDataSource(this, uri);
				// The container's overall bitrate in bits per second; a missing value becomes 0 so
				// the track-format fallback below runs.
				String bitrate = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
				if (bitrate != null) {
					originalBitrate = Integer.parseInt(bitrate);
				} else {
					originalBitrate = 0;
				}
			} finally {
				mmr.release();
			}

			// This fallback runs when the metadata has no bitrate or reports zero or less. It
			// takes the bitrate of the first track whose MIME type starts with "video/".
			if (originalBitrate <= 0) {
				MediaExtractor extractor = new MediaExtractor();
				try {
					extractor.setDataSource(this, uri, null);
					int trackCount = extractor.getTrackCount();
					int i = 0;
					while (true) {
						if (i >= trackCount) {
							// If no video track exists, the bitrate stays 0, so the target bitrate
							// computed below is also 0.
							originalBitrate = 0;
							break;
						}
						MediaFormat format = extractor.getTrackFormat(i);

						Intrinsics.checkNotNullExpressionValue(format, "getTrackFormat(...)");

						String mime = format.getString("mime");
						if (mime != null && StringsKt.startsWith(mime, "video/", false)) {
							originalBitrate = format.getInteger("bitrate");
							break;
						}
						i++;
					}
				} finally {
					extractor.release();
				}
			}

			double bitrate = originalBitrate;
			CompressBinding binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
			}
			// The slider's first thumb value is truncated to an int to choose the ratio.
			int quality = (int) ((Number) binding.videoQuality.getValues().get(0)).floatValue();

			double ratio;
			// Quality 1 gives a ratio of 0.55 and quality 2 gives 0.8. Every other value,
			// including 0, gives 0.3.
			if (quality != 1) {
				if (quality != 2) {
					ratio = 0.3;
				} else {
					ratio = 0.8;
				}
			} else {
				ratio = 0.55;
			}

			// For example, a 10,000,000 bps source at quality 2 becomes 8,000,000 bps, and at
			// quality 0 it becomes 3,000,000 bps. The cast truncates any fraction.
			int newBitrate = (int) (bitrate * ratio);

			VideoCompressResultCallback callback = new VideoCompressResultCallback(this, width, height);
			// The progress dialog receives the loader, the player built on that loader, the
			// timeline, the long-edge-first size and the target bitrate. The callback then
			// receives the original width and height.
			new CompressProgressDialog(mediaLoader, mediaPlayer, timeline2, newResolution, newBitrate, R.string.video_compressing, callback).show();
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public final void pausePreview() {
		if (this.shouldPausePlayer) {
			this.shouldPausePlayer = false;
			CompressBinding binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
			}

			// Shows the play icon again so the user can resume. The player is asserted to be
			// non-null, which holds once onCreate has attached it.
			binding.ivPlay.setVisibility(View.VISIBLE);
			binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
			}

			Player player = binding.playerView.getPlayer();

			Intrinsics.checkNotNull(player);

			player.pause();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each touch event is reported to DetectTouchUtils before normal dispatch. The return
		// value comes only from the superclass.
		DetectTouchUtils.activityOnTouch("com.airbnb.lottie", ev);
		return super.dispatchTouchEvent(ev);
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast to T is erased at runtime, so the original throwable propagates
		// as-is. The return type only lets callers write "throw sneakyThrow(t)".
		throw (T) thrown;
	}

}

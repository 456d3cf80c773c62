/*
 * Shows a timeline passed in the launching intent, plays its first clip's media in an ExoPlayer,
 * and opens an export dialog for that clip's range. onCreate builds the views, parses the timeline
 * (finishing at once if parsing fails), points filePath at the clip's URI and wires the click
 * handlers. exportAudio later reads the clip's source start and end from the timeline view. The
 * player lives on binding.playerView, so pausePlayback, onStop and onDestroy all reach it through
 * the binding, and onDestroy stops and releases it. The playing flag makes pausePlayback act only
 * while playback is running.
 */
package com.rallevex.recgo.edit.ui;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.rallevex.player.model.Timeline;
import com.rallevex.recgo.AudioEditClickHandler;
import com.rallevex.recgo.AudioEditResultHandler;
import com.rallevex.recgo.AudioPreviewBinding;
import com.rallevex.recgo.BaseEditActivity2;
import com.rallevex.recgo.BillingHelper;
import com.rallevex.recgo.ComponentWrapper;
import com.rallevex.recgo.CodecManager;
import com.rallevex.recgo.DelayedRunnable;
import com.rallevex.recgo.DialogBuilder;
import com.rallevex.recgo.ExportDialogFragment;
import com.rallevex.recgo.LazyValue;
import com.squareup.moshi.Moshi;
import com.rallevex.recgo.ObjectFactory2;
import com.rallevex.recgo.PlayerControlsBinding;
import com.rallevex.recgo.PlayerEventListener3;
import com.rallevex.recgo.ProgressRunnable;
import com.rallevex.recgo.R;
import com.rallevex.recgo.ResultKt2;
import com.rallevex.recgo.RewardAdDialog;
import com.rallevex.recgo.RewardDialogDismissListener;
import com.rallevex.recgo.RewardPopupCallback;
import com.rallevex.recgo.SwitchFunction2;
import com.rallevex.recgo.ThumbnailLoader;
import com.rallevex.recgo.ValueHolder;
import com.rallevex.recgo.ViewUtils;
import com.rallevex.recgo.Analytics2;

import java.util.Arrays;

public final class AudioEditActivity extends BaseEditActivity2 {
	public static final int defaultMode;
	/**
	 * Handler built on the first getValue call; pausePlayback removes hideControlsRunnable from
	 * it.
	 */
	public final LazyValue lazyHandler;
	/**
	 * pausePlayback does nothing unless this is true, and clears it.
	 */
	public boolean playing;
	/** Set until the first play, which seeks to the clip start. */
	public boolean needsInitialSeek = true;
	/**
	 * Media URI of the first clip, set in onCreate; it stays empty until then and is handed
	 * unchanged to the export dialog.
	 */
	public String filePath;
	/**
	 * Wall-clock time in milliseconds when the activity object was constructed.
	 */
	public long startTimeMillis;
	public boolean exportInProgress;
	/**
	 * Null until setContentView in onCreate; every access checks it and throws an
	 * uninitialized-property exception when it is null.
	 */
	public PlayerControlsBinding binding;
	/**
	 * readTimeline parses the timeline JSON with this, so it must be set before onCreate calls
	 * readTimeline, or that call fails and the activity finishes.
	 */
	public Moshi moshi;
	public final CodecManager disposables;
	public int pendingCount;
	public final ProgressRunnable hideControlsRunnable;
	public final ActivityResultLauncher resultLauncher;
	public final ActivityResultLauncher shareLauncher;

	public AudioEditActivity() {
		this.disposables = new CodecManager();
		this.filePath = "";
		final ActivityResultContracts.StartActivityForResult startActivityForResult = new ActivityResultContracts.StartActivityForResult();
		// Both launchers are registered in the constructor because androidx requires result
		// registration before the activity is started.
		this.resultLauncher = this.registerForActivityResult(startActivityForResult, new AudioEditResultHandler(this, 0));
		this.lazyHandler = new LazyValue(new ObjectFactory2(5));
		this.hideControlsRunnable = new ProgressRunnable(4, this);
		this.shareLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AudioEditResultHandler(this, 1));
		this.startTimeMillis = System.currentTimeMillis();
	}

	/**
	 * Formats milliseconds as minutes and seconds, each zero-padded to two digits; minutes do not
	 * wrap at 60, so 3,725,000 ms gives 3725000/60000 = 62 and 3725 % 60 = 5, printed as 62:05.
	 */
	public static String formatTime(final long millis) {
		final Object[] array = { millis / 60000L, millis / 1000L % 60L };
		final String format = String.format("%02d:%02d", Arrays.copyOf(array, array.length));
		return format;
	}

	@Override
	public final void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		final ThumbnailLoader thumbnailLoader = ThumbnailLoader.INSTANCE;
		final Application application = this.getApplication();
		Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
		thumbnailLoader.init(application, disposables);
		// Inflates the layout and keeps the generated binding; every later view lookup goes
		// through it.
		this.binding = (PlayerControlsBinding) DataBindingUtil.setContentView(this, R.layout.activity_audio_edit);
		applySystemBarAppearance(this, false, false);
		final PlayerControlsBinding binding = this.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		final BillingHelper billingHelper = BillingHelper.INSTANCE;
		// Billing availability is pushed into the preview binding as the flag that decides whether
		// its button is shown.
		final Boolean billingAvailable = BillingHelper.isBillingAvailable();
		final AudioPreviewBinding previewBinding = (AudioPreviewBinding) binding;
		// Store the binding variable, mark it dirty and request a rebind.
		previewBinding.mShouldShowButton = billingAvailable;
		synchronized (previewBinding) {
			previewBinding.mDirtyFlags |= 1L;
		}
		// executePendingBindings applies the new value now instead of on the next frame.
		previewBinding.notifyPropertyChanged(2);
		previewBinding.executePendingBindings();
		final PlayerControlsBinding binding3 = this.binding;
		if (binding3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		ViewUtils.setClickListener(binding3.firstButton, new AudioEditClickHandler(this, 0));
		final PlayerControlsBinding binding4 = this.binding;
		if (binding4 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		ViewUtils.setClickListener(binding4.secondButton, new AudioEditClickHandler(this, 1));
		Object timeline;
		// Any throwable from readTimeline is wrapped as a Result failure, and a failure finishes
		// the activity before a player is built, so no player is attached on that path.
		try {
			timeline = this.readTimeline();
		}
		catch (Throwable exception) {
			timeline = ResultKt.createFailure(exception);
		}
		if (ResultKt2.exceptionOrNull(timeline) != null)
		{
			this.finish();
			return;
		}
		
		Object obj;
		// A failure has already returned above, so obj is always the parsed Timeline here.
		if (timeline instanceof kotlin.Result.Failure) {
			obj = null;
		}
		else {
			obj = timeline;
		}
		
		Intrinsics.checkNotNull(obj);
		final Timeline parsedTimeline = (Timeline) obj;
		// Only the first video clip is used; its URI feeds both the player and the later export.
		this.filePath = parsedTimeline.getFirstVideoClip().getMediaSource().getUri();
		final PlayerControlsBinding binding5 = this.binding;
		if (binding5 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		binding5.timeLineView.setCurrentClip(parsedTimeline.getFirstVideoClip());
		final PlayerControlsBinding binding6 = this.binding;
		if (binding6 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		binding6.timeLineView.invalidate();
		final PlayerControlsBinding binding7 = this.binding;
		if (binding7 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		binding7.timeLineView.setListener(new ComponentWrapper(6, this));
		// From here playerView owns the player; it is loaded, prepared and seeked to 0 before any
		// play, and PlayerEventListener3 receives its events.
		final SimpleExoPlayer player = new SimpleExoPlayer.Builder(this).build();
		Intrinsics.checkNotNullExpressionValue(player, "build(...)");
		final PlayerControlsBinding binding8 = this.binding;
		if (binding8 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		binding8.playerView.setPlayer(player);
		final MediaItem fromUri = MediaItem.fromUri(this.filePath);
		Intrinsics.checkNotNullExpressionValue(fromUri, "fromUri(...)");
		final SimpleExoPlayer simpleExoPlayer = player;
		simpleExoPlayer.setMediaItem(fromUri);
		simpleExoPlayer.prepare();
		simpleExoPlayer.seekTo(0L);
		simpleExoPlayer.addListener(new PlayerEventListener3(this));
		final PlayerControlsBinding binding9 = this.binding;
		if (binding9 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		ViewUtils.setClickListener(binding9.thirdButton, new AudioEditClickHandler(this, 2));
		final PlayerControlsBinding binding10 = this.binding;
		if (binding10 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		ViewUtils.setClickListener(binding10.dividerView, new AudioEditClickHandler(this, 3));
		trackEvent("进入", null);
		final PlayerControlsBinding binding11 = this.binding;
		if (binding11 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		final View vBottom = binding11.vBottom;
		Intrinsics.checkNotNullExpressionValue(vBottom, "vBottom");
		// Window insets for the bottom view are handled by a DelayedRunnable bound to this
		// activity.
		applyWindowInsets(vBottom, new DelayedRunnable(1, this));
	}

	/**
	 * Stops, then releases, the player on playerView; the null checks cover the early-finish path
	 * in onCreate, where no player was attached.
	 */
	@Override
	public final void onDestroy() {
		super.onDestroy();
		final PlayerControlsBinding binding = this.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		final Player player = binding.playerView.getPlayer();
		if (player != null) {
			player.stop();
		}
		final PlayerControlsBinding binding2 = this.binding;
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
	 * Leaving the foreground pauses playback, which also shows the third button again.
	 */
	@Override
	public final void onStop() {
		super.onStop();
		this.pausePlayback();
	}

	@Override
	public final String getPageName() {
		return "VideoToAudioPage";
	}

	/**
	 * Records an analytics event, then shows an ExportDialogFragment with filePath, the current
	 * clip's source start and end in microseconds, and a SwitchFunction2 as its callback. The
	 * export itself runs in the dialog, not here.
	 */
	public final void exportAudio() {
		trackEvent("完成", null);
		final String filePath = this.filePath;
		final PlayerControlsBinding binding = this.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}

		// The range is read from the timeline view's current clip when this runs, so any change
		// made through the view after onCreate is included.
		final long startTimeUs = binding.timeLineView.getCurrentClip().getSourceStartTimeUs();
		final PlayerControlsBinding binding2 = this.binding;
		if (binding2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}

		final long endTimeUs = binding2.timeLineView.getCurrentClip().getSourceEndTimeUs();
		final SwitchFunction2 switchFunction2 = new SwitchFunction2(0, this);
		Intrinsics.checkNotNullParameter(filePath, "filePath");
		final ExportDialogFragment audioInstance = new ExportDialogFragment();
		audioInstance.filePath = filePath;
		audioInstance.startTimeUs = startTimeUs;
		audioInstance.endTimeUs = endTimeUs;
		audioInstance.callback = switchFunction2;
		audioInstance.show(getSupportFragmentManager(), null);
	}

	/**
	 * Parses the intent's "timeline" string extra into a Timeline with moshi. A missing extra, an
	 * unset moshi, a null parse result or a parse error all become a failure, which is logged with
	 * the raw JSON and rethrown through sneakyThrow, so the caller gets the original exception
	 * type without a throws clause.
	 */
	public final Timeline readTimeline() {
		try {
			Object value = null;
			Object result;
			try {
				final String json = getIntent().getStringExtra("timeline");
				Intrinsics.checkNotNull(json);
				final Moshi moshi = this.moshi;
				if (moshi == null) {
					Intrinsics.throwUninitializedPropertyAccessException("moshi");
					throw null;
				}
				final Object parsed = moshi.adapter(Timeline.class).fromJson(json);
				Intrinsics.checkNotNull(parsed);
				result = (Timeline) parsed;
			}
			catch (Throwable exception) {
				result = ResultKt.createFailure(exception);
			}
			final Throwable exceptionOrNull = ResultKt2.exceptionOrNull(result);
			if (exceptionOrNull != null) {
				// The extra is read again because the first copy is scoped inside the try block.
				final String json = getIntent().getStringExtra("timeline");
				final Analytics2 instance = Analytics2.INSTANCE;
				Analytics2.INSTANCE.logCrash(exceptionOrNull, "timeline 为null,json 为 " + json);
				throw exceptionOrNull;
			}
			// Because a failure was thrown above, result is always the parsed Timeline here.
			if (!(result instanceof kotlin.Result.Failure)) {
				value = result;
			}
			Intrinsics.checkNotNull(value);
			return (Timeline) value;
		}
		catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/** The reward ad was watched to the end: the audio is exported as if bought. */
	public final void onRewardSucceed() {
		exportAudio();
	}

	/**
	 * Dismisses any RewardAdDialog already shown under the same tag, so only one is on screen at a
	 * time under it. It then shows a non-cancelable dialog built from layoutId, whose two
	 * callbacks share one ValueHolder instance. Dismissal is reported to a
	 * RewardDialogDismissListener.
	 */
	public final void showRewardAdDialog(final int layoutId) {
		final Fragment existing = getSupportFragmentManager().findFragmentByTag("showRewardAdDialogTip");
		DialogFragment existingDialog;
		if (existing instanceof RewardAdDialog) {
			existingDialog = (RewardAdDialog) existing;
		}
		else {
			existingDialog = null;
		}
		if (existingDialog != null) {
			existingDialog.dismiss();
		}
		final ValueHolder valueHolder = new ValueHolder();
		final RewardAdDialog dialog = DialogBuilder.createRewardDialog(layoutId, R.string.vip_benefits_convert_audio, null, null, 0, 0, false,
				new RewardPopupCallback(this, valueHolder, 1), new RewardPopupCallback(this, valueHolder, 0), 3580);
		dialog.setCancelable(false);
		dialog.dismissListener = new RewardDialogDismissListener(this, 0);
		dialog.show(getSupportFragmentManager(), "showRewardAdDialogTip");
	}

	/**
	 * Acts only while playing. It cancels the pending hideControlsRunnable so it cannot fire while
	 * paused, clears the flag, and pauses the player; the player must be attached, or checkNotNull
	 * throws.
	 */
	public final void pausePlayback() {
		if (this.playing) {
			((Handler) this.lazyHandler.getValue()).removeCallbacks(this.hideControlsRunnable);
			this.playing = false;
			final PlayerControlsBinding binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
			// The third button shows again while paused.
			binding.thirdButton.setVisibility(View.VISIBLE);
			final PlayerControlsBinding binding2 = this.binding;
			if (binding2 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
			final Player player = binding2.playerView.getPlayer();
			Intrinsics.checkNotNull(player);
			player.pause();
			return;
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

	// Rethrows a checked throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the throwable passes through unchanged; the
		// declared RuntimeException return type lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}

	static {
		defaultMode = 0;
	}
}

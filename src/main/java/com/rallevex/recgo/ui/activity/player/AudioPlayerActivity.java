package com.rallevex.recgo.ui.activity.player;

import kotlin.text.StringsKt;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.rallevex.recgo.Analytics;
import com.rallevex.recgo.AudioPlayerErrorListener;
import com.rallevex.recgo.AudioPlayerViewFinder;
import com.rallevex.recgo.CompressViewModel;
import com.rallevex.recgo.ControlClickListener;
import com.rallevex.recgo.DelayedRunnable;
import com.rallevex.recgo.DispatchRunnable;
import com.rallevex.recgo.InjectableActivity3;
import com.rallevex.recgo.LazyValue;
import com.rallevex.recgo.LoopCompletionListener;
import com.rallevex.recgo.ObjectFactory2;
import com.rallevex.recgo.AudioPreparedListener;
import com.rallevex.recgo.R;
import kotlin.jvm.internal.Reflection;
import com.rallevex.recgo.SeekListener;
import com.rallevex.recgo.SliderChangeListener3;
import com.rallevex.recgo.ViewModelFactory;
import com.rallevex.recgo.ViewModelOwnerProvider;
import com.rallevex.recgo.ViewUtils;

import java.io.File;
import java.util.Arrays;

public final class AudioPlayerActivity extends InjectableActivity3 {
    public static final int INITIAL_ZERO = 0;
    /**
     * Holds the CompressViewModel, obtained through getValue; in onCreate that happens only when a
     * non-negative "id" extra arrives.
     */
    public final ViewModelLazy viewModel;
    /**
     * Each view field is a LazyValue built from an AudioPlayerViewFinder with its own index, and
     * every field is read through getValue only after setContentView has run in onCreate.
     */
    public final LazyValue<View> backView;
    public final LazyValue<MaterialButton> deleteButton;
    public final LazyValue<MaterialButton> playPauseButton;
    public final LazyValue<MaterialButton> previousButton;
    public final LazyValue<MaterialButton> nextButton;
    public final LazyValue<MaterialButton> shareButton;
    public final LazyValue<TextView> titleView;
    public final LazyValue<TextView> pathView;
    public final LazyValue<TextView> durationView;
    public final LazyValue<Slider> seekBar;
    /**
     * Set from the "path" extra in onCreate, where an empty value finishes the activity before the
     * player is created.
     */
    public String filePath;
    /**
     * Desired play state: true makes updatePlayback start the player and false makes it pause. It
     * starts true, so the first onResume begins playback automatically.
     */
    public boolean playWhenReady;
    public String durationText;
    /**
     * Reload marker read by prepareSource, where any nonzero value forces a reset and reload of
     * the source and is then cleared to 0. The initial -1 selects the first of three analytics
     * event names, and other negative or positive values select the other two.
     */
    public int playbackState;
    public final LazyValue<Handler> progressHandler;
    /**
     * Posted to progressHandler when playback starts and removed in pausePlayback. The post
     * happens only if the player is not already playing.
     */
    public final DispatchRunnable progressRunnable;
    /**
     * Snapshot of playWhenReady taken in onPause. It starts true to match the initial
     * playWhenReady.
     */
    public boolean resumeAfterPause;
    /**
     * Created in onCreate only after the path check passes, so it stays null when the activity
     * finishes early, and each use checks for null.
     */
    public MediaPlayer mediaPlayer;
    /**
     * True when the "fromPage" extra equals "EditShare". It selects the share layout and skips
     * loading the view model by id.
     */
    public boolean isEditShare;

    public AudioPlayerActivity() {
        ViewModelFactory factory = new ViewModelFactory(this);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CompressViewModel.class), new ViewModelOwnerProvider(this, 0), factory, new ViewModelOwnerProvider(this, 1));
        this.backView = new LazyValue<>(new AudioPlayerViewFinder(this, 8));
        this.deleteButton = new LazyValue<>(new AudioPlayerViewFinder(this, 9));
        this.playPauseButton = new LazyValue<>(new AudioPlayerViewFinder(this, 0));
        this.previousButton = new LazyValue<>(new AudioPlayerViewFinder(this, 1));
        this.nextButton = new LazyValue<>(new AudioPlayerViewFinder(this, 2));
        this.shareButton = new LazyValue<>(new AudioPlayerViewFinder(this, 3));
        this.titleView = new LazyValue<>(new AudioPlayerViewFinder(this, 4));
        this.pathView = new LazyValue<>(new AudioPlayerViewFinder(this, 5));
        this.durationView = new LazyValue<>(new AudioPlayerViewFinder(this, 6));
        this.seekBar = new LazyValue<>(new AudioPlayerViewFinder(this, 7));
        this.filePath = "";
        this.playWhenReady = true;
        this.durationText = "00:00";
        this.playbackState = -1;
        this.progressHandler = new LazyValue<>(new ObjectFactory2(6));
        this.progressRunnable = new DispatchRunnable(5, this);
        this.resumeAfterPause = true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // areEqual accepts a null intent or a missing extra, and either case simply yields false.
        this.isEditShare = Intrinsics.areEqual(intent != null ? intent.getStringExtra("fromPage") : null, "EditShare");
        if (isEditShare) {
            setContentView(R.layout.activity_audio_share);
            applySystemBarAppearance(this, false, false);
        } else {
            setContentView(R.layout.activity_audio_player);
            Intent intent2 = getIntent();
            if (intent2 != null) {
                int id = intent2.getIntExtra("id", -1);
                // The default -1 means no id was passed, so the view model is left untouched; any
                // id from 0 upward is loaded.
                if (id > -1) {
                    ((CompressViewModel) viewModel.getValue()).loadById(id);
                }
            }
        }
        String path = getIntent().getStringExtra("path");
        if (path == null) {
            path = "";
        }
        this.filePath = path;
        // Nothing can be played without a source, so the activity closes before any listener or
        // the player is created.
        if (filePath.length() == 0) {
            finish();
            return;
        }
        String name = getIntent().getStringExtra("name");
        if (name != null) {
            ((TextView) titleView.getValue()).setText(name);
        }

        // 查询媒体文件的实际路径，失败时显示默认音乐目录
        TextView pathTv = ((TextView) pathView.getValue());
        String filePath = this.filePath;
        String prefixPath;
        Object result;
        try {
            Uri uri = Uri.parse(filePath);
            String[] projection = {"_data", "_display_name"};
            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                // On an empty cursor moveToFirst returns false and the following getString throws,
                // which reaches the outer catch and leads to the Music directory fallback.
                cursor.moveToFirst();
                try {
                    prefixPath = cursor.getString(cursor.getColumnIndex(projection[0]));
                } catch (Throwable t) {
                    // closeFinally closes the cursor before the rethrow, so the outer catch still
                    // receives the original error.
                    kotlin.io.CloseableKt.closeFinally(cursor, t);
                    throw t;
                }
                cursor.close();
            } else {
                // A null cursor is not a failure: the shown path is then empty rather than the
                // fallback directory.
                prefixPath = "";
            }
            // Shortens the storage prefix for display, replacing every case-sensitive occurrence,
            // e.g. "/storage/emulated/0/Music/a.m4a" becomes "/sdcard/Music/a.m4a".
            String cleanedPath = StringsKt.replace(prefixPath, "storage/emulated/0", "sdcard", false);
            result = cleanedPath;
        } catch (Throwable t) {
            result = ResultKt.createFailure(t);
        }
        // Any throwable from parsing, querying or reading arrives here as a failure value and maps
        // to null, which selects the fallback.
        if (!(result instanceof kotlin.Result.Failure)) {
            prefixPath = (String) result;
        } else {
            prefixPath = null;
        }
        String localPath;
        if (prefixPath != null) {
            localPath = prefixPath;
        } else {
            // The fallback is the public Music directory plus "Recgo", shortened in the same way
            // as a resolved path.
            String ii = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MUSIC), "Recgo")
                .getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(ii, "getAbsolutePath(...)");
            ii = StringsKt.replace(ii, "storage/emulated/0", "sdcard", false);
            localPath = ii;
        }
        pathTv.setText(getString(R.string.path_tip, localPath));

        ViewUtils.setClickListener(((MaterialButton) previousButton.getValue()), new ControlClickListener(this, 0));
        ViewUtils.setClickListener(((MaterialButton) nextButton.getValue()), new ControlClickListener(this, 1));
        MaterialButton share = ((MaterialButton) shareButton.getValue());
        if (share != null) {
            // share is null-checked before wiring, and its listener goes through the debounced
            // helper with a 400 ms interval.
            ViewUtils.setDebouncedClickListener(share, 400L, new ControlClickListener(this, 2));
        }
        ViewUtils.setClickListener(((MaterialButton) playPauseButton.getValue()), new ControlClickListener(this, 3));
        applyWindowInsets(((View) backView.getValue()), new DelayedRunnable(2, this));
        // The player only gets its listeners here; prepareSource sets the data source when
        // onResume first calls updatePlayback.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new LoopCompletionListener());
        mediaPlayer.setOnErrorListener(new AudioPlayerErrorListener());
        mediaPlayer.setOnPreparedListener(new AudioPreparedListener());
        Slider slider = ((Slider) seekBar.getValue());
        slider.addOnSliderTouchListener(new SeekListener(this));
        Slider slider2 = ((Slider) seekBar.getValue());
        slider2.addOnChangeListener(new SliderChangeListener3(0, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // reset and release are wrapped separately, so an exception from reset is swallowed and
        // release still runs.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
            }
        } catch (Throwable t) {
            ResultKt.createFailure(t);
        }
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch (Throwable t) {
            ResultKt.createFailure(t);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Playback is paused only if it was wanted. A track the user paused therefore stays paused
        // after onResume, while a playing one resumes because onResume sets the flag back to true.
        this.resumeAfterPause = playWhenReady;
        if (resumeAfterPause) {
            playWhenReady = false;
            updatePlayback();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (resumeAfterPause) {
            playWhenReady = true;
            updatePlayback();
        }
    }

    /**
     * Brings the player in line with playWhenReady. After prepareSource, it either starts the
     * player with the progress runnable posted at once and shows the pause icon, or calls
     * pausePlayback. Exceptions are printed and swallowed.
     */
    public final void updatePlayback() {
        try {
            prepareSource();
            if (playWhenReady) {
                // The isPlaying guard keeps repeated updatePlayback calls during playback from
                // posting the runnable again or restarting the player.
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    ((Handler) progressHandler.getValue()).postDelayed(progressRunnable, 0L);
                    mediaPlayer.start();
                }
                ((MaterialButton) playPauseButton.getValue()).setIconResource(R.drawable.ic_music_pause);
            } else {
                pausePlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void prepareSource() {
        try {
            if (playbackState == -1) {
                trackEvent("开始播放", null);
            } else if (playbackState < 0) {
                trackEvent("下一首", null);
            } else if (playbackState > 0) {
                trackEvent("上一首", null);
            }

            if (playbackState != 0) {
                // Cleared before loading, so a later updatePlayback, such as after onResume,
                // reuses the prepared player instead of reloading it.
                playbackState = 0;
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                }
                if (StringsKt.startsWith(filePath, "content://", false)) {
                    if (mediaPlayer != null) {
                        mediaPlayer.setDataSource(this, Uri.parse(filePath), null);
                    }
                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer.setDataSource(filePath);
                    }
                }
                if (mediaPlayer != null) {
                    mediaPlayer.prepare();
                }
                if (mediaPlayer != null) {
                    try {
                        // Formats milliseconds as mm:ss. For example, 125000 ms gives 125000/60000
                        // = 2 minutes and 125 % 60 = 5 seconds, so "02:05". Minutes are not
                        // capped, so 100 minutes prints "100:00", and a failure here keeps the
                        // previous text.
                        durationText = String.format("%02d:%02d", Arrays.copyOf(new Object[]{
                                mediaPlayer.getDuration() / 60000,
                                (mediaPlayer.getDuration() / 1000) % 60
                        }, 2));
                    } catch (Throwable t) {
                        ResultKt.createFailure(t);
                    }
                }
            }
        } catch (Exception e) {
            // A load failure leaves durationText unchanged and shows "00:00" in red on
            // durationView instead.
            e.printStackTrace();
            ((TextView) durationView.getValue()).setText("00:00");
            TextView durationTv = (TextView) durationView.getValue();
            if (durationTv != null) {
                durationTv.setTextColor(durationTv.getContext().getColor(R.color.default_red));
            }
        }
    }

    /**
     * Only a player that is actually playing is paused and has the runnable removed. The play icon
     * is set in every case, so the button shows the paused state even when nothing was playing.
     */
    public final void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            ((Handler) progressHandler.getValue()).removeCallbacks(progressRunnable);
            mediaPlayer.pause();
        }
        ((MaterialButton) playPauseButton.getValue()).setIconResource(R.drawable.ic_music_play);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Passes every touch to the DetectTouchUtils hook before normal dispatch continues.
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", ev);
        return super.dispatchTouchEvent(ev);
    }
}

/*
 * Shows a bottom-anchored, non-cancelable dialog while a video export of a timeline writes a
 * timestamped MP4, and reports its progress as a percentage. The constructor fixes the output
 * path, and onCreate inflates the views and builds the VideoExportThread. show() starts that
 * thread after Dialog.show has run onCreate, so the thread exists by the time it is checked.
 * updateProgress refreshes both the text and the bar. The dismissible flag turns dismiss into a
 * no-op once the window has been detached.
 */
package com.rallevex.recgo;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Size;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.rallevex.player.model.Timeline;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.Locale;

public final class CompressProgressDialog extends Dialog {
    public final MediaLoader playerContext;
    public final MediaPlayer2 playerSession;
    public final Timeline timeline;
    public final File outputFile;
    public final String folderName;
    public final Size outputSize;
    public final int frameRate;
    public final int progressResId;
    public final ValueCallback3 onFinished;
    public VideoExportThread mediaExporter;
    public TextView tvProgress;
    public MaterialButton btnCancel;
    public ProgressBar progressBar;
    /**
     * True from construction and after each window attach, false after detach; it gates dismiss().
     */
    public boolean dismissible;

    public CompressProgressDialog(MediaLoader playerContext, MediaPlayer2 playerSession, Timeline timeline, Size size, int frameRate, int progressText, ValueCallback3 onFinished) {
        super(playerContext.mContext, R.style.BottomDialog);
        File file;
        this.playerContext = playerContext;
        this.playerSession = playerSession;
        this.timeline = timeline;
        this.folderName = "Recgo";
        this.outputSize = size;
        this.frameRate = frameRate;
        this.progressResId = progressText;
        this.onFinished = onFinished;
        // API 29 and later write to the app's own Movies directory; older versions use a Recgo
        // folder inside the shared public Movies directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        } else {
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Recgo");
        }
        File file2 = file;
        if (!file2.exists()) {
            file2.mkdirs();
        }
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        // The file name is the current time as year_month_day_hour_minute_second with zero-padded
        // fields, followed by .mp4.
        String format = fileNameFormat.format(gregorianCalendar.getTime());
        this.outputFile = new File(file2, format.concat(".mp4"));
        this.dismissible = true;
    }

    @Override
    public final void dismiss() {
        if (this.dismissible) {
            super.dismiss();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.dismissible = true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            // Keeps the display awake during the export.
            window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        setContentView(R.layout.dialog_export);
        this.tvProgress = (TextView) findViewById(R.id.tv_progress);
        this.btnCancel = (MaterialButton) findViewById(R.id.btn_cancel);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        String lowerCase = DensityUtils.getLocaleTag(this.playerContext.mContext).toLowerCase();
        // When the locale tag is Japanese, the cancel label drops to 10sp; other languages keep
        // the size from the layout.
        if (lowerCase.equals("ja")) {
            this.btnCancel.setTextSize(10.0f);
        }
        String absolutePath = this.outputFile.getAbsolutePath();
        this.mediaExporter = new VideoExportThread(this.playerContext, this.playerSession, this.timeline, this.folderName, absolutePath, this.outputSize, this.frameRate, new ClipRangeListener(17, this));
        // Cancel is message 3 of the export thread: it stops playback, deletes the partial file and
        // reports completion with no error, which closes this dialog.
        this.btnCancel.setOnClickListener(new ClickActionListener(20, this));
        // Back presses and outside touches do not close the dialog; it closes only through
        // dismiss().
        setCancelable(false);
        Window window2 = getWindow();
        if (window2 != null) {
            // Full width, wrap-content height, anchored to the bottom.
            window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window2.setGravity(Gravity.BOTTOM);
        }
        // Starts the display at 0.00%; this call needs the views looked up above.
        updateProgress(0.0f);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.dismissible = false;
    }

    @Override
    public final void show() {
        super.show();
        // The isAlive check stops a repeated show() during the export from calling start() a
        // second time, which Thread rejects.
        if (!this.mediaExporter.isAlive()) {
            this.mediaExporter.start();
        }
    }

    public final void updateProgress(float progress) {
        TextView textView = this.tvProgress;
        Context context = getContext();
        int textRes = this.progressResId;
        // A non-positive resource id falls back to R.string.export_progress, which receives the
        // formatted percentage as its one argument.
        if (textRes <= 0) {
            textRes = R.string.export_progress;
        }
        // For example, 37.5f becomes "37.50%" in the text, formatted with the default locale,
        // while the bar gets 37 because the cast truncates.
        textView.setText(context.getString(textRes, String.format("%.02f%%", Arrays.copyOf(new Object[]{Float.valueOf(progress)}, 1))));
        this.progressBar.setProgress((int) progress);
    }

    /**
     * Locale.US keeps the digits ASCII whatever the device language; all dialogs share this one
     * instance.
     */
    public static final SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US);
}

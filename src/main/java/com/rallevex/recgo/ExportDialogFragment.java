/*
 * Runs one audio export for each showing. onAttach fetches the record controller, onCreate sets
 * the style and blocks back-press and outside cancels, and onViewCreated binds the views, shows 0%
 * and launches the export. The export runs on the IO dispatcher, while updateProgress touches
 * views directly and so must be called on the main thread; close posts the dismissal there itself.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Dispatchers;

import java.util.Locale;

/**
 * Progress dialog of the audio export of AudioEditActivity. Once shown it copies the audio of
 * filePath between startTimeUs and endTimeUs on a background coroutine (AudioExportCoroutine),
 * shows the progress, and stops when its cancel button is tapped. The saved record is reported to
 * callback as (path, title).
 */
public final class ExportDialogFragment extends DialogFragment {
    /**
     * filePath, the time range and callback must be set before the dialog is shown, because the
     * export that reads them starts in onViewCreated.
     */
    public String filePath;
    public long startTimeUs;
    public long endTimeUs;
    public Function2 callback;
    public RecordController recordContext;
    /**
     * ViewModelLazy takes the store, factory and extras producers in that order, here
     * ActivityStoreProvider2 kinds 0, 2 and 1; the view model is created on the first get.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CompressViewModel.class),
            new ActivityStoreProvider2(this, 0), new ActivityStoreProvider2(this, 2), new ActivityStoreProvider2(this, 1));
    public TextView tvProgress;
    public ProgressBar progressBar;
    /** Set by the cancel button; the export checks it between samples. */
    public boolean buttonClicked;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The application must be a ComponentHolder whose component is a MultiInterfaceHolder;
        // otherwise a cast throws ClassCastException.
        MultiInterfaceHolder component = (MultiInterfaceHolder) ((ComponentHolder) context.getApplicationContext()).generatedComponent();
        // Resolved here and not in a field initialiser, because a context first becomes available
        // in onAttach.
        recordContext = (RecordController) component.lazySecond.get();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        // Only the cancel button closes the dialog while the export runs.
        setCancelable(false);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_export, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvProgress = view.findViewById(R.id.tv_progress);
        progressBar = view.findViewById(R.id.progress_bar);
        ViewUtils.setClickListener(view.findViewById(R.id.btn_cancel), new ButtonStateCallback(this, 0));
        // Resets the label and bar to 0 before the export reports anything.
        updateProgress(0.0F);
        // Launched in the fragment's lifecycle scope, so destroying the fragment cancels the
        // export.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), null,
                new AudioExportCoroutine(this, null), 2);
    }

    /** Shows a fraction 0..1 of the export as a percentage, e.g. 0.425 as "42.50%". */
    public final void updateProgress(float fraction) {
        float percent = fraction * 100;
        tvProgress.setText(getString(R.string.export_progress, String.format(Locale.getDefault(), "%.02f%%", percent)));
        // The cast truncates, so 42.5 puts the bar at 42 while the text shows 42.50%.
        progressBar.setProgress((int) percent);
    }

    /** Reports a step of the export ("成功", "失败", "取消") under the audio edit page. */
    public final void logEvent(String status) {
        Analytics2.INSTANCE.logEventWithLocale(requireContext(), "VideoToAudioPage", status);
    }

    /** Dismisses the dialog; the export's callbacks call this from its background thread. */
    public final void close() {
        // Posting to the main looper lets background callers close the dialog.
        // dismissAllowingStateLoss avoids the exception that dismiss throws once the fragment's
        // state is saved.
        new Handler(Looper.getMainLooper()).post(this::dismissAllowingStateLoss);
    }
}

/*
 * Shows a non-cancelable, frameless dialog stretched across the bottom of the screen, with a
 * progress label, a progress bar and a cancel button. On the first onViewCreated it wraps the file
 * path, the callback passed in and two callbacks bound to this dialog into an UploadState. It
 * wires the cancel button to that state and starts the work on a new thread. updateProgress writes
 * a 0 to 1 fraction into both the label and the bar, so it depends on onViewCreated having found
 * the views. A dialog restored with saved state dismisses itself instead of starting the work
 * again.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.util.Locale;

public final class RepairingDialog extends AppCompatDialogFragment {
    /**
     * This layout is inflated in onCreateView and must contain tv_progress, progress_bar and
     * btn_cancel.
     */
    public final int layoutRes = R.layout.dialog_record_repairing;

    public final String mp4Dir;

    public final AdCallback repairSettings;

    public TextView progressText;

    public ProgressBar progressBar;

    public MaterialButton cancelButton;

    public final RepairDialogBuilder repairOptions;

    /**
     * The block runs once on a fresh RepairDialogBuilder before it is stored. A null mp4Dir makes
     * Kotlin's check throw before any field is set.
     */
    public RepairingDialog(final String mp4Dir, final AdCallback repairSettings, LambdaDispatcher block) {
        super();
        Intrinsics.checkNotNullParameter(mp4Dir, "mp4Dir");
        this.mp4Dir = mp4Dir;
        this.repairSettings = repairSettings;
        final RepairDialogBuilder builder = new RepairDialogBuilder();
        block.invoke(builder);
        this.repairOptions = builder;
    }

    /** Used when the fragment manager rebuilds the dialog; with no folder or callbacks, it closes at once. */
    public RepairingDialog() {
        this.mp4Dir = "";
        this.repairSettings = null;
        this.repairOptions = new RepairDialogBuilder();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle is called in onCreate because the style must be set before the dialog is built.
        // setCancelable(false) stops the back key and outside taps from closing the dialog, so
        // only code can dismiss it.
        this.setStyle(STYLE_NO_FRAME, R.style.DefTransparentDialogTheme);
        this.setCancelable(false);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(layoutRes, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                final WindowManager.LayoutParams layoutParams = window.getAttributes();
                if (layoutParams != null) {
                    // Full width, anchored to the bottom of the screen
                    layoutParams.gravity = 80;
                    layoutParams.width = -1;
                    final Dialog currentDialog = this.getDialog();
                    if (currentDialog != null) {
                        final Window currentWindow = currentDialog.getWindow();
                        if (currentWindow != null) {
                            // Changing the params object alone does not update the window, so it
                            // is written back with setAttributes.
                            currentWindow.setAttributes(layoutParams);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onCreate(savedInstanceState);
        // This early return leaves the views unset, so updateProgress must not be called for a
        // restored dialog.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }
        progressText = view.findViewById(R.id.tv_progress);
        progressBar = view.findViewById(R.id.progress_bar);
        cancelButton = view.findViewById(R.id.btn_cancel);
        // A maximum of 10000 gives two decimal places of percent. For example, a fraction of
        // 0.1234 puts the bar at 1234 and the label at 12.34%.
        progressBar.setMax(10000);
        updateProgress(0.0F);
        final Context context = requireContext();
        FragmentAction repairTask = new FragmentAction(RepairingDialog.this, 1);
        File mp4 = new File(mp4Dir);
        RepairCallback errorHandler = new RepairCallback(RepairingDialog.this, 2);
        AdCallback settings = repairSettings;
        final UploadState repairState = new UploadState(context, mp4, settings, repairTask, errorHandler);
        final ClickListener clickListener = new ClickListener(6, repairState);
        // The cancel listener is attached before the thread starts, so the user can already cancel
        // once the work is running.
        cancelButton.setOnClickListener(clickListener);
        TaskRunnable2 task = new TaskRunnable2(23, repairState);
        // The work runs off the main thread.
        new Thread(task).start();
    }

    @Override
    public final void dismiss() {
        // dismissAllowingStateLoss does not throw when it is called after the fragment's state has
        // been saved.
        dismissAllowingStateLoss();
    }

    public final void updateProgress(final float progress) {
        final TextView textView;
        textView = this.progressText;
        // Locale.US keeps a dot as the decimal separator, so 0.5 shows as 50.00%. The cast to int
        // truncates, so 0.12345 sets the bar to 1234.
        textView.setText(this.getString(R.string.record_repairing, String.format(Locale.US, "%.02f%%", progress * 100.00F)));
        this.progressBar.setProgress((int) (10000 * progress));
    }
}

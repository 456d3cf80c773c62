package com.rallevex.recgo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.rallevex.player.ui.record.CameraParentView;

/** View binding of layout/pip_record (the editor's picture-in-picture recording panel). */
public final class PipRecordBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final CameraParentView cameraParent;
    @NonNull
    public final MaterialButton stopButton;
    @NonNull
    public final MaterialButton pauseButton;
    @NonNull
    public final TextView currentTimeText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView progressTimeText;
    @NonNull
    public final TextView durationText;

    private PipRecordBinding(@NonNull FrameLayout rootView, @NonNull CameraParentView cameraParent,
            @NonNull MaterialButton stopButton, @NonNull MaterialButton pauseButton,
            @NonNull TextView currentTimeText, @NonNull ProgressBar progressBar,
            @NonNull TextView progressTimeText, @NonNull TextView durationText) {
        this.rootView = rootView;
        this.cameraParent = cameraParent;
        this.stopButton = stopButton;
        this.pauseButton = pauseButton;
        this.currentTimeText = currentTimeText;
        this.progressBar = progressBar;
        this.progressTimeText = progressTimeText;
        this.durationText = durationText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PipRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PipRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.pip_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PipRecordBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.camera_parent;
            CameraParentView cameraParent = ViewBindings.findChildViewById(rootView, id);
            if (cameraParent == null) break missingId;
            id = R.id.btn_pip_stop;
            MaterialButton stopButton = ViewBindings.findChildViewById(rootView, id);
            if (stopButton == null) break missingId;
            id = R.id.btn_pip_pause;
            MaterialButton pauseButton = ViewBindings.findChildViewById(rootView, id);
            if (pauseButton == null) break missingId;
            id = R.id.tv_pip_current_time;
            TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
            if (currentTimeText == null) break missingId;
            id = R.id.pip_progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;
            id = R.id.tv_pip_progress_time;
            TextView progressTimeText = ViewBindings.findChildViewById(rootView, id);
            if (progressTimeText == null) break missingId;
            id = R.id.tv_pip_duration;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) break missingId;
            return new PipRecordBinding((FrameLayout) rootView, cameraParent, stopButton, pauseButton,
                    currentTimeText, progressBar, progressTimeText, durationText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds the views of the recording panel and no bound state. inflate goes through DataBindingUtil,
 * whose mapper builds this class with the panel's views. The dirty flag follows the same cycle as
 * the other variable-free bindings here: invalidateAll sets it to 1 and requests a rebind, and
 * executeBindings clears it, since there is nothing to write to views.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.button.MaterialButton;
import com.rallevex.player.ui.record.CameraParentView;

/**
 * Binding of fragment_pip_record (the editor's picture-in-picture recording panel), built by the
 * player.ui module's mapper: slot 1 the stop button, 2 the camera view, 3 its frame, 4 the
 * progress bar, 5 the current time, 6 the divider, 7 the progress time, 8 the pause button,
 * 9 the duration. The layout binds no variables.
 */
public final class FragmentPipRecordBinding extends BaseDataBinding {
    /**
     * Static id-to-slot table shared by all instances; slots 3 and 6 (fl_pip_camera,
     * tv_pip_divider) are mapped but get no field in this class.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    /**
     * Each view field is final and set once by the constructor, so callers read the panel's views
     * straight from the binding.
     */
    public final MaterialButton stopButton;
    public final MaterialButton pauseButton;
    public final ProgressBar progressBar;
    public final AppCompatTextView currentTimeText;
    public final AppCompatTextView progressTimeText;
    public final AppCompatTextView durationText;
    public final CameraParentView cameraParent;

    static {
        viewsWithIds.put(R.id.btn_pip_stop, 1);
        viewsWithIds.put(R.id.camera_parent, 2);
        viewsWithIds.put(R.id.fl_pip_camera, 3);
        viewsWithIds.put(R.id.pip_progress_bar, 4);
        viewsWithIds.put(R.id.tv_pip_current_time, 5);
        viewsWithIds.put(R.id.tv_pip_divider, 6);
        viewsWithIds.put(R.id.tv_pip_progress_time, 7);
        viewsWithIds.put(R.id.btn_pip_pause, 8);
        viewsWithIds.put(R.id.tv_pip_duration, 9);
    }

    public FragmentPipRecordBinding(DataBindingComponent component, View root, MaterialButton stopButton,
            MaterialButton pauseButton, ProgressBar progressBar, AppCompatTextView currentTimeText,
            AppCompatTextView progressTimeText, AppCompatTextView durationText, CameraParentView cameraParent) {
        super(component, root, 0);
        this.stopButton = stopButton;
        this.pauseButton = pauseButton;
        this.progressBar = progressBar;
        this.currentTimeText = currentTimeText;
        this.progressTimeText = progressTimeText;
        this.durationText = durationText;
        this.cameraParent = cameraParent;
    }

    /** Inflates layout/fragment_pip_record (PipRecordFragment's panel) through the app's data-binding mapper. */
    public static FragmentPipRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The returned type comes from the call's target type; when attachToParent is true the
        // inflated root is added to parent, otherwise parent only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_pip_record, parent, attachToParent);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Clearing under the lock makes hasPendingBindings report false once a pass has run.
            this.dirtyFlags = 0L;
        }
    }
}

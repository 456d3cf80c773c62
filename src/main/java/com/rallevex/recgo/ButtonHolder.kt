/*
 * Runs one media copy behind a dialog. The save tap locks the button, shows the progress bar and
 * starts the copy on an IO coroutine tied to the dialog's lifecycle; the copy then reports back
 * through updateProgress, finishDialog or handleSaveFailed. finished and canceled let the copy and
 * the dialog tell a normal end from an early close.
 */
package com.rallevex.recgo

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The 'save a copy' progress dialog: its save button copies [sourceUri] into a new media file
 * named [fileName] (MediaCopyAction), while ActionDispatcher kind 2 moves [progressView] along the
 * copied share of [durationMs]. Closing the dialog before the copy ends marks it [canceled].
 */
class ButtonHolder : DialogFragment() {
    @JvmField var fileName: String? = null
    @JvmField var sourceUri: String = ""
    @JvmField var durationMs: Long = 0
    /**
     * Set by finishDialog before the dismiss, so onDismiss does not count that close as a cancel.
     */
    @JvmField var finished = false
    @JvmField var canceled = false
    @JvmField var clicked = false
    /** The caller's callback (RecordActionHandler 1 sets SaveDialogCallback 2); nothing calls it. */
    @JvmField var callback: ValueCallback3? = null
    lateinit var saveButton: MaterialButton
    lateinit var progressView: LinearProgressIndicator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_save_copy, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both views are required: lateinit fields cannot take a missing id.
        saveButton = view.findViewById(R.id.btn_save)
        progressView = view.findViewById(R.id.progress_bar)
        saveButton.setOnClickListener {
            LambdaDispatcher(kind = 7, target = this).invoke(it)
            // Locked so a second tap cannot start another copy while one runs; handleSaveFailed
            // unlocks it.
            saveButton.isClickable = false
            progressView.show()
            // The copy runs off the main thread. updateProgress, finishDialog and handleSaveFailed
            // touch views, so a caller on the copy's thread must post them to the main thread.
            lifecycleScope.launch(Dispatchers.IO) { MediaCopyAction(this@ButtonHolder).run() }
        }
    }

    /** Shows [value] (0..1) of the copy. */
    fun updateProgress(value: Float) {
        // The fraction becomes a whole percent, truncated: 0.375 shows 37. false sets the value
        // without animating.
        progressView.setProgressCompat((value * 100).toInt(), false)
    }

    fun finishDialog() {
        finished = true
        // This works even after the state is saved, such as when the copy ends while the app is in
        // the background.
        dismissAllowingStateLoss()
    }

    /** After a failed save the button offers another try. */
    fun handleSaveFailed() {
        progressView.hide()
        saveButton.setText(R.string.save_fail)
        saveButton.isClickable = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Any close before finishDialog, such as back, an outside tap or the fragment manager,
        // marks the copy canceled.
        if (!finished) canceled = true
        super.onDismiss(dialog)
    }
}

/*
 * Keeps the title and progress in fields as well as on the live dialog. Values set before
 * onCreateDialog are applied when the dialog is built, and later ones update it in place.
 * progressBar is held only while the view exists, so setProgress after onDestroyView only records
 * the value. Both setters return the fragment for chaining.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A progress dialog (title and a 0..100 bar); cancelling it runs the cancel listener. */
class DownloadDialogFragment : DialogFragment() {
    private var title: String? = null
    private var progress = 0
    private var progressBar: ProgressBar? = null
    private var onCancel: (() -> Unit)? = null

    fun setOnCancelListener(listener: () -> Unit) {
        onCancel = listener
    }

    fun setTitle(title: String): DownloadDialogFragment {
        // Before the dialog exists, or if it is not an AlertDialog, only the field changes, and
        // onCreateDialog reads it later.
        this.title = title
        (dialog as? AlertDialog)?.setTitle(title)
        return this
    }

    fun setProgress(progress: Int): DownloadDialogFragment {
        this.progress = progress
        // The bar's max is 100, so 50 shows half full.
        progressBar?.progress = progress
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bar = ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal)
        bar.max = 100
        bar.progress = progress
        // The padding is 24 dp, which is 72 px at density 3.
        val padding = (24 * resources.displayMetrics.density).toInt()
        bar.setPadding(padding, padding, padding, padding)
        progressBar = bar
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setView(bar)
            .create()
    }

    /**
     * This runs only when the dialog is cancelled, not when it is dismissed in code.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancel?.invoke()
    }

    override fun onDestroyView() {
        // Cleared so that setProgress after the view is gone does not touch a bar that no longer
        // shows.
        progressBar = null
        super.onDestroyView()
    }
}

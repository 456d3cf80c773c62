/*
 * One class serves both buttons, chosen by kind. The send branch shows the progress bar and runs
 * submitFeedback in the fragment's lifecycle scope, so destroying the fragment cancels the
 * sending.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The feedback screen's buttons: kind 0 goes back, kind 1 sends the feedback (once at a time:
 * initialized stays set while a sending runs, and a failed sending clears it again).
 */
class FeqClickListener(val fragment: FeqFragment, val kind: Int) : ValueCallback3 {
    override fun invoke(obj: Any?): Any? {
        if (kind == 0) {
            fragment.requireActivity().finish()
        } else if (!fragment.initialized) {
            fragment.initialized = true
            fragment.getBinding().progressBar.visibility = View.VISIBLE
            fragment.lifecycleScope.launch { submitFeedback(fragment) }
        }
        return kotlin.Unit
    }
}

/*
 * Routes each window-insets pass on a fragment's root view to the open onApplyInsets hook, which
 * does nothing unless a subclass overrides it.
 */
package com.rallevex.recgo

import android.os.Bundle
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/** The base of the app's plain fragments: hands the system-bar insets of the fragment's view to [onApplyInsets]. */
abstract class BaseFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            onApplyInsets(v, insets.getInsets(WindowInsetsCompat.Type.systemBars()))
            // The insets are returned unconsumed, so the root's child views still receive them
            // after the hook.
            insets
        }
    }

    open fun onApplyInsets(view: View, insets: Insets) {
    }
}

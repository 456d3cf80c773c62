/*
 * Opens a DialogFragment that inflates a layout chosen by the caller, shows a title and a close
 * button, and places a fragment built by the caller in its container. showDialog puts the plain
 * values (destination tag, title, layout id) into the arguments and hands the two lambdas straight
 * to fields, so only the arguments outlive a re-creation. HostDialog then uses them across its
 * lifecycle: onCreate sets the frameless theme, onCreateDialog hooks back, onCreateView inflates,
 * onViewCreated fills in the title, close button and content, and onDismiss reports the close.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Shows a fragment in a full-screen dialog with a title and a close button. */
object ViewModelDialogHelper {

    /**
     * The initial destination serves twice: as the dialog's tag in fragMgr and as the tag of the
     * root fragment inside it. The lambdas are assigned before show(), so the lifecycle callbacks
     * find them.
     */
    @JvmStatic
    fun showDialog(
        fragMgr: FragmentManager,
        initialDestination: String,
        title: String,
        @LayoutRes layout: Int,
        rootFragmentFactory: () -> Fragment,
        onVisibilityChanged: () -> Boolean,
    ): HostDialog {
        val dialog = HostDialog()
        dialog.arguments = Bundle().apply {
            putString(KEY_DESTINATION, initialDestination)
            putString(KEY_TITLE, title)
            putInt(KEY_LAYOUT, layout)
        }
        dialog.rootFragmentFactory = rootFragmentFactory
        dialog.onVisibilityChanged = onVisibilityChanged
        dialog.show(fragMgr, initialDestination)
        return dialog
    }

    private const val KEY_DESTINATION = "destination"
    private const val KEY_TITLE = "title"
    private const val KEY_LAYOUT = "layout"

    /**
     * The dialog: layout (dialog_fullscreen: btn_close, tv_dialog_title, dialog_container) with the
     * root fragment in the container. Back asks onVisibilityChanged whether the page handles it;
     * if not, the dialog closes.
     */
    class HostDialog : DialogFragment() {
        /**
         * Held only in memory. A dialog rebuilt by the system starts with null here, which
         * onCreate takes as the signal to close.
         */
        var rootFragmentFactory: (() -> Fragment)? = null
        /**
         * Answers whether the page handled back: true keeps the dialog open, false or null
         * dismisses it.
         */
        var onVisibilityChanged: (() -> Boolean)? = null
        /**
         * Runs only for the close button, before dismiss; back presses do not call it.
         */
        private var onClose: (() -> Unit)? = null
        /**
         * Invoked from onDismiss, so it runs however the dismissal began: close button, back, or a
         * call to dismiss.
         */
        private var onDismissCallback: (() -> Unit)? = null

        fun setOnCloseListener(listener: () -> Unit) {
            onClose = listener
        }

        fun setOnDismissCallback(callback: () -> Unit) {
            onDismissCallback = callback
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // STYLE_NO_FRAME with a no-action-bar theme lets the inflated layout fill the window
            // without the platform dialog's frame or title.
            setStyle(STYLE_NO_FRAME, android.R.style.Theme_DeviceDefault_Light_NoActionBar)
            // The factories do not survive a re-creation: a restored dialog closes.
            if (rootFragmentFactory == null) dismissAllowingStateLoss()
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialog = super.onCreateDialog(savedInstanceState)
            (dialog as? ComponentDialog)?.onBackPressedDispatcher?.addCallback(this) {
                if (onVisibilityChanged?.invoke() != true) dismiss()
            }
            return dialog
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(requireArguments().getInt(KEY_LAYOUT), container, false)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // The layout must contain tv_dialog_title and btn_close; both are used without a null
            // check.
            view.findViewById<TextView>(R.id.tv_dialog_title).text = requireArguments().getString(KEY_TITLE)
            view.findViewById<View>(R.id.btn_close).setOnClickListener {
                onClose?.invoke()
                dismiss()
            }
            // No factory means onCreate has already asked this restored dialog to close, so no
            // content is added.
            val factory = rootFragmentFactory ?: return
            // With saved state, the child fragment manager restores its own fragment, so the root
            // is added only on a first creation.
            if (savedInstanceState == null) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.dialog_container, factory(), requireArguments().getString(KEY_DESTINATION))
                    .commit()
            }
        }

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            onDismissCallback?.invoke()
        }
    }
}

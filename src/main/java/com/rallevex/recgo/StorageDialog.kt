/*
 * A bottom sheet that inflates dialog_storage and wires the close button to dismiss. It then
 * launches prepareData on the IO dispatcher in the view lifecycle's scope, passing a
 * DispatchingFunction bound to this dialog and the root view. The record controller is taken from
 * the application's generated component in onAttach, so it is set before any view exists.
 * buildSpannedText is a shared helper that styles a label and value pair.
 */
package com.rallevex.recgo

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The record tab's storage sheet (RecordPanelAction kind 2): the used share as a ring, total, used
 * and free space, the current recording parameters and the recording time the free space holds.
 * The storage figures are read off the main thread and filled in by DispatchingFunction kind 11.
 */
class StorageDialog : BottomSheetDialogFragment() {
    @JvmField
    val progressDrawable = LazyValue<Any?>(FrameTicker(8, this))

    lateinit var recordContext: RecordController

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = (context.applicationContext as ComponentHolder).generatedComponent() as MultiInterfaceHolder
        // recordContext is lateinit, so reading it before onAttach throws
        // UninitializedPropertyAccessException.
        recordContext = component.lazySecond.get() as RecordController
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_storage, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_close).setOnClickListener { dismiss() }
        val fill = DispatchingFunction(this, 11, view)
        // The job belongs to the view lifecycle, so it is cancelled when the sheet's view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { prepareData(requireContext(), fill) }
    }

    companion object {
        /** [label] in the label style, then [value] in the value style; mode 1 puts the value on its own line. */
        @JvmStatic
        fun buildSpannedText(
            labelSize: AbsoluteSizeSpan, labelColor: ForegroundColorSpan,
            valueSize: AbsoluteSizeSpan, valueColor: ForegroundColorSpan,
            label: String, value: String, mode: Int
        ): CharSequence {
            val text = SpannableStringBuilder(label)
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later, such as the newline and the
            // value, out of the label's style.
            text.setSpan(labelSize, 0, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(labelColor, 0, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (mode == 1) text.append('\n')
            // start is taken after the optional newline, so the value's spans cover only the
            // value. For example, label "Free" with value "2 GB" in mode 1 gives spans 0..4 and
            // 5..9, and the newline stays unstyled.
            val start = text.length
            text.append(value)
            text.setSpan(valueSize, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(valueColor, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return text
        }
    }
}

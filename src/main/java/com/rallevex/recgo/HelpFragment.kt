package com.rallevex.recgo

import androidx.fragment.app.Fragment

/** The record tab's help page (opened by RecordFragment's help button). */
class HelpFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance() = HelpFragment()
    }
}

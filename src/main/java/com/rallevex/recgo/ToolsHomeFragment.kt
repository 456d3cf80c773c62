package com.rallevex.recgo

import androidx.fragment.app.Fragment

/** The record tab's tools page (opened by RecordFragment's tools button). */
class ToolsHomeFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance() = ToolsHomeFragment()
    }
}

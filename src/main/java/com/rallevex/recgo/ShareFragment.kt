package com.rallevex.recgo

import androidx.fragment.app.Fragment

/** The record tab's share page (opened by RecordFragment's share button). */
class ShareFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance() = ShareFragment()
    }
}

package com.rallevex.recgo

import androidx.fragment.app.Fragment

/** The record tab's Christmas offer web page (opened by RecordFragment's Christmas button). */
class WebFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newChristmas() = WebFragment()
    }
}

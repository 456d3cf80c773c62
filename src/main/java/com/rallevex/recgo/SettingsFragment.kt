package com.rallevex.recgo

import androidx.fragment.app.Fragment

/** The record tab's settings page (opened by RecordFragment's settings button). */
class SettingsFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance() = SettingsFragment()
    }
}

/*
 * Wires three buttons on a fixed layout. Close pops the parent fragment manager's back stack. Each
 * tool button runs a new DismissAction with its request code and kind 1 from this fragment.
 */
package com.rallevex.recgo

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * The record tab's tools page (opened by RecordFragment's tools button): the tools that work on a picked video open
 * the media picker with the studio's request code for that tool (7 compression, 8 to audio; DismissAction kind 1 asks
 * for the media permissions first); close goes back to the record tab.
 */
class ToolsHomeFragment : Fragment(R.layout.fragment_tools_home) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_close).setOnClickListener { parentFragmentManager.popBackStack() }
        view.findViewById<View>(R.id.btn_video_compression).setOnClickListener { DismissAction(7, 1, this).invoke() }
        view.findViewById<View>(R.id.btn_transfer_audio).setOnClickListener { DismissAction(8, 1, this).invoke() }
    }

    /**
     * newInstance takes no arguments, so the fragment needs no bundle when it is recreated.
     */
    companion object {
        @JvmStatic
        fun newInstance() = ToolsHomeFragment()
    }
}

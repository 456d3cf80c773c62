/*
 * Configures the bottom sheet of a BottomSheetDialog when it is shown, with the setup chosen by
 * type. Type 2 collapses the sheet with a peek height equal to the sheet's current height, then
 * asks the layout above the coordinator to lay out again. Every other type expands the sheet and
 * adds a SheetCallback that receives the behavior. The dialog must be a BottomSheetDialog that
 * contains design_bottom_sheet, or the cast or the !! throws.
 */
package com.rallevex.recgo

import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class OnShowListener(private val type: Int) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        // Callback codes do not always match type. Types 0 and 1 pass 0 and 1, type 3 passes 2,
        // type 4 passes 3, and any other type except 2 passes 4.
        when (type) {
            0 -> {
                // design_bottom_sheet is the Material library's container for the sheet content.
                val bottomSheet = (di as BottomSheetDialog)
                    .findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                BottomSheetBehavior.from(bottomSheet).let {
                    it.state = BottomSheetBehavior.STATE_EXPANDED
                    it.addBottomSheetCallback(SheetCallback(0, it))
                }
            }
            1 -> {
                val bottomSheet = (di as BottomSheetDialog)
                    .findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                BottomSheetBehavior.from(bottomSheet).let {
                    it.state = BottomSheetBehavior.STATE_EXPANDED
                    it.addBottomSheetCallback(SheetCallback(1, it))
                }
            }
            2 -> {
                val bottomSheet = (di as BottomSheetDialog)
                    .findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                BottomSheetBehavior.from(bottomSheet).let {
                    it.state = BottomSheetBehavior.STATE_COLLAPSED
                    // Using the height at show time as the peek height makes the collapsed state
                    // show the sheet at that height; the requestLayout that follows applies it.
                    it.peekHeight = bottomSheet.height
                    (bottomSheet.parent as CoordinatorLayout).parent.requestLayout()
                }
            }
            3 -> {
                val bottomSheet = (di as BottomSheetDialog)
                    .findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                BottomSheetBehavior.from(bottomSheet).let {
                    it.state = BottomSheetBehavior.STATE_EXPANDED
                    it.addBottomSheetCallback(SheetCallback(2, it))
                }
            }
            4 -> {
                val bottomSheet = (di as BottomSheetDialog)
                    .findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                BottomSheetBehavior.from(bottomSheet).let {
                    it.state = BottomSheetBehavior.STATE_EXPANDED
                    it.addBottomSheetCallback(SheetCallback(3, it))
                }
            }
            else -> {
                // Covers every type outside 0 to 4.
                val bottomSheet = (di as BottomSheetDialog)
                    .findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                BottomSheetBehavior.from(bottomSheet).let {
                    it.state = BottomSheetBehavior.STATE_EXPANDED
                    it.addBottomSheetCallback(SheetCallback(4, it))
                }
            }
        }
    }

}

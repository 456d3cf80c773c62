package com.rallevex.recgo

import kotlin.Unit
import com.rallevex.media.AlbumActivity
import com.rallevex.media.MediaFragment
import com.rallevex.recgo.PermissionRequests.requestPermissions

class ValueProvider3(val fragment: MediaFragment, i: Int) : Provider3 {
    val index = i

    /**
     * Index 0 returns the count of items picked before the picker opened, 1 checks the selection limit, and any other value requests
     * camera permission.
     */
    override fun invoke(): Any {
        return when (index) {
            0 -> fragment.viewModel.selectedCount
            1 -> {
                // This cast throws if the host activity is not an AlbumActivity.
                fragment.activity as AlbumActivity
                // True while fewer items are selected than maxCount; at the limit, such as 9 of 9,
                // the alert is shown and false is returned.
                val isWithinMaxCount = !(fragment.viewModel.selectList.value!!.size >= (fragment.viewModel.maxSelectCount.value!!).toInt())
                if (!isWithinMaxCount) {
                    val dialog = DialogBuilder.create(R.layout.dialog_sys_album_alert_one,
                        tipText = fragment.getString(R.string.sys_album_max_select_count, fragment.viewModel.maxSelectCount.value),
                        buttonRes = R.string.sys_album_dialog_confirm,
                        confirmListener = { })
                    // Any earlier dialog is dismissed first, so only one alert is held in
                    // fragment.adapter.
                    fragment.adapter?.dismiss()
                    fragment.adapter = dialog
                    dialog.show(fragment.childFragmentManager, null)
                }
                isWithinMaxCount
            }
            else -> {
                // The camera tile: the camera permission first (ClickHandler2 3 hears the answer).
                requestPermissions(fragment, ClickHandler2(fragment, 3), "android.permission.CAMERA")
                Unit
            }
        }
    }
}

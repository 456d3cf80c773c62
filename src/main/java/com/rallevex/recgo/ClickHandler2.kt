/*
 * Sets up the media picker fragment's lists, permission prompts and observers, with one class
 * whose integer action picks what each call does. Instances are handed out as callbacks: action 0
 * fills the adapter config, actions 3 and 9 fill permission callbacks with further instances, and
 * the default branch registers observers that run actions 6, 7 and 8. Actions 6 and 10 share the
 * view model's selectList, selectionIndexes and selectionEntries, which map a selected item's id
 * to its slot and its order. Most actions return Unit; only action 10 returns a number.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.rallevex.media.MediaFragment

class ClickHandler2(
    private val fragment: MediaFragment,
    private val action: Int
) : (Any?) -> Any, ValueCallback3 {

    /**
     * The argument's type depends on the action, so each branch casts p1 itself, and a wrong
     * pairing fails with a ClassCastException.
     */
    override fun invoke(p1: Any?): Any {
        when (this.action) {
            0 -> {
                // Wires the adapter's selection hooks; the count shown on an item comes from
                // action 10 of a new instance.
                p1 as MediaAdapterConfig
                p1.onItemSelected = MediaListAction(fragment, 0)
                p1.onItemUnselected = MediaListAction(fragment, 1)
                p1.countProvider = ClickHandler2(fragment, 10)
                p1.selectedCountProvider = ValueProvider3(fragment, 0)
                p1.canSelect = ValueProvider3(fragment, 1)
                p1.onFirstItemClick = ValueProvider3(fragment, 2)
                p1.onItemAction = MediaListAction(fragment, 2)
            }

            // Shows the settings dialog with the photo message whatever was denied (used for
            // permanent denial in action 9).
            1 -> {
                val activityContext = this.fragment.requireActivity()
                val message = fragment.getString(R.string.sys_album_permission_to_setting_photo_content)
                PermissionDialog.showSettingsDialog(
                    activityContext,
                    message,
                    R.string.sys_album_dialog_confirm,
                    R.string.sys_album_dialog_cancle
                )
                return Unit
            }

            // Closes the whole activity (the rationale case in action 9).
            2 -> {
                this.fragment.requireActivity().finish()
                return Unit
            }

            3 -> {
                p1 as PermissionCallbacks
                // Granted takes the photo or video (code 4: action 100); permanent denial shows the
                // settings dialog (code 5).
                p1.onGranted = ClickHandler2(this.fragment, 4)
                p1.onPermanentlyDenied = ClickHandler2(this.fragment, 5)
                return Unit
            }

            4 -> {
                fragment.viewModel.perform(100)
                return Unit
            }

            5 -> {
                // p1 lists the denied permissions; if CAMERA is among them the camera message is
                // shown, otherwise the photo one.
                p1 as Array<String>
                val activity = fragment.requireActivity()
                if (p1.contains("android.permission.CAMERA")) {
                    fragment.getString(R.string.sys_album_permission_to_setting_camera_content)
                } else {
                    fragment.getString(R.string.sys_album_permission_to_setting_photo_content)
                }.let {
                    PermissionDialog.showSettingsDialog(
                        activity,
                        it,
                        R.string.sys_album_dialog_confirm,
                        R.string.sys_album_dialog_cancle
                    )
                }
                return Unit
            }

            6 -> {
                // Runs each time the image list changes: the empty tip shows only for an empty
                // list, and the spinner is hidden afterwards.
                p1 as List<MediaItem>
                fragment.binding.emptyTip.also {
                    it.visibility = if (p1.isEmpty()) View.VISIBLE
                    else View.GONE
                }
                // The rebuild runs only when the selection and its entries have different sizes,
                // for example after a reload.
                if (fragment.viewModel.selectList.value!!.size != fragment.viewModel.selectionEntries.size) {
                    fragment.viewModel.selectList.value =
                        fragment.viewModel.selectList.value!!.toMutableList().also { dataList ->
                            dataList.forEachIndexed { index, item ->
                                fragment.viewModel.selectionIndexes[item.id] = index
                                // A selected item found in the new list keeps its flag, takes the
                                // new object's place and gets an entry holding its new index.
                                p1.forEachIndexed { newIndex, newEntity ->
                                    if (newEntity.id == item.id) {
                                        newEntity.isSelected = item.isSelected
                                        dataList[index] = newEntity
                                        fragment.viewModel.selectionEntries.add(
                                            SelectionEntry(
                                                fragment.viewModel.selectionEntries.size + 1,
                                                newIndex
                                            )
                                        )
                                    }
                                }
                                // A selected item missing from the new list still gets an entry
                                // with index 0, so entries stay as many as indexes. Example: two
                                // selected items, entries empty, the first found at index 5 and
                                // the second missing give (1, 5) then (2, 0).
                                if (fragment.viewModel.selectionIndexes.size > fragment.viewModel.selectionEntries.size) {
                                    fragment.viewModel.selectionEntries.add(
                                        SelectionEntry(
                                            fragment.viewModel.selectionEntries.size + 1,
                                            0
                                        )
                                    )
                                }
                            }
                        }
                }
                // The adapter gets the whole new list, each item wrapped, even when the selection
                // did not change.
                fragment.binding.progressBar.visibility = View.GONE
                (fragment.binding.recyclerView.adapter as SysMediaAdapter).submitList(p1.map { ItemWrapper(it) })
                return Unit
            }

            7 -> {
                p1 as SelectionEntry
                val scope = this.fragment.lifecycleScope
                // The refresh runs only while the fragment is at least started and pauses
                // otherwise.
                scope.launchWhenStarted { MediaRefreshCoroutine(fragment, p1).refresh() }
            }

            8 -> {
                // A false value does nothing and still returns Unit.
                if (p1 as Boolean) {
                    // Toggles the selection of the item at the adapter's pending position.
                    (this.fragment.binding.recyclerView.adapter as SysMediaAdapter).handleClick()
                    return Unit
                }
            }

            // Granted registers the observers (action 11 falls to the default branch), permanent
            // denial shows the settings dialog and a rationale closes the activity.
            9 -> {
                p1 as PermissionCallbacks
                p1.onGranted = ClickHandler2(this.fragment, 11)
                p1.onPermanentlyDenied = ClickHandler2(this.fragment, 1)
                p1.onRationale = ClickHandler2(this.fragment, 2)
            }

            // Returns the selection order shown on an item, or 0 when the item's id has no
            // recorded index, meaning it is not selected.
            10 -> {
                p1 as MediaItem
                val viewModel = this.fragment.viewModel
                val position = viewModel.selectionIndexes[p1.id]
                if (position == null) {
                    return 0
                } else {
                    return viewModel.selectionEntries[position].order
                }
            }

            else -> {
                // Each observer is bound to the view lifecycle, so it stops when the fragment's
                // view is destroyed.
                val availableMedias = this.fragment
                availableMedias.viewModel.images
                    .observe(availableMedias.viewLifecycleOwner, ObserverWrapper(ClickHandler2(availableMedias, 6), 3))
                availableMedias.viewModel.selectionEvent
                    .observe(availableMedias.viewLifecycleOwner, ObserverWrapper(ClickHandler2(availableMedias, 7), 3))
                availableMedias.viewModel.clickEvent
                    .observe(availableMedias.viewLifecycleOwner, ObserverWrapper(ClickHandler2(availableMedias, 8), 3))
            }
        }
        return Unit
    }
}

/*
 * Turns results and callbacks from the record list screen into actions. The integer kind, fixed at
 * construction, decides how invoke casts its two untyped arguments and what it does. Kinds 0 to 2
 * update edit mode, deletion and select-all on MyRecordFragment's MyRecordAdapter and
 * viewModel.selectedRecords, then clear the stored result for their key. Kind 4 stores the chosen
 * ResolutionOption in recordStore, and kind 3 later reads it with !!, so kind 4 must have run
 * first. Any other kind may request a preview interstitial.
 */
package com.rallevex.recgo

import android.content.Intent
import kotlin.Unit
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.clearFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallevex.player.model.Timeline
import com.rallevex.recgo.vip.VipActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Implements a two-argument function type, so an instance can be passed wherever a (Any?, Any?) ->
 * Unit callback is taken.
 */
class FragmentResultHandler(
    private val fragment: MyRecordFragment,
    private val kind: Int
) : (Any?, Any?) -> kotlin.Unit {

    /**
     * Every branch casts with as, so an argument of the wrong type for the kind throws
     * ClassCastException. Kinds 0 and 2 expect a Bundle in second, kind 3 a Timeline and a
     * CoroutineScope, and kind 4 a ResolutionOption and a Boolean.
     */
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                // 注册 setFragmentResultListener("editState")
                val bundle = second as Bundle
                val editing = bundle.getBoolean("editing")

                // The first delivery is not reported. For example, a first call with editing true
                // reports nothing, and a later call with editing false reports 管理取消.
                if (!fragment.firstLoad) {
                    fragment.reportFileAction(if (editing) "管理" else "管理取消")
                }
                fragment.firstLoad = false

                // 返回值未使用
                ((fragment.binding as MyRecordBinding).recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                ((fragment.binding as MyRecordBinding).recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                val adapter = (fragment.binding as MyRecordBinding).recyclerView.adapter as MyRecordAdapter
                adapter.isEditing = editing
                // 如果关闭编辑模式，清除所有选中状态
                if (!editing) {
                    // peek reads loaded items without triggering a page load, and null
                    // placeholders are skipped.
                    repeat(adapter.itemCount) { i ->
                        adapter.peek(i)?.selected = false
                    }
                }
                // Rebinds every row so onBindViewHolder picks up the new isEditing and swaps the
                // row click listeners.
                adapter.notifyDataSetChanged()
                // The selection is emptied on entering edit mode as well as on leaving it.
                fragment.viewModel.selectedRecords.clear()
                fragment.clearFragmentResult("editState")
                return
            }

            1 -> {
                // 处理删除结果
                fragment.reportFileAction("管理删除")
                val dialog = CustomAlertDialog().apply {
                    titleResId = R.string.more_delete
                    tipResId = R.string.delete_tip
                    cancelTextResId = R.string.cancel
                    doneTextResId = R.string.done
                    dismissCallback = AdapterCallback(fragment, 11)
                }
                dialog.show(fragment.childFragmentManager, null)
                fragment.clearFragmentResult("deleteData")
                return
            }

            2 -> {
                // 选择所有项目
                val bundle = second as Bundle
                // Missing keys default to -1, so a bundle without currentFragment selects nothing,
                // yet select_all is still cleared below.
                val currentFragment = bundle.getInt("currentFragment", -1)
                val allCount = bundle.getInt("allCount", -1)

                // Toggles by comparing the selected count with allCount. With allCount 5 and 3
                // selected it selects all, and with 5 selected it clears all. If allCount is
                // missing (-1), the size can never match, so it always selects all.
                if (currentFragment == 0) {
                    val adapter = (fragment.binding as MyRecordBinding).recyclerView.adapter as? MyRecordAdapter
                    // If the adapter is not a MyRecordAdapter, nothing changes and no removeCount
                    // result is sent.
                    adapter?.let { currentAdapter ->
                        // 根据当前选中的数量判断是全选还是取消全选
                        if (fragment.viewModel.selectedRecords.size != allCount) {
                            // 当前没全选，转入全选
                            fragment.reportFileAction("全选")
                            // Cleared before refilling from every loaded item, so records that
                            // were already selected are not added twice.
                            fragment.viewModel.selectedRecords.clear()
                            // 置所有 item 为选中
                            repeat(currentAdapter.itemCount) { i ->
                                currentAdapter.peek(i)?.selected = true
                            }
                            currentAdapter.notifyDataSetChanged()

                            // 将所有选中项（即全部）加入 selectedItems
                            runCatching {
                                // Only indices within the adapter's item count are read, since
                                // allCount can exceed it. Null placeholders are skipped.
                                repeat(currentAdapter.itemCount) { i ->
                                    currentAdapter.peek(i)?.let { item ->
                                        fragment.viewModel.selectedRecords.add(item)
                                    }
                                }
                            }
                        } else {
                            // 当前已经全选，转入取消全选
                            fragment.reportFileAction("取消全选")
                            fragment.viewModel.selectedRecords.clear()
                            // 遍历所有 item, 置为未选中
                            repeat(currentAdapter.itemCount) { i ->
                                currentAdapter.peek(i)?.selected = false
                            }
                            currentAdapter.notifyDataSetChanged()
                        }
                        // 汇报当前选中数量
                        fragment.setFragmentResult(
                            "removeCount",
                            bundleOf(Pair("count", fragment.viewModel.selectedRecords.size))
                        )
                    }
                }
                fragment.clearFragmentResult("select_all")
                return
            }

            3 -> {
                val timeline = first as Timeline
                val scope = second as CoroutineScope
                // A new loader and player are built on every call and handed to the dialog.
                // recordStore!! throws if kind 4 has not stored an option yet.
                val loader = MediaLoader(fragment.requireActivity(), scope)
                val player = MediaPlayer2(loader)
                // 显示压缩进度对话框
                CompressProgressDialog(
                    loader,
                    player,
                    timeline,
                    fragment.recordStore!!.size,
                    fragment.recordStore!!.bitRate,
                    0,
                    AdapterCallback(fragment, 7)
                ).show()
                // The interstitial is requested only when it is not suppressed, and repairFlag is
                // reset to false just before that request.
                if (!AppContainer.from(fragment).appContext.isAdSuppressed("InterstitialAd")) {
                    fragment.repairFlag = false
                    AdPlacementHelper.requestInterstitial(
                        fragment.requireActivity(),
                        "文件页保存",
                        "record_interstitial",
                        AppContainer.from(fragment).adParameters.exportProjectInterstitialInterval,
                        AdResultReference(3, AppContainer.from(fragment), App::class.java,
                            "loadAdResult",
                            "loadAdResult(Ljava/lang/String;Lcom/rallevex/ad/LoadAdErr;Z)V", 0, 0, 7),
                        AdapterCallback(fragment, 8))
                }
                return
            }

            4 -> {
                val aOption = first as ResolutionOption
                val canAd = second as Boolean

                // Stored before any branch, so later kind 3 calls can read it whichever path is
                // taken below.
                fragment.recordStore = aOption

                // Unless both canAd and BillingHelper.canPurchase() hold, the flow goes straight
                // to deletePendingRecord.
                if (canAd && BillingHelper.canPurchase()) {
                    if (AppContainer.from(fragment).adParameters.hasRewardAd4kExportOnClick(fragment.requireContext())) {
                        // 是否需要4K视频导出广告
                        fragment.showRewardAdDialog(R.layout.dialog_reward_tip1)
                        // 需要显示广告，直接结束当前函数
                        return
                    } else {
                        // needShowRewardAdDialog is evaluated now, at launch time, not when
                        // VipActivity closes.
                        fragment.repairLauncher.launch(
                            Intent(
                                fragment.requireContext(),
                                VipActivity::class.java
                            ).apply {
                                putExtra("fromType", "视频高清导出")
                                putExtra(
                                    "needShowRewardAdDialog",
                                    AppContainer.from(fragment).adParameters.hasRewardAd4kExportAfterVipClose(
                                        fragment.requireContext()
                                    )
                                )
                            })
                        return
                    }
                }
                fragment.deletePendingRecord()
                return
            }

            else -> {
                val isAd = first as Boolean
                // Checked before requireActivity, which throws when the fragment is not attached.
                // A true first argument ends the call without any ad request.
                if (fragment.isAdded && fragment.activity != null) {
                    if (isAd) return

                    if (!AppContainer.from(fragment).appContext.isAdSuppressed("InterstitialAd")) {
                        // 显示插屏广告
                        AdPlacementHelper.requestInterstitial(
                            fragment.requireActivity(),
                            "预览",
                            "previewVideoReturned",
                            AppContainer.from(fragment).adParameters.previewVideoInterstitialInterval,
                            AdResultReference(3, AppContainer.from(fragment),
                                App::class.java, "loadAdResult",
                                "loadAdResult(Ljava/lang/String;Lcom/rallevex/ad/LoadAdErr;Z)V", 0, 0, 5),
                            AdapterCallback(fragment, 5))
                    }
                }
                return
            }
        }
    }
}

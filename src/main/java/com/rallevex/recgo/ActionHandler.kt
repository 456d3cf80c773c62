package com.rallevex.recgo

import androidx.recyclerview.widget.RecyclerView
import kotlin.Unit

/**
 * Callback whose meaning depends on action. For 0 and 1, view is a RecyclerView and position is
 * the row to refresh. For any other value, view is a RecordFragment and position (the recording count) is passed to
 * shouldShowVipForRecordFileNum.
 */
class ActionHandler(private val position: Int, val action: Int, val view: Any) :
    (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (action) {
            0 -> {
                val view = view as RecyclerView
                val isFullyVisible = first as Boolean
                if (isFullyVisible) {
                    (view.adapter as ClickThrottleAdapter).notifyItemChanged(position)
                }
            }
            1 -> {
                val view = view as RecyclerView
                val isFullyVisible = first as Boolean
                val isPartiallyVisible = second as Boolean
                // The tab row is refreshed only when both flags are true.
                if (isFullyVisible && isPartiallyVisible) {
                    (view.adapter as StickerTabAdapter).notifyItemChanged(position)
                }
            }
            else -> {
                val fragment = view as RecordFragment
                val isVip = first as Boolean
                // Stops if the fragment is detached, because the later calls need its activity.
                if (!fragment.isAdded || fragment.activity == null) return

                if (isVip) return

                // When the recording count calls for the VIP page, the VIP dialog takes priority and no interstitial is
                // shown. Errors from the dialog are swallowed.
                if (AppContainer.from(fragment).appContext.shouldShowVipForRecordFileNum(position, false)) {
                    runCatching {
                        fragment.showVipDialog()
                    }
                    return
                }

                // “停止录屏”插屏广告
                if (!AppContainer.from(fragment).appContext.isAdSuppressed("InterstitialAd")) {
                    AdPlacementHelper.requestInterstitial(
                        fragment.requireActivity(),
                        "停止录屏",
                        "stopRecord",
                        AppContainer.from(fragment).adParameters.stopRecordInterstitialInterval,
                        AdResultReference(3, AppContainer.from(fragment), App::class.java, "loadAdResult",
                            "loadAdResult(Ljava/lang/String;Lcom/rallevex/ad/LoadAdErr;Z)V", 0, 0, 5),
                        RecordPanelAction(fragment, 29),
                    )

                }
            }
        }
    }
}

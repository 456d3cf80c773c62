/*
 * Handles six kinds of two-argument callbacks in one Function2: kind, fixed at construction, picks
 * a branch that casts the two captured values and the two call arguments to its own types. The
 * branches cover a failed screen recording, a tapped font, a boolean result that may lead to a VIP
 * offer, a segment-recording switch, a rename result and, for any other kind, a tapped sticker.
 * Only the sticker branch returns a file path; the rest return Unit.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import com.rallevex.player.ui.panel.text.font.Font
import com.rallevex.recgo.record.service.BaseFloatMenuService
import com.rallevex.recgo.setting.UserSwitch
import com.rallevex.recgo.ui.activity.main.MainActivity
import com.rallevex.recgo.vip.VipActivity
import java.io.File

/**
 * A kind paired with the wrong arguments fails with ClassCastException at the first cast of its
 * branch.
 */
class ActionHandler2(val ev1: Any?, val kind: Int, val ev2: Any?) : Function2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
        0 -> { val self = ev1 as BaseFloatMenuService; val r0 = ev2 as ThrottleTimestamp; val screenRecorder = p1 as ScreenRecorder; val throwable = p2 as Throwable?
            self.reportRecordingStats(r0.timestamp)
            val isEncoderError = throwable is EncoderConfigException
            // A null throwable gives "error-Unknown", an EncoderConfigException gives
            // "error-EncoderConfigException", and any other throwable gives "error-" plus its
            // simple class name.
            Analytics2.logEventWithLocale(self, "RecordResult", "error-" + if (isEncoderError) "EncoderConfigException" else throwable?.javaClass?.simpleName ?: "Unknown")
            r0.timestamp = 0L
            // Only the recorder that is still the current session clears it and shows a toast; an
            // error from an older recorder is logged and changes nothing else. Encoder errors also
            // stop recording.
            if (self.projectionSession == screenRecorder) {
                self.projectionSession = null
                if (isEncoderError) {
                    self.showToast(R.string.record_error_encoder)
                    self.stopRecording(false)
                } else {
                    self.showToast(R.string.record_error)
                }
            } }
        1 -> { val self = ev1 as FontListFragment; val adapter = ev2 as RecyclerView; val item = p1 as Font; val pos = p2 as Int
            val viewModel = self.viewModel
            // A font that is not usable yet is downloaded on the IO dispatcher. usedFonts, keyed
            // by font id, holds the job, so a second tap while that entry exists launches nothing.
            if (!viewModel.value.isUsable(item)) {
                val fontStore = viewModel.value
                val func = FontDownloadCallback(self, adapter, pos, item)
                val jobMap = fontStore.usedFonts
                if (!jobMap.containsKey(item.id)) {
                    fontStore.selectedFont = item
                    val job = CoroutineLauncher.launch(fontStore.scope, kotlinx.coroutines.Dispatchers.IO, null, FontDownloadTask(item, null, fontStore, func) as kotlin.Function2<*, *, *>, 2)
                    jobMap.put(item.id, Pair2(item, job))
                }
            } else {
                (self.parentFragment as FontPanelFragment).selectFont(item)
            } }
        2 -> { val cb = ev1 as Provider3; val m = ev2 as MainActivity; val result = p1 as Boolean; p2 as CommentDialogType
            // A true result runs the captured callback. Otherwise the VIP offer is considered, and
            // nothing happens when no SKU details exist for productId.
            if (result) {
                cb.invoke()
            } else if (m.appContext.shouldShowVipForAppUseDays(false)) {
                val skuId = AppContainer.from(m).productId
                val skuDetails = BillingHelper.getSkuDetails(skuId)
                if (skuDetails != null) {
                    val vipChristmasUi = AppContainer.from(m).adParameters.vipChristmasUi
                    // Called again with true once SKU details are found, before either the trial
                    // dialog or VipActivity is shown.
                    m.appContext.shouldShowVipForAppUseDays(true)
                    if (AppContainer.from(m).adParameters.vipAppUseDaysContentType == 2) {
                        val parameters = AppContainer.from(m).adParameters
                        val currencyCode = skuDetails.priceCurrencyCode
                        // The trial dialog needs content type 2, a currency without a first-month
                        // discount, an initialized BillingHelper and a trial of more than zero
                        // days; failing any of these falls through to VipActivity.
                        if (!parameters.isFirstMonthDiscountCurrencyCode(currencyCode) && BillingHelper.isInitialized) {
                            val trialPeriod = skuDetails.freeTrialPeriod
                            if (Analytics3.parseFreeTrialDays(trialPeriod) > 0) {
                                Analytics2.logEventWithLocale(m, "VipSubscriptionEntrance", "\u7d2f\u79ef\u4f7f\u7528\u5f39\u7a97")
                                AppContainer.from(m).appContext.updateVipPageCounter(false)
                                val layout = if (vipChristmasUi) R.layout.dialog_vip_free_tip_christmas else R.layout.dialog_vip_free_tip
                                val skuItem = Analytics3.buildSkuInfo(skuDetails, 1, m)
                                val callback = DispatchingFunction(m, 5, skuDetails)
                                // Christmas UI swaps the layout and hides the free-trial title;
                                // the early return keeps VipActivity from also opening.
                                VipTrialDialogFragment().also { it.layoutId = layout; it.skuItem = skuItem; it.showFreeTrialTitle = !vipChristmasUi; it.onActionClickListener = callback }.show(m.supportFragmentManager, null)
                                return Unit
                            }
                        }
                    }
                    val intent = Intent(m, VipActivity::class.java)
                    intent.putExtra("fromType", "\u7d2f\u79ef\u4f7f\u7528")
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(m, intent)
                }
            } }
        3 -> { val self = ev1 as InjectableFragment; val switch: SwitchCompat = ev2 as UserSwitch; val paramIsOn = p1 as Boolean; val boolean = p2 as Boolean
            if (paramIsOn) {
                // Only switching on is handled. If purchase is possible and the second flag is
                // true, the VIP screen opens and the field and switch are turned back off;
                // otherwise the field takes that flag.
                if (BillingHelper.canPurchase() && boolean) {
                    DateUtils2.startVipActivity(self.requireContext(), "\u5206\u6bb5\u5f55\u5236")
                    self.segmentEnabled = false
                    switch.setChecked(false)
                } else {
                    self.segmentEnabled = boolean
                }
            } }
        4 -> { val alertDialogView = ev1 as View; val self: DialogFragment = ev2 as RenameDialogFragment; p1 as String; val evt = p2 as Bundle
            alertDialogView.findViewById<View>(R.id.progress_bar).setVisibility(View.GONE)
            // The progress bar is hidden in both outcomes; an "enable" of false, or a missing key,
            // shows the error text and keeps the dialog open.
            if (!evt.getBoolean("enable")) {
                alertDialogView.findViewById<TextView>(R.id.tv_error_tip).setText(R.string.rename_error)
            } else {
                self.dismiss()
            } }
        else -> { val self = ev1 as StickerFragment; val adapter = ev2 as RecyclerView; val item = p1 as ItemState; val pos = p2 as Int
            val mediaLoader = self.viewModel.value as MediaLoader
            val type = self.stickerType
            val callback = ActionHandler(pos, 0, adapter)
            val stickerLoader = mediaLoader.stickerManager
            // The path is returned only when the file exists and pendingJobs holds nothing under
            // filePair.second. A missing file starts a download whose ActionHandler gets pos and
            // the adapter, and the path stays empty.
            val filePair = stickerLoader.resolveFile(type, item.name, true)
            val file = File(filePair.first as String)
            var path = ""
            if (file.exists()) {
                if (stickerLoader.pendingJobs.get(filePair.second) == null) {
                    path = file.absolutePath
                }
            } else {
                stickerLoader.download(type, item, true, callback)
            }
            return path }
        }
        return Unit
    }

    companion object {
        /**
 * SafeDK Advertising Instrumentation
 */
@JvmStatic
fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(receiver: Context, intent: Intent?) {
    // Logs the call, does nothing for a null intent, hands the intent to
    // BrandSafetyUtils.detectAdClick, then starts it from receiver.
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
    if (intent == null)return ;
    BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie");
    receiver.startActivity(intent);
}
    }
}

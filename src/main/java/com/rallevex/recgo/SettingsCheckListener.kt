package com.rallevex.recgo

import kotlin.Unit
import com.rallevex.recgo.setting.SettingsActivity

/**
 * The settings switches (kind 0 system audio, 1 microphone, 2 camera, 3 segmented recording).
 * A switch reports (touched, checked); only a change the user made is kept, through the record
 * controller, which saves it for the recorder to read.
 */
class SettingsCheckListener(val activity: SettingsActivity, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(touched: Any?, checked: Any?): Any? {
        if (touched != true) {
            return Unit
        }
        val enabled = checked == true
        val controller = activity.context
        when (kind) {
            0 -> controller.setSystemAudioEnabled(enabled)
            1 -> controller.setMicEnabled(enabled)
            2 -> controller.setCameraEnabled(enabled)
            else -> {
                // Segmented recording is a VIP feature: a free user turning it on is sent to the
                // VIP page and the switch goes back off.
                if (BillingHelper.canPurchase() && enabled) {
                    DateUtils2.startVipActivity(activity, "\u5206\u6bb5\u5f55\u5236")
                    activity.binding.switchSegment.isChecked = false
                } else {
                    controller.setSegmentEnabled(enabled)
                }
            }
        }
        return Unit
    }
}

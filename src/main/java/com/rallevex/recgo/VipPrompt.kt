/*
 * Shows a short toast built from the vip_feature_toast string, with the feature name filled in as
 * its format argument.
 */
package com.rallevex.recgo

import android.content.Context
import android.widget.Toast

/** Tells a user without a subscription that a feature is for VIP members. */
object VipPrompt {
    @JvmStatic
    fun showToast(context: Context, feature: String) {
        Toast.makeText(context, context.getString(R.string.vip_feature_toast, feature), Toast.LENGTH_SHORT).show()
    }
}

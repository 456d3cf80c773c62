/*
 * Builds an intent from kind and value on each click and starts it from the activity. Kind 0 opens
 * a view intent whose link ends with value. Any other kind, not only 1, opens the system chooser
 * to share value as plain text.
 */
package com.rallevex.recgo

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.rallevex.recgo.setting.SettingsActivity

/**
 * The settings rows that leave the app: kind 0 joins the QQ group whose key is [value], kind 1
 * shares the app link [value].
 */
class SettingsLinkListener(val activity: SettingsActivity, val value: String, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = if (kind == 0) {
            // value is appended as is to the end of an already-encoded link, so it must itself be
            // valid in a URL query.
            Intent(Intent.ACTION_VIEW, Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$value"))
        } else {
            Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, value), null)
        }
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No QQ (or no app to share with) on this device: the row does nothing.
        }
    }
}

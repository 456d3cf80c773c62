/*
 * Both factories fill a fresh RewardAdDialog field by field. createRewardDialog delegates to
 * create with a null callback and then sets stayOpenOnDone to true, a setting that create never
 * makes.
 */
package com.rallevex.recgo

/**
 * Makes a RewardAdDialog for a layout: its title (a resource or a text), its tip, its button text,
 * a listener told the content view once it exists (cancelListener), and listeners told which
 * action ended it (confirmListener, callback). Callers of createRewardDialog pass a last int,
 * which is not read.
 */
object DialogBuilder {
    @JvmStatic
    fun create(
        layoutId: Int,
        titleRes: Int = 0,
        title: String? = null,
        tipText: String? = null,
        iconRes: Int = 0,
        buttonRes: Int = 0,
        flag: Boolean = false,
        cancelListener: Any? = null,
        confirmListener: Any? = null,
        callback: Any? = null,
    ): RewardAdDialog {
        val dialog = RewardAdDialog()
        dialog.layoutId = layoutId
        dialog.titleRes = titleRes
        dialog.title = title
        dialog.tipText = tipText
        dialog.buttonRes = buttonRes
        // The parameter named cancelListener is stored as the view-created listener, not as any
        // cancel hook.
        dialog.viewCreatedListener = cancelListener
        // confirmListener is used when it is set; callback is used only when confirmListener is
        // null. With both null, the dialog has no action listener.
        dialog.actionListener = confirmListener ?: callback
        return dialog
    }

    @JvmStatic
    fun createRewardDialog(
        layoutId: Int, titleRes: Int, title: String?, tipText: String?, iconRes: Int, buttonRes: Int,
        flag: Boolean, cancelListener: Any?, confirmListener: Any?, mask: Int,
    ): RewardAdDialog = create(layoutId, titleRes, title, tipText, iconRes, buttonRes, flag, cancelListener, confirmListener, null)
        .also { it.stayOpenOnDone = true }
}

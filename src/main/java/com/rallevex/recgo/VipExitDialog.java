/*
 * Non-cancelable exit dialog built on RewardAdDialog: it picks its layout in onCreate and, once
 * the view exists, fills in a highlighted title and an optional subscription tip.
 */
package com.rallevex.recgo;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public final class VipExitDialog extends RewardAdDialog {
    public static Typeface typeface;
    /**
     * Empty by default, which leaves the tip view untouched; it must be set before the view is
     * created for the tip to show.
     */
    public String subscribeTip = "";

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        layoutId = R.layout.dialog_vip_exit_tip;
        // A non-cancelable dialog ignores back presses and outside touches, so only code can close
        // it.
        setCancelable(false);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // With no content view, no text is set.
        if (contentView != null) {
            View findViewById = view.findViewById(R.id.tv_title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            TextView textView = (TextView) findViewById;
            String string = getString(R.string.vip_retention_title);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            String string2 = getString(R.string.vip_retention_title_style2);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            Analytics3.setTextWithHighlight(textView, string, string2);
            // Replaces every literal %s, case-sensitively, with the tip: "Join %s" with the tip
            // "abc" gives "Join abc". A layout without the tip view skips this step.
            if (this.subscribeTip.length() > 0) {
                TextView textView2 = (TextView) view.findViewById(R.id.tv_subscribe_tip);
                if (textView2 != null) {
                    String string3 = getString(R.string.vip_retention_subscribe_tip);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    textView2.setText(StringsKt.replace(string3, "%s", this.subscribeTip, false));
                }
            }
        }
    }
}

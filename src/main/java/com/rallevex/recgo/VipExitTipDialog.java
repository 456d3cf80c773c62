/*
 * Non-cancelable dialog built on RewardAdDialog with the dialog_vip_exit_tip2 layout, showing a
 * retention tip and, optionally, a first-month subscription tip. Callers put the title in vipTitle
 * and the price in monthlyPrice before the view is created, because onViewCreated reads them once.
 * The tip text substitutes vipTitle into its template and highlights it in 18dp red; the
 * subscription line is filled only when both fields are non-empty.
 */
package com.rallevex.recgo;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

public final class VipExitTipDialog extends RewardAdDialog {
    /**
     * Empty by default; an empty vipTitle leaves the tip text empty and the subscription tip
     * unfilled.
     */
    public String vipTitle = "";
    public String monthlyPrice = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id is assigned in onCreate, which the fragment lifecycle runs before
        // onViewCreated.
        this.layoutId = R.layout.dialog_vip_exit_tip2;
        setCancelable(false);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        String string;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View view2 = this.contentView;
        // Nothing is filled when the base class has no contentView, even though the text views are
        // looked up in the view passed in.
        if (view2 != null) {
            if (this.vipTitle.length() > 0) {
                String string2 = getString(R.string.vip_retention2_tip);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                // The literal "%s" is replaced case-sensitively rather than formatted. Example:
                // template "Keep %s benefits" with vipTitle "Pro" gives "Keep Pro benefits".
                string = StringsKt.replace(string2, "%s", this.vipTitle, false);
            } else {
                string = "";
            }
            String str = this.vipTitle;
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18, true);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(requireContext().getColor(R.color.default_red));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
            // The first occurrence of the title is found, so if the template text already contains
            // the title earlier, the spans land there. Example: "Keep Pro benefits" gives index 5,
            // with spans covering 5 to 8.
            int indexOf$default = StringsKt.indexOf(string, str, 0, false);
            if (indexOf$default >= 0) {
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not
                // styled; the true passed to AbsoluteSizeSpan makes 18 a dip size.
                spannableStringBuilder.setSpan(absoluteSizeSpan, indexOf$default, str.length() + indexOf$default, 33);
                spannableStringBuilder.setSpan(foregroundColorSpan, indexOf$default, str.length() + indexOf$default, 33);
            }
            TextView textView = (TextView) view.findViewById(R.id.tv_tip);
            if (textView != null) {
                textView.setText(spannableStringBuilder);
            }
            if (this.monthlyPrice.length() > 0 && this.vipTitle.length() > 0) {
                TextView textView2 = (TextView) view.findViewById(R.id.tv_subscribe_tip);
                if (textView2 != null) {
                    String string3 = getString(R.string.vip_first_monthly_tip);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    // "%1$s" and "%2$s" are replaced literally with the title and the price.
                    textView2.setText(StringsKt.replace(StringsKt.replace(string3, "%1$s", this.vipTitle, false), "%2$s", this.monthlyPrice, false));
                }
            }
        }
    }
}

/*
 * Clickable span for a text view's legal links: type 0 opens the user agreement and any other type
 * the privacy policy, both built from string resources. Both types look the same: light gray, with
 * no underline and no shadow.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public final class LegalLinkSpan extends ClickableSpan {

    public final int type;

    public final AppCompatTextView view;

    public LegalLinkSpan(AppCompatTextView appCompatTextView, int type) {

        this.type = type;
        this.view=appCompatTextView;
    }

    @Override
    public final void onClick(View widget) {
        int i = this.type;
        AppCompatTextView view = this.view;
        // Throws if the clicked view is null, before any page is opened; the context comes from
        // the span's own view, not from the clicked widget.
        Intrinsics.checkNotNullParameter(widget, "widget");

        switch (i) {
            case 0:
                // The web page gets the resource text followed by "#" and the app name.
                InstantAppsCheck.openWebPage(view.getContext(),
                        view.getContext().getString(R.string.user_agreement) + "#" + view.getContext()
                                .getString(R.string.app_name));
                return;
            default:
                InstantAppsCheck.openWebPage(view.getContext(),
                        view.getContext().getString(R.string.privacy_policy) + "#" + view.getContext()
                                .getString(R.string.app_name));
                return;
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        switch (this.type) {
            case 0:

                Intrinsics.checkNotNullParameter(ds, "ds");
                // The superclass call first applies the link color and underline, so the color and
                // underline set below must come after it to take effect.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#CCCCCC"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();

                return;
            default:


                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#CCCCCC"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();

                return;
        }
    }
}

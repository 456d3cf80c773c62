/*
 * Makes one link in the privacy dialog's text open a web page that is chosen by kind and built
 * from string resources.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Link span of PrivacyDialogFragment's text. Kind 1 opens the user agreement, and any other kind
 * opens the privacy policy.
 */
public final class AgreementClickSpan extends ClickableSpan {

    public final int kind;

    public final PrivacyDialogFragment fragment;

    public AgreementClickSpan(PrivacyDialogFragment privacyDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = privacyDialogFragment;
    }

    @Override
    public final void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        // requireContext throws if the dialog fragment is no longer attached when the link is
        // tapped.
        Context context = this.fragment.requireContext();
        // Only 1 selects the agreement; kind 0, 2 or any other value gives the privacy policy.
        int page = this.kind == 1 ? R.string.user_agreement : R.string.privacy_policy;
        // The web page gets the resource text followed by "#" and the app name.
        InstantAppsCheck.openWebPage(context, context.getString(page) + "#" + context.getString(R.string.app_name));
    }
}

/*
 * Shows an alert dialog whose title, tip and two button labels come from string resource IDs that
 * the caller sets, together with a dismiss callback, before the view is built. onViewCreated binds
 * the views and wires each button to a DialogButtonListener, or closes the dialog at once when no
 * callback is set. Button text size depends on the device's first locale. onDismiss reports false
 * to the callback and then clears it.
 */
package com.rallevex.recgo;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.Locale;

public final class CustomAlertDialog extends DialogFragment {
    /**
     * Called with false from onDismiss; if it is still null when the view is created, the dialog
     * dismisses itself.
     */
    public ValueCallback3 dismissCallback;
    /**
     * -1 marks an unset resource ID; onViewCreated passes each of these values to setText
     * unchanged.
     */
    public int titleResId;
    public int tipResId;
    public int cancelTextResId;
    public int doneTextResId;

    public CustomAlertDialog() {
        this.titleResId = -1;
        this.tipResId = -1;
        this.cancelTextResId = -1;
        this.doneTextResId = -1;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle only takes effect before the dialog is created, so it is applied here in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.custom_full_dialog_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment adds the returned view to its container
        // itself.
        return inflater.inflate(R.layout.dialog_custom_alert, viewGroup, false);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // The super call runs first; the callback is then invoked and cleared, so a later dismiss
        // does not call it again unless it is set anew.
        super.onDismiss(dialogInterface);
        ValueCallback3 callback = this.dismissCallback;
        if (callback != null) {
            callback.invoke(false);
        }
        this.dismissCallback = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        
        // With no callback set, the dialog closes and no views are bound.
        if (this.dismissCallback == null) {
            dismiss();
            return;
        }
        
        Button cancelBtn = view.findViewById(R.id.btn_cancel);
        cancelBtn.setText(this.cancelTextResId);
        // Index 0 identifies the cancel button to DialogButtonListener; the done button uses 1.
        cancelBtn.setOnClickListener(new DialogButtonListener(this, 0));
        
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // API 24 and up read the first entry of the locale list; older versions use the single
        // deprecated locale field.
        Locale locale = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                context.getResources().getConfiguration().getLocales().get(0) :
                context.getResources().getConfiguration().locale;
        // The language code is lowercased before comparing, so its casing does not affect the
        // match.
        boolean isZh = locale.getLanguage().toLowerCase().equals("zh");
        
        // Chinese is tagged by script, or by region (mo/hk/tw use Traditional)
        String langTag;
        // A script subtag wins: zh with script Hant gives zh-hant. With no script, region TW gives
        // zh-Hant and CN gives zh-Hans. Any other language gives its bare code, for example en.
        if (isZh) {
            langTag = !TextUtils.isEmpty(locale.getScript()) ?
                    locale.getLanguage().toLowerCase() + '-' + locale.getScript().toLowerCase() :
                    ArraysKt.contains(new String[]{"mo", "hk", "tw"}, locale.getCountry().toLowerCase()) ?
                            "zh-Hant" : "zh-Hans";
        } else {
            langTag = locale.getLanguage().toLowerCase();
        }
        // The final lowercasing turns zh-Hant into zh-hant and zh-Hans into zh-hans.
        langTag = langTag.toLowerCase();
        
        // Button text size: 14 for English, 12 for Japanese and Russian
        if (langTag.equals("en")) {
            cancelBtn.setTextSize(14.0f);
        } else {
            // Each fallback branch re-reads the locale and rebuilds the tag the same way before
            // the next comparison.
            context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            locale = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                    context.getResources().getConfiguration().getLocales().get(0) :
                    context.getResources().getConfiguration().locale;
            langTag = (locale.getLanguage().toLowerCase().equals("zh") ?
                    (!TextUtils.isEmpty(locale.getScript()) ?
                            locale.getLanguage().toLowerCase() + '-' + locale.getScript().toLowerCase() :
                            ArraysKt.contains(new String[]{"mo", "hk", "tw"}, locale.getCountry().toLowerCase()) ?
                                    "zh-Hant" : "zh-Hans") :
                    locale.getLanguage().toLowerCase()).toLowerCase();
            
            if (langTag.equals("ja")) {
                cancelBtn.setTextSize(12.0f);
            } else {
                context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                locale = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                        context.getResources().getConfiguration().getLocales().get(0) :
                        context.getResources().getConfiguration().locale;
                langTag = (locale.getLanguage().toLowerCase().equals("zh") ?
                        (!TextUtils.isEmpty(locale.getScript()) ?
                                locale.getLanguage().toLowerCase() + '-' + locale.getScript().toLowerCase() :
                                ArraysKt.contains(new String[]{"mo", "hk", "tw"}, locale.getCountry().toLowerCase()) ?
                                        "zh-Hant" : "zh-Hans") :
                        locale.getLanguage().toLowerCase()).toLowerCase();
                
                // Languages other than en, ja and ru, including every zh tag, keep the text size
                // from the layout.
                if (langTag.equals("ru")) {
                    cancelBtn.setTextSize(12.0f);
                }
            }
        }
        
        // The done button repeats the cancel button's steps: label, listener index 1, then a size
        // chosen by locale.
        Button doneBtn = view.findViewById(R.id.btn_done);
        doneBtn.setText(this.doneTextResId);
        doneBtn.setOnClickListener(new DialogButtonListener(this, 1));
        
        context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        locale = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                context.getResources().getConfiguration().getLocales().get(0) :
                context.getResources().getConfiguration().locale;
        // Same tag rule as for the cancel button; for example, a device set to ja yields ja and
        // size 12.
        langTag = (locale.getLanguage().toLowerCase().equals("zh") ?
                (!TextUtils.isEmpty(locale.getScript()) ?
                        locale.getLanguage().toLowerCase() + '-' + locale.getScript().toLowerCase() :
                        ArraysKt.contains(new String[]{"mo", "hk", "tw"}, locale.getCountry().toLowerCase()) ?
                                "zh-Hant" : "zh-Hans") :
                locale.getLanguage().toLowerCase()).toLowerCase();
        
        // en gets 14; any other tag falls through to the ja and ru checks.
        if (langTag.equals("en")) {
            doneBtn.setTextSize(14.0f);
        } else {
            context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            locale = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                    context.getResources().getConfiguration().getLocales().get(0) :
                    context.getResources().getConfiguration().locale;
            langTag = (locale.getLanguage().toLowerCase().equals("zh") ?
                    (!TextUtils.isEmpty(locale.getScript()) ?
                            locale.getLanguage().toLowerCase() + '-' + locale.getScript().toLowerCase() :
                            ArraysKt.contains(new String[]{"mo", "hk", "tw"}, locale.getCountry().toLowerCase()) ?
                                    "zh-Hant" : "zh-Hans") :
                    locale.getLanguage().toLowerCase()).toLowerCase();
            
            if (langTag.equals("ja")) {
                doneBtn.setTextSize(12.0f);
            } else {
                context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                locale = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                        context.getResources().getConfiguration().getLocales().get(0) :
                        context.getResources().getConfiguration().locale;
                langTag = (locale.getLanguage().toLowerCase().equals("zh") ?
                        (!TextUtils.isEmpty(locale.getScript()) ?
                                locale.getLanguage().toLowerCase() + '-' + locale.getScript().toLowerCase() :
                                ArraysKt.contains(new String[]{"mo", "hk", "tw"}, locale.getCountry().toLowerCase()) ?
                                        "zh-Hant" : "zh-Hans") :
                        locale.getLanguage().toLowerCase()).toLowerCase();
                
                if (langTag.equals("ru")) {
                    doneBtn.setTextSize(12.0f);
                }
            }
        }
        
        ((TextView) view.findViewById(R.id.tv_title)).setText(this.titleResId);
        ((TextView) view.findViewById(R.id.tv_tip)).setText(this.tipResId);
    }
}

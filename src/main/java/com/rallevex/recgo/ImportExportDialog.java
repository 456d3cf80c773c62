/*
 * Bottom-sheet dialog fragment that shows the import-or-export layout in a full-screen style, with
 * a cancel button. When its view is created, it sizes the cancel text from the device's first
 * locale. It then starts ImportExportDialogTask in the fragment's lifecycle scope and registers a
 * global layout listener on the view tree. onDestroyView removes that same listener, and onDismiss
 * drops the dismiss callback.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Locale;

public final class ImportExportDialog extends BottomSheetDialogFragment {

    public LayoutListener globalLayoutListener;
    public ValueCallback3 dismissCallback;
    public final float dimAmount;

    public ImportExportDialog() {
        super();
        this.dimAmount = 0.3f;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The normal dialog style, with the custom full-screen theme on top.
        this.setStyle(STYLE_NORMAL, R.style.custom_full_dialog_style);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.dialog_import_or_export, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The listener is set only once onViewCreated has run. Removing it stops the view tree
        // observer from calling into this fragment, and holding it, after its view is destroyed.
        if (this.globalLayoutListener != null) {
            View view = this.getView();
            if (view != null) {
                ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    LayoutListener layoutListener = this.globalLayoutListener;
                    if (layoutListener != null) {
                        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("globalLayoutListener");
                        throw null;
                    }
                }
            }
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        // Cleared on dismissal so the callback can no longer be reached or kept alive through this
        // fragment.
        this.dismissCallback = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Button button = view.findViewById(R.id.btn_cancel);
        button.setOnClickListener(new ClickActionListener(22, this));
        Context requireContext = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        // API 24 and later read the first entry of the configuration's locale list; older versions
        // use its single locale field.
        int sdkInt = Build.VERSION.SDK_INT;
        Locale locale;
        if (sdkInt >= Build.VERSION_CODES.N) {
            locale = LocaleHelper.getFirstLocale(requireContext.getResources().getConfiguration().getLocales());
        } else {
            locale = requireContext.getResources().getConfiguration().locale;
        }
        boolean isChinese = InteropUtils.isLanguageEqual(locale, "getLanguage(...)", "toLowerCase(...)", "zh");
        // Fallback for a Chinese locale that has no script and whose country is not mo, hk or tw;
        // the second pass below overwrites it in the other cases.
        String languageTag = "zh-Hans";
        // Chinese with a script gives the helper's language-script tag. Chinese without a script
        // becomes zh-Hant for country mo, hk or tw, and zh-Hans otherwise. Any other language
        // gives its lowercased code. Example: zh with country TW and no script gives zh-Hant,
        // lowercased to zh-hant; en_US gives en.
        String currentLanguage = (isChinese
                ? !TextUtils.isEmpty(locale.getScript())
                ? InteropUtils.buildLanguageTag(locale, "getLanguage(...)", "toLowerCase(...)", new StringBuilder(), '-')
                : kotlin.collections.ArraysKt.contains(new String[]{"mo", "hk", "tw"}, InteropUtils.getLowerCountry(locale, "getCountry(...)", "toLowerCase(...)"))
                ? "zh-Hant" : "zh-Hans" : InteropUtils.getLowerLanguage(locale, "getLanguage(...)", "toLowerCase(...)")).toLowerCase();
        Intrinsics.checkNotNullExpressionValue(currentLanguage, "toLowerCase(...)");
        // Smaller cancel text for English and Japanese
        if (currentLanguage.equals("en")) {
            button.setTextSize(11.0f);
        } else {
            // The locale is read and mapped the same way again, so only ja gets the smaller size
            // here; every other code keeps the layout's size.
            Context requireContext2 = this.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
            Locale locale2;
            if (sdkInt >= Build.VERSION_CODES.N) {
                locale2 = LocaleHelper.getFirstLocale(requireContext2.getResources().getConfiguration().getLocales());
            } else {
                locale2 = requireContext2.getResources().getConfiguration().locale;
            }
            if (InteropUtils.isLanguageEqual(locale2, "getLanguage(...)", "toLowerCase(...)", "zh")) {
                if (!TextUtils.isEmpty(locale2.getScript())) {
                    languageTag = InteropUtils.buildLanguageTag(locale2, "getLanguage(...)", "toLowerCase(...)", new StringBuilder(), '-');
                } else if (kotlin.collections.ArraysKt.contains(new String[]{"mo", "hk", "tw"}, InteropUtils.getLowerCountry(locale2, "getCountry(...)", "toLowerCase(...)"))) {
                    languageTag = "zh-Hant";
                }
            } else {
                languageTag = InteropUtils.getLowerLanguage(locale2, "getLanguage(...)", "toLowerCase(...)");
            }
            String language = languageTag.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(language, "toLowerCase(...)");
            if (language.equals("ja")) {
                button.setTextSize(9.0f);
            }
        }
        CounterRef refObj = new CounterRef();
        // The dialog's background work runs as ImportExportDialogTask, launched through
        // CoroutineLauncher in the fragment's lifecycle scope with a new CounterRef.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), Defaults.defaultLevel, null, new ImportExportDialogTask(refObj, this, null), 2);
        // Kept in the field so onDestroyView can remove this exact instance; it is registered only
        // if the view and its observer exist.
        this.globalLayoutListener = new LayoutListener(1, this);
        View view2 = this.getView();
        if (view2 != null) {
            ViewTreeObserver viewTreeObserver = view2.getViewTreeObserver();
            if (viewTreeObserver != null) {
                LayoutListener layoutListener = this.globalLayoutListener;
                if (layoutListener != null) {
                    viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("globalLayoutListener");
                    throw null;
                }
            }
        }
    }
}

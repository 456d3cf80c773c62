/*
 * Only afterTextChanged does any work; the other two TextWatcher callbacks just read type into a
 * local, and the four private hooks are empty. The fragment is cast to the class that matches type
 * on every edit, so a mismatched pair fails at the first change.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.rallevex.player.model.TextSource;

/**
 * type 0 drives the submit button of a FeqFragment; any other type copies text into the
 * TextSource of an ITextPanel.
 */
public final class TextChangeWatcher implements TextWatcher {

    public final int type;

    public final Fragment fragment;

    public TextChangeWatcher(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    private final void onTextEditCommit(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onTextEditEnd(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onTextEditStart(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onTextEditUpdate(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.type) {
            case 0:
                FeqFragment submitFragment = (FeqFragment) this.fragment;
                // A null editable leaves the button unchanged.
                if (editable != null) {
                    // Enabled state and color both depend on whether any text exists; for example,
                    // typing "a" enables it in white, and clearing back to "" disables it in the
                    // secondary color.
                    submitFragment.getBinding().titleTextView.setEnabled(editable.length() > 0);
                    AppCompatTextView textView = submitFragment.getBinding().titleTextView;
                    Intrinsics.checkNotNullExpressionValue(textView, "doneButton");
                    textView.setTextColor(textView.getContext().getColor(editable.length() > 0 ? R.color.white : R.color.secondary_text_small));
                    break;
                }
                break;
            default:
                ITextPanel editFragment = (ITextPanel) this.fragment;
                TextSource source = editFragment.source;
                // source is a late-initialized property; reading it before it is assigned throws
                // Kotlin's uninitialized-property error rather than continuing.
                if (source == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("source");
                    throw null;
                }
                // Null text is stored as the empty string, and after that the parent page is asked
                // to apply the text item.
                String text = editable == null ? "" : editable.toString();
                source.setTextContent(text);
                editFragment.getParentPage().applyTextItem();
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int currentType = this.type;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int currentType = this.type;
    }
}

/*
 * Handles a view click according to kind, using one untyped target: kind 4 clears a panel's text
 * and notifies the panel, kind 17 toggles a dropdown, and kind 25 passes the click and the ad to a
 * native ad view helper.
 */
package com.rallevex.recgo;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

/**
 * Uncalled library-internal kinds moved out of ClickActionListener: kind 4, the clear-text end
 * icon click of Material's text field, and kind 25, AppLovin's native ad view click (obfuscated
 * SDK member); nothing builds ClickActionListener with these kinds. Left out of the build
 * (P11-platform-library-copies).
 */
final class ClickActionListenerLibraryKinds {
    public int kind;
    public Object target;

    public final void onClick(View view) {
        // A kind that matches no case falls through the switch, and the click is ignored.
        switch (this.kind) {
            case 4:
                ClearableInputPanel inputPanel = (ClearableInputPanel) this.target;
                EditText editText = inputPanel.editText;
                // If the panel has no EditText, onInputCleared is not called either.
                if (editText != null) {
                    Editable text = editText.getText();
                    // getText may return null, in which case nothing is cleared but onInputCleared
                    // still runs.
                    if (text != null) {
                        text.clear();
                    }
                    inputPanel.onInputCleared();
                    return;
                }
                return;
            // kind 17: Material's exposed-dropdown end icon click, built only by RevealAnimator
            case 17:
                ((RevealAnimator) this.target).toggleDropdown();
                return;
            case 25:
                MaxNativeAdView.À((MaxNativeAd) this.target, view);
                return;
        }
    }
}

/*
 * Keeps a single Boolean that says whether the subscription terms are expanded.
 */
package com.rallevex.recgo;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the subscription pages: whether the subscription terms are shown in full. The terms
 * start collapsed; a click on the terms icon or area toggles them.
 */
public final class SubscribeViewModel extends ViewModel {
    public final MutableLiveData<Boolean> termsExpanded = new MutableLiveData<>(false);

    public final void toggleTerms() {
        // A null value counts as collapsed, so toggling from null gives true.
        termsExpanded.setValue(!Boolean.TRUE.equals(termsExpanded.getValue()));
    }
}

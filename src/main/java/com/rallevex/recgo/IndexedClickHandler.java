/*
 * Forwards the card click to btnVip.performClick, so the button's own listener does the work. The
 * argument and caseId are ignored.
 */
package com.rallevex.recgo;

/**
 * Click on the VIP banner's card (case 7): does what the banner's button does.
 */
public final class IndexedClickHandler implements ValueCallback3 {
    public final int caseId;
    public final VipBannerBinding binding;

    public IndexedClickHandler(int caseId, VipBannerBinding binding) {
        this.caseId = caseId;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object o) {
        binding.btnVip.performClick();
        // Returns Unit, as a Kotlin function with no result would.
        return kotlin.Unit.INSTANCE;
    }
}

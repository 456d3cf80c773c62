/*
 * Ranks each SKU 0 if its id is in YEAR_PACKAGES and 1 otherwise, and compares only those ranks.
 */
package com.rallevex.recgo;

import com.android.billingclient.api.SkuDetails;

import java.util.Comparator;

/**
 * Orders the store's SKUs for the subscription list. Kind 6: the yearly plans
 * (PromoPackages.YEAR_PACKAGES) first, the others after them, each group in the store's order.
 */
public final class SkuOrdering implements Comparator<SkuDetails> {
    public final int kind;

    public SkuOrdering(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(SkuDetails first, SkuDetails second) {
        int a = PromoPackages.YEAR_PACKAGES.contains(first.getSku()) ? 0 : 1;
        int b = PromoPackages.YEAR_PACKAGES.contains(second.getSku()) ? 0 : 1;
        // For example, a yearly and a monthly SKU compare as 0 against 1, giving -1, so the yearly
        // one comes first. Two SKUs of the same group give 0, so a stable sort keeps their
        // incoming order.
        return Integer.compare(a, b);
    }
}

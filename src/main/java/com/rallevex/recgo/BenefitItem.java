/*
 * Pairs two resource ids, fixed at construction: imageRes for the picture and titleRes for the
 * text.
 */
package com.rallevex.recgo;

/**
 * A benefit shown on the subscription page: its picture and its text.
 */
public final class BenefitItem {
    public final int imageRes;
    public final int titleRes;

    public BenefitItem(int imageRes, int titleRes) {
        this.imageRes = imageRes;
        this.titleRes = titleRes;
    }
}

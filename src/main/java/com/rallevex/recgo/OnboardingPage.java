/*
 * Holds three resource ids for one introduction page: its picture, its description text and its
 * button label. All three fields are public and final, so a page never changes after construction.
 */
package com.rallevex.recgo;

/**
 * One page of the first-run introduction: its picture, its text and the text of its button.
 */
public final class OnboardingPage {
    public final int imageRes;
    public final int descriptionRes;
    public final int buttonTextRes;

    public OnboardingPage(int imageRes, int descriptionRes, int buttonTextRes) {
        this.imageRes = imageRes;
        this.descriptionRes = descriptionRes;
        this.buttonTextRes = buttonTextRes;
    }
}

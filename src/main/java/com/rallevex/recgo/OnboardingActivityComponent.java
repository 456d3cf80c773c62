package com.rallevex.recgo;

/**
 * The injector of Onboarding, as the activity component implements it.
 */
public interface OnboardingActivityComponent {
}

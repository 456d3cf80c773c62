/*
 * STORAGE bundles ad and analytics storage consent and DMA bundles ad user data consent;
 * storageTypes keeps each group's types in the order they are declared.
 */
package com.rallevex.recgo;

import com.google.firebase.analytics.FirebaseAnalytics.ConsentType;

/** Groups related consent types. */
public enum ConsentTypeGroup {
  STORAGE(ConsentType.AD_STORAGE, ConsentType.ANALYTICS_STORAGE),
  DMA(ConsentType.AD_USER_DATA);

  public final ConsentType[] storageTypes;

  ConsentTypeGroup(ConsentType... types) {
    this.storageTypes = types;
  }
}

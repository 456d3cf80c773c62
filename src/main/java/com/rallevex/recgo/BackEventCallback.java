/*
 * Callbacks for a back gesture; only start and progress receive the event.
 */
package com.rallevex.recgo;

import androidx.activity.BackEventCompat;

public interface BackEventCallback {
  void onBackCancelled();

  void onBackInvoked();

  void onBackProgressed(BackEventCompat event);

  void onBackStarted(BackEventCompat event);
}

package com.rallevex.recgo;

import com.google.android.gms.common.ConnectionResult;

/**
 * A single-method callback for a changed ConnectionResult, so a lambda can implement it.
 */
public interface ChangeListener2 {
   void onChanged(ConnectionResult result);
}

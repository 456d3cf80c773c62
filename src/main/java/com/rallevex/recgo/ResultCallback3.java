package com.rallevex.recgo;

import com.google.android.gms.common.ConnectionResult;

/**
 * Single-method callback that receives one ConnectionResult.
 */
public interface ResultCallback3 {
   void onResult(ConnectionResult result);
}

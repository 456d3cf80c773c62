package com.rallevex.recgo;

/**
 * Single-method callback that receives one ServiceResult.
 */
public interface ResultCallback3 {
   void onResult(ServiceResult result);
}

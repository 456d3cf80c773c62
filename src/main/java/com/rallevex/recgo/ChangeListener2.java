package com.rallevex.recgo;

/**
 * A single-method callback for a changed ServiceResult, so a lambda can implement it.
 */
public interface ChangeListener2 {
   void onChanged(ServiceResult result);
}

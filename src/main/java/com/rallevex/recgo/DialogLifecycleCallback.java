/*
 * Base lifecycle callback that also listens for dialog cancellation, passing a null fragment to
 * its parent.
 */
package com.rallevex.recgo;

import android.content.DialogInterface;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public abstract class DialogLifecycleCallback extends LifecycleCallback implements DialogInterface.OnCancelListener {
   protected DialogLifecycleCallback() {
      super(null);
   }
}

/*
 * Forwards each value it receives, cast to String, to WeiCpt.Á.
 */
package com.rallevex.recgo;

import android.webkit.ValueCallback;

import com.mbridge.msdk.config.component.wei.WeiCpt;

public final class StringValueCallback implements ValueCallback {
   @Override
   public final void onReceiveValue(Object value) {
      WeiCpt.Á((String)value);
   }
}

/*
 * Forwards a consent form dismissal, with its FormError, straight to the wrapped delegate's Ã
 * method, keeping no state beyond that delegate.
 */
package com.rallevex.recgo;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
   public final com.applovin.impl.privacy.cmp.a.a_2 delegate;

   public ConsentDismissListener(com.applovin.impl.privacy.cmp.a.a_2 delegate) {
      this.delegate = delegate;
   }

   public void onConsentFormDismissed(FormError formError) {
      this.delegate.Ã(formError);
   }
}

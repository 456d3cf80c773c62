/*
 * Runnable that holds an ad view and an int code, and on run passes the view to one of two static
 * MaxAdViewImpl calls: Á for code 0 and Å for any other code.
 */
package com.rallevex.recgo;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;

public final class AdViewAction implements Runnable
{
    public final int action;
    public final MaxAdViewImpl adView;
    
    public AdViewAction(final MaxAdViewImpl adView, final int action) {
        this.action = action;
        this.adView = adView;
    }
    
    @Override
    public final void run() {
        switch (this.action) {
            default: {
                MaxAdViewImpl.Å(this.adView);
                return;
            }
            case 0: {
                MaxAdViewImpl.Á(this.adView);
                return;
            }
        }
    }
}

/*
 * Reports a failed ad load to the owner as "Interstitial" when kind is 0 and as "Splash" for any
 * other kind, always passing true, then returns Unit.
 */
package com.rallevex.recgo;

public final class ErrorLogCallback implements ValueCallback3 {
	public final AdsOwner owner;
	public final int kind;

	public ErrorLogCallback(AdsOwner owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public Object invoke(Object object) {
		AdLoadFailedEvent e = (AdLoadFailedEvent) object;
		switch (kind) {
			case 0: {
				Boolean ml = true;
				owner.onAdFailed("Interstitial", e, ml);
				break;
			}
			default: {
				Boolean ml = true;
				owner.onAdFailed("Splash", e, ml);
				break;
			}
		}
		return Unit.INSTANCE;
	}

}

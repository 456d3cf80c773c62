/*
 * No-argument callback that, whatever its type value, passes ActionItem.DISMISS to the wrapped
 * ValueCallback3 when that callback is non-null, then returns Unit.
 */
package com.rallevex.recgo;

public final class DismissCallback implements Provider3 {
    /**
     * Selects a switch branch only; every branch does the same thing, so any int gives the same
     * result.
     */
    public final int type;
    public final ValueCallback3 callback;

    public DismissCallback(ValueCallback3 valueCallback3, int i) {
        this.type = i;
        this.callback = valueCallback3;
    }

    @Override // com.rallevex.recgo.Provider3
    public final Object invoke() {
        switch (this.type) {
            case 0:
                ValueCallback3 valueCallback3 = this.callback;
                // A null callback skips the notification, but invoke still returns Unit rather
                // than failing.
                if (valueCallback3 != null) {
                    valueCallback3.invoke(ActionItem.DISMISS);
                }
                return Unit.INSTANCE;
            case 1:
                ValueCallback3 valueCallback32 = this.callback;
                if (valueCallback32 != null) {
                    valueCallback32.invoke(ActionItem.DISMISS);
                }
                return Unit.INSTANCE;
            default:
                ValueCallback3 valueCallback33 = this.callback;
                if (valueCallback33 != null) {
                    valueCallback33.invoke(ActionItem.DISMISS);
                }
                return Unit.INSTANCE;
        }
    }
}

/*
 * Enumerates billing broadcast actions with integer codes; toString returns the code as text, so
 * ALTERNATIVE_BILLING_ACTION prints "3".
 */
package com.rallevex.recgo;

public enum BillingActionType {
    BROADCAST_ACTION_UNSPECIFIED(0),
    PURCHASES_UPDATED_ACTION(1),
    LOCAL_PURCHASES_UPDATED_ACTION(2),
    ALTERNATIVE_BILLING_ACTION(3);
    
    public final int code;

    private BillingActionType(int i) {
        this.code = i;
    }

    @Override
    public final String toString() {
        return Integer.toString(this.code);
    }
}

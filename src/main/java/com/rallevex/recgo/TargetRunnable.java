/*
 * Runnable that calls one of four static h0 methods on the stored target, chosen by kind.
 */
package com.rallevex.recgo;

public final class TargetRunnable implements Runnable {
    public final com.applovin.impl.h0 target;
    public final int kind;

    public TargetRunnable(com.applovin.impl.h0 h0Var, int i) {
        this.kind = i;
        this.target = h0Var;
    }

    @Override
    public final void run() {
        // Kinds 0, 1 and 2 map to Ã, Á and Â. Any other value, including negatives, runs À.
        switch (this.kind) {
            case 0:
                com.applovin.impl.h0.Ã(this.target);
                return;
            case 1:
                com.applovin.impl.h0.Á(this.target);
                return;
            case 2:
                com.applovin.impl.h0.Â(this.target);
                return;
            default:
                com.applovin.impl.h0.À(this.target);
                return;
        }
    }
}

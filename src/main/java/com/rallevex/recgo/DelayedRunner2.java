/*
 * Runnable that holds a target and an inner runnable; when run, it passes both to one of three
 * static methods of w1, chosen by type.
 */
package com.rallevex.recgo;

public final class DelayedRunner2 implements Runnable {
    public final int type;
    public final com.applovin.impl.adview.g target;
    public final Runnable runnable;

    public DelayedRunner2(com.applovin.impl.adview.g target, Runnable runnable, int i) {
        this.type = i;
        this.target = target;
        this.runnable = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Types 0 and 1 each pick their own method; any other value, including negatives, goes to
        // the default one.
        switch (this.type) {
            case 0:
                com.applovin.impl.w1.Â(this.target, this.runnable);
                return;
            case 1:
                com.applovin.impl.w1.Ä(this.target, this.runnable);
                return;
            default:
                com.applovin.impl.w1.Ã(this.target, this.runnable);
                return;
        }
    }
}

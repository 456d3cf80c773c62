/*
 * Defers one of seven static calls on a2 until the runnable is run, passing the stored target to
 * it. The integer id fixed at construction picks the call: ids 0 to 5 each have their own branch,
 * and any other id takes the default branch.
 */
package com.rallevex.recgo;

import com.applovin.impl.a2;

public final class AppLovinActionRunnable implements Runnable {
    public final int $r8$classId;
    public final a2 f$0;

    public AppLovinActionRunnable(a2 target, int i) {
        this.$r8$classId = i;
        this.f$0 = target;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                a2.Ñ(this.f$0);
                return;
            case 1:
                a2.Í(this.f$0);
                return;
            case 2:
                a2.Ó(this.f$0);
                return;
            case 3:
                a2.Î(this.f$0);
                return;
            case 4:
                a2.Ð(this.f$0);
                return;
            case 5:
                a2.Ì(this.f$0);
                return;
            default:
                a2.Ê(this.f$0);
                return;
        }
    }
}

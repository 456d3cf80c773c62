/*
 * Comparator over Integer values that ranks them by closeness to a fixed target, nearest first.
 */
package com.rallevex.recgo;

import java.util.Comparator;

public final class ClosestValueComparator implements Comparator {

    public final int target;

    public ClosestValueComparator(int target) {
        this.target = target;
    }

    // Orders by distance to the target, ties broken by the value itself
    @Override
    public final int compare(Object obj, Object obj2) {
        Integer value = (Integer) obj;
        int offset = value.intValue() - target;
        int otherOffset = ((Integer) obj2).intValue() - target;
        // Negative when obj is nearer: with target 10, comparing 9 and 12 gives 1 - 2 = -1, so 9
        // sorts first.
        int abs = Math.abs(offset) - Math.abs(otherOffset);
        int signum;
        // Equal distances fall back to the values themselves: with target 10, 8 vs 12 gives
        // signum(-4) = -1.
        signum = (int) (abs == 0 ? Math.signum(value.intValue() - ((Integer) obj2).intValue()) : Math.signum(abs));
        return signum;
    }
}

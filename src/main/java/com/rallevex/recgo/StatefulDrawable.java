/*
 * Contract to read, update and jump to a drawable state array.
 */
package com.rallevex.recgo;

public interface StatefulDrawable {
    public abstract int[] getState();

    public abstract boolean onStateChange(int[] state);

    public abstract void jumpToCurrentState();
}

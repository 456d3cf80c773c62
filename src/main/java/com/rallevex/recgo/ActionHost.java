/*
 * A single no-argument, no-result method that implementers fill with their one action.
 */
package com.rallevex.recgo;

/** A screen part that runs its one action when a bound view is clicked (ClickActionListener kind 24). */
public interface ActionHost {
    void performAction();
}

/*
 * BaseFragmentAdapter subtype that only passes its FragmentHost to the parent constructor.
 */
package com.rallevex.recgo;

public final class TaskWrapper extends BaseFragmentAdapter {

    public TaskWrapper(FragmentHost fragmentHost) {
        super(fragmentHost);
    }
}

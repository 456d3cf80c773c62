/*
 * BaseFragmentAdapter subtype that only passes its FragmentHost to the parent constructor.
 */
package com.rallevex.recgo;

public final class SecondaryTaskWrapper extends BaseFragmentAdapter {

    public SecondaryTaskWrapper(FragmentHost fragmentHost) {
        super(fragmentHost);
    }
}

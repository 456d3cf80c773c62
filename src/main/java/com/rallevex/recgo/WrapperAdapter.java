/*
 * Final BaseFragmentAdapter that passes its FragmentHost straight through and adds no behaviour.
 */
package com.rallevex.recgo;

public final class WrapperAdapter extends BaseFragmentAdapter {
    public WrapperAdapter(FragmentHost fragmentHost) {
        super(fragmentHost);
    }
}

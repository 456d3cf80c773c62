/*
 * BaseFragmentAdapter for a FragmentHost; it adds nothing beyond passing the host to the
 * superclass.
 */
package com.rallevex.recgo;

public final class FragmentHostAdapter extends BaseFragmentAdapter {
    public FragmentHostAdapter(FragmentHost fragment) {
        super(fragment);
    }
}

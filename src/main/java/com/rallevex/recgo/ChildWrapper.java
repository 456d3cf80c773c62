/*
 * Adds no behaviour; only hands the fragment host to BaseFragmentAdapter.
 */
package com.rallevex.recgo;

public final class ChildWrapper extends BaseFragmentAdapter {
   public ChildWrapper(FragmentHost fragmentHost) {
      super(fragmentHost);
   }
}

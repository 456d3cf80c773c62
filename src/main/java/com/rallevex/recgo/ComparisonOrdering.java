/*
 * fromSign turns a comparison result into the next chain step: negative gives LESS, positive gives
 * GREATER, and zero gives ACTIVE so that later comparisons can still decide. Every compare method
 * feeds fromSign the sign from Integer, Long, Boolean or the given comparator. While no step has
 * decided, getResult reports 0, meaning equal.
 */
package com.rallevex.recgo;

import java.util.Comparator;

/** Chain step that is still undecided; each comparison picks the next step by its sign. */
public final class ComparisonOrdering extends OrderingChain {

  public static OrderingChain fromSign(int cmp) {
    return cmp < 0 ? OrderingChain.LESS : cmp > 0 ? OrderingChain.GREATER : OrderingChain.ACTIVE;
  }

  @Override
  public OrderingChain compareInts(int left, int right) {
    return fromSign(Integer.compare(left, right));
  }

  @Override
  public OrderingChain compareLongs(long left, long right) {
    return fromSign(Long.compare(left, right));
  }

  @Override
  public OrderingChain compareWith(Object left, Object right, Comparator comparator) {
    return fromSign(comparator.compare(left, right));
  }

  @Override
  public int getResult() {
    return 0;
  }

  @Override
  public OrderingChain compareBooleans(boolean left, boolean right) {
    return fromSign(Boolean.compare(left, right));
  }

  @Override
  public OrderingChain compareBooleansReversed(boolean left, boolean right) {
    // The arguments are swapped, so true orders first: (true, false) gives Boolean.compare(false,
    // true) = -1, which yields LESS.
    return fromSign(Boolean.compare(right, left));
  }
}

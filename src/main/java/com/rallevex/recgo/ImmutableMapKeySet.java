/*
 * Key-set view over an immutable map: membership is answered by map lookup, while iteration and
 * array copying come from the key list and size from the map, so the list must hold exactly the
 * map's keys.
 */
package com.rallevex.recgo;

import java.util.Iterator;

public final class ImmutableMapKeySet extends ImmutableCollectionBase {

  public final transient ImmutableMap map;
  public final transient ImmutableList keyList;

  public ImmutableMapKeySet(ImmutableMap im, ImmutableList il) {
    super();
    this.map = im;
    this.keyList = il;
  }

  @Override
  public final boolean contains(Object object) {
    return this.map.get(object) != null;
  }

  @Override
  public final Iterator iterator() {
    return this.keyList.listIterator(0);
  }

  @Override
  public final int size() {
    return this.map.size;
  }

  @Override
  public final int copyIntoArray(Object[] tArr) {
    return this.keyList.copyIntoArray(tArr);
  }
}

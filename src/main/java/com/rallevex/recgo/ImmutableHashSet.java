/*
 * Read-only hash set that stores its members twice. elements keeps them in order for iteration and
 * copying, and table holds them in open-addressed slots for lookups. hashCode returns the
 * precomputed hash, and EMPTY uses one zero-length array for both.
 */
package com.rallevex.recgo;

public final class ImmutableHashSet extends StringSet {
  public static final Object[] EMPTY_ARRAY = new Object[0];
  public static final ImmutableHashSet EMPTY =
      new ImmutableHashSet(0, 0, 0, EMPTY_ARRAY, EMPTY_ARRAY);
  public final transient Object[] elements;
  public final transient Object[] table;
  public final transient int mask;
  public final transient int hash;
  public final transient int size;

  public ImmutableHashSet(int hash, int mask, int size, Object[] elements, Object[] table) {
    this.elements = elements;
    this.hash = hash;
    this.table = table;
    this.mask = mask;
    this.size = size;
  }

  @Override
  public boolean contains(Object target) {
    // An empty table means no members. The early return also keeps the probe loop from indexing a
    // zero-length array.
    if (target == null || table.length == 0) {
      return false;
    }

    // Linear probing wraps the index through mask. The table needs at least one null slot, or an
    // absent target would be probed forever.
    for (int i = RuntimeUtil.smearedHash(target); ; i++) {
      i &= mask;

      Object candidate = table[i];
      if (candidate == null) {
        return false;
      } else if (candidate.equals(target)) {
        return true;
      }
    }
  }

  @Override
  public int hashCode() {
    return hash;
  }

  @Override
  public boolean isPartialView() {
    return false;
  }

  @Override
  public int size() {
    return size;
  }

  @Override
  public ReadOnlyIterator unmodifiableIterator() {
    return asList().listIterator(0);
  }

  @Override
  public int copyIntoArray(int offset, Object[] dst) {
    // Copies the first size slots of elements into dst starting at offset and returns the next
    // free index. For example, offset 2 with size 3 returns 5.
    System.arraycopy(elements, 0, dst, offset, size);
    return offset + size;
  }

  @Override
  public GlobalState asImmutableList() {
    return GlobalState.fromArray(size, elements);
  }

  @Override
  public Object[] internalArray() {
    return elements;
  }

  @Override
  public int internalArrayStart() {
    return 0;
  }

  @Override
  public int internalArrayEnd() {
    return size;
  }
}

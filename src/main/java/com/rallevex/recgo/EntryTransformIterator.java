/*
 * Iterator adapter over Map.Entry items: transform returns each entry's key in mode 0 and its
 * value in any other mode.
 */
package com.rallevex.recgo;

import java.util.Iterator;
import java.util.Map;

@SuppressWarnings({ "unchecked", "TypeParameterHidesVisibleType" })
public final class EntryTransformIterator extends BaseIterator {
	public final int mode;

	public EntryTransformIterator(Iterator iterator, int i) {
		super(iterator);
		this.mode = i;
	}

	@Override
	public final Object transform(Object object) {
		switch (mode) {
			case 0:
				return ((Map.Entry)object).getKey();
			default:
				return ((Map.Entry)object).getValue();
		}
	}
}

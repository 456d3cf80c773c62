/*
 * Minimal contract for any object that can hand out an Iterator of raw items.
 */
package com.rallevex.recgo;

import java.util.Iterator;

public interface ItemSource {
    Iterator iterator();
}

/*
 * Declares a random-access List whose copyWithCapacity returns another ResizableList sized by n.
 */
package com.rallevex.recgo;

import java.util.List;
import java.util.RandomAccess;

public interface ResizableList extends List, RandomAccess {
    ResizableList copyWithCapacity(int n);
}

/*
 * Sorts a list of Comparable elements in place; lists shorter than two elements are left
 * untouched.
 */
package com.rallevex.recgo;

import java.util.Collections;
import java.util.List;

public abstract class ListUtils extends ListBase {
    public static void sortList(List list) {
        if (list.size() > 1) {
            Collections.sort(list);
        }
    }
}

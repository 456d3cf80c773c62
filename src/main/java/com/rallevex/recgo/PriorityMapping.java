/*
 * Both tables are built once, in the static initializer: the map from Priority to int, then the
 * SparseArray in the other direction, filled by walking the map's keys. Only DEFAULT, VERY_LOW and
 * HIGHEST round-trip. fromValue(2) gives HIGHEST, while fromValue(3) throws
 * IllegalArgumentException, and toValue throws IllegalStateException for any other Priority.
 */
package com.rallevex.recgo;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;
import java.util.Set;

/**
 * Two-way mapping between Priority values and their int values 0 to 2.
 */
public abstract class PriorityMapping {
    public static final HashMap valueByPriority;
    public static final SparseArray priorityByValue = new SparseArray();

    static {
        HashMap hashMap = new HashMap();
        valueByPriority = hashMap;
        hashMap.put(Priority.DEFAULT, 0);
        hashMap.put(Priority.VERY_LOW, 1);
        hashMap.put(Priority.HIGHEST, 2);
        for (Priority priority : (Set<Priority>) hashMap.keySet()) {
            // HashMap key order is not sorted; SparseArray.append still places each key correctly
            // by falling back to a normal insert when keys arrive out of order.
            priorityByValue.append(((Integer) valueByPriority.get(priority)).intValue(), priority);
        }
    }

    public static Priority fromValue(int i) {
        Priority priority = (Priority) priorityByValue.get(i);
        if (priority != null) {
            return priority;
        }
        throw new IllegalArgumentException(ConfigHelpers.concatIntString(i, "Unknown Priority for value "));
    }

    public static int toValue(Priority priority) {
        Integer num = (Integer) valueByPriority.get(priority);
        if (num != null) {
            return num.intValue();
        }
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }
}

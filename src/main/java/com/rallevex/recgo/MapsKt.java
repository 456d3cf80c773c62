/*
 * Builds read-only maps in the Kotlin style, choosing by size between the shared empty map, an
 * immutable singleton and a LinkedHashMap. calculateCapacity sizes each hash map for the expected
 * entries at a 0.75 load factor.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MapsKt {
    /**
     * Examples: 0 gives 1, 2 gives 3, and 3 gives (int)(3/0.75+1) = 5. Sizes of 2^30 and above
     * give Integer.MAX_VALUE. A negative value is returned unchanged, and the LinkedHashMap
     * constructor then rejects it with IllegalArgumentException.
     */
    public static int calculateCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < 1073741824) {
            return (int) ((expectedSize / 0.75f) + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    public static Map mapOf(Pair2 pair) {
        Intrinsics.checkNotNullParameter(pair, "pair");
        // The singleton map is immutable, so callers cannot add to it.
        Map singletonMap = Collections.singletonMap(pair.first, pair.second);
        Intrinsics.checkNotNullExpressionValue(singletonMap, "singletonMap(...)");
        return singletonMap;
    }

    public static Map mapOf(Pair2... pairs) {
        // No pairs gives the shared empty map rather than a new instance.
        if (pairs.length <= 0) {
            return kotlin.collections.MapsKt.emptyMap();
        }
        HashMap destination = new LinkedHashMap(calculateCapacity(pairs.length));
        putPairs(destination, pairs);
        return (Map) destination;
    }

    public static LinkedHashMap linkedMapOf(Pair2... pairs) {
        // Unlike mapOf, this always returns a new mutable LinkedHashMap, even when there are no
        // pairs.
        LinkedHashMap linkedHashMap = new LinkedHashMap(calculateCapacity(pairs.length));
        putPairs(linkedHashMap, pairs);
        return linkedHashMap;
    }

    public static final void putPairs(HashMap hashMap, Pair2[] pairArr) {
        for (Pair2 pair : pairArr) {
            // Pairs are added in order. A repeated key keeps its first position in iteration
            // order, but the later value replaces the earlier one.
            hashMap.put(pair.first, pair.second);
        }
    }

    public static Map toMap(ArrayList arrayList) {
        int size = arrayList.size();
        if (size == 0) {
            return kotlin.collections.MapsKt.emptyMap();
        }
        if (size == 1) {
            // A single pair gives an immutable singleton; two or more give a LinkedHashMap in list
            // order.
            return mapOf((Pair2) arrayList.get(0));
        }
        HashMap linkedHashMap = new LinkedHashMap(calculateCapacity(arrayList.size()));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Pair2 pair = (Pair2) it.next();
            linkedHashMap.put(pair.first, pair.second);
        }
        return linkedHashMap;
    }

    public static Map optimizeReadOnlyMap(Map map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        int size = map.size();
        if (size == 0) {
            return kotlin.collections.MapsKt.emptyMap();
        }
        // Two or more entries are copied into a new LinkedHashMap that keeps the source's
        // iteration order.
        if (size != 1) {
            return toMutableMap(map);
        }
        Intrinsics.checkNotNullParameter(map, "<this>");
        Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
        Map singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        Intrinsics.checkNotNullExpressionValue(singletonMap, "with(...)");
        return singletonMap;
    }

    public static LinkedHashMap toMutableMap(Map map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        return new LinkedHashMap(map);
    }
}

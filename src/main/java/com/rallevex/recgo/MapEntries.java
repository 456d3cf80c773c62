/*
 * Puts two tag-to-id pairs into a raw HashMap, boxing each int id. The arguments alternate id and
 * tag: (5, map, "a", 7, "b") stores a→5 and b→7, and a repeated tag keeps the second id.
 */
package com.rallevex.recgo;

import java.util.HashMap;

/**
 * Fills a layout-tag map two entries at a time: each tag maps to the layout id given before it.
 */
public final class MapEntries {

    private MapEntries() {
    }

    public static void putTwoEntries(int firstId, HashMap map, String firstTag, int secondId, String secondTag) {
        map.put(firstTag, Integer.valueOf(firstId));
        map.put(secondTag, Integer.valueOf(secondId));
    }
}

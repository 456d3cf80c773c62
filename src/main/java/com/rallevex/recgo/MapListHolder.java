/*
 * Pairs a raw Map with a raw List in final fields; EMPTY reuses the shared immutable empty
 * collections from Collections.
 */
package com.rallevex.recgo;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MapListHolder {
    public static final MapListHolder EMPTY = new MapListHolder(Collections.EMPTY_MAP, Collections.EMPTY_LIST);
    public final Map map;
    public final List list;

    public MapListHolder(Map map, List list) {
        this.map = map;
        this.list = list;
    }
}

/*
 * Holds one HashMap; every constructor branch assigns a fresh empty map, so the selector i picks
 * only the branch, never the map's contents.
 */
package com.rallevex.recgo;

import java.util.HashMap;

public final class MapHolder {
    public final HashMap map;

    public MapHolder(int i) {
        switch (i) {
            case 1:
                this.map = new HashMap<>();
                new HashMap();
                return;
            case 2:
                this.map = new HashMap<>();
                return;
            default:
                this.map = new HashMap<>();
                return;
        }
    }
}

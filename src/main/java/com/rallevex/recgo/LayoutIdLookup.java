/*
 * Maps the root tags of the two layouts, each with the _0 suffix, to their layout ids; a tag that
 * is not in the map gets null from get.
 */
package com.rallevex.recgo;

import java.util.HashMap;

/** The player.ui module's data-binding layouts: root tag to layout id (its mapper's getLayoutId). */
public final class LayoutIdLookup {
    public static final HashMap<String, Integer> keys = new HashMap<>(2);

    static {
        keys.put("layout/activity_preview_0", R.layout.activity_preview);
        keys.put("layout/fragment_pip_record_0", R.layout.fragment_pip_record);
    }

    private LayoutIdLookup() {
    }
}

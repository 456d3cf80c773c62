/*
 * Maps each media layout's root tag, spelled "layout/<name>_0", to its generated resource id, with
 * all eight entries put once in the static initializer. A tag that is not listed gets null from
 * get, so a caller must check before unboxing. The private constructor leaves the static map as
 * the only entry point.
 */
package com.rallevex.recgo;

import java.util.HashMap;

/** The media module's data-binding layouts: root tag to layout id (its mapper's getLayoutId). */
public final class DataBindingLookup {
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(8);

    static {
        layoutIds.put("layout/activity_sys_album_0", R.layout.activity_sys_album);
        layoutIds.put("layout/activity_sys_media_preview_0", R.layout.activity_sys_media_preview);
        layoutIds.put("layout/fragment_sys_album_0", R.layout.fragment_sys_album);
        layoutIds.put("layout/fragment_sys_medai_preview_image_0", R.layout.fragment_sys_medai_preview_image);
        layoutIds.put("layout/fragment_sys_medai_preview_video_0", R.layout.fragment_sys_medai_preview_video);
        layoutIds.put("layout/fragment_sys_media_0", R.layout.fragment_sys_media);
        layoutIds.put("layout/item_sys_album_0", R.layout.item_sys_album);
        layoutIds.put("layout/item_sys_media_0", R.layout.item_sys_media);
    }

    private DataBindingLookup() {
    }
}

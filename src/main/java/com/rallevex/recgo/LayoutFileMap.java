/*
 * Builds, once at class load, a lookup from data-binding layout tag strings to layout resource
 * ids. It covers activities, dialogs, fragments, list items (including several native-ad item
 * variants) and video player views. A tag absent from the map yields null from HashMap.get, so
 * callers must handle unknown tags rather than assume every layout is listed.
 */
package com.rallevex.recgo;

import java.util.HashMap;

public abstract class LayoutFileMap {

    // Maps data-binding layout tags to their layout resource ids.
    public static final HashMap<String, Integer> layoutIds;

    static {
        // The capacity of 51 matches the entry count: 25 putTwoEntries calls add two pairs each
        // (50), plus the single put at the end (51).
        HashMap hashMap = new HashMap(51);
        // Each call inserts two tag/id pairs, with arguments ordered as first id, map, first tag,
        // second id, second tag. Every tag is "layout/" plus the resource name plus "_0", matching
        // the R.layout id passed beside it, as in "layout/activity_main_0" with
        // R.layout.activity_main. A new layout must follow this naming and not reuse a tag, since
        // HashMap.put replaces the earlier id for a repeated key.
        MapEntries.putTwoEntries(R.layout.activity_audio_edit, hashMap, "layout/activity_audio_edit_0", R.layout.activity_export_share, "layout/activity_export_share_0");
        MapEntries.putTwoEntries(R.layout.activity_main, hashMap, "layout/activity_main_0", R.layout.activity_media, "layout/activity_media_0");
        MapEntries.putTwoEntries(R.layout.activity_player, hashMap, "layout/activity_player_0", R.layout.activity_video_compress, "layout/activity_video_compress_0");
        MapEntries.putTwoEntries(R.layout.activity_video_player, hashMap, "layout/activity_video_player_0", R.layout.activity_vip, "layout/activity_vip_0");
        MapEntries.putTwoEntries(R.layout.activity_vip2, hashMap, "layout/activity_vip2_0", R.layout.activity_vip2_christmas, "layout/activity_vip2_christmas_0");
        MapEntries.putTwoEntries(R.layout.activity_vip3, hashMap, "layout/activity_vip3_0", R.layout.activity_vip3_christmas, "layout/activity_vip3_christmas_0");
        MapEntries.putTwoEntries(R.layout.activity_vip4, hashMap, "layout/activity_vip4_0", R.layout.dialog_custom_comment1, "layout/dialog_custom_comment1_0");
        MapEntries.putTwoEntries(R.layout.dialog_custom_comment2, hashMap, "layout/dialog_custom_comment2_0", R.layout.dialog_custom_comment22, "layout/dialog_custom_comment22_0");
        MapEntries.putTwoEntries(R.layout.dialog_language, hashMap, "layout/dialog_language_0", R.layout.dialog_restore_tip, "layout/dialog_restore_tip_0");
        MapEntries.putTwoEntries(R.layout.dialog_review4, hashMap, "layout/dialog_review4_0", R.layout.fragment_feq, "layout/fragment_feq_0");
        MapEntries.putTwoEntries(R.layout.fragment_my_record, hashMap, "layout/fragment_my_record_0", R.layout.fragment_project, "layout/fragment_project_0");
        MapEntries.putTwoEntries(R.layout.fragment_record, hashMap, "layout/fragment_record_0", R.layout.fragment_video, "layout/fragment_video_0");
        MapEntries.putTwoEntries(R.layout.item_language, hashMap, "layout/item_language_0", R.layout.item_media, "layout/item_media_0");
        MapEntries.putTwoEntries(R.layout.item_project, hashMap, "layout/item_project_0", R.layout.item_project_applovin_native_ad_a_content, "layout/item_project_applovin_native_ad_a_content_0");
        MapEntries.putTwoEntries(R.layout.item_project_applovin_native_ad_b_content, hashMap, "layout/item_project_applovin_native_ad_b_content_0", R.layout.item_project_native_ad_a, "layout/item_project_native_ad_a_0");
        MapEntries.putTwoEntries(R.layout.item_project_native_ad_a_content, hashMap, "layout/item_project_native_ad_a_content_0", R.layout.item_project_native_ad_b, "layout/item_project_native_ad_b_0");
        MapEntries.putTwoEntries(R.layout.item_project_native_ad_b_content, hashMap, "layout/item_project_native_ad_b_content_0", R.layout.item_record, "layout/item_record_0");
        MapEntries.putTwoEntries(R.layout.item_record_applovin_native_ad_a_content, hashMap, "layout/item_record_applovin_native_ad_a_content_0", R.layout.item_record_applovin_native_ad_b_content, "layout/item_record_applovin_native_ad_b_content_0");
        MapEntries.putTwoEntries(R.layout.item_record_native_ad_a, hashMap, "layout/item_record_native_ad_a_0", R.layout.item_record_native_ad_a_content, "layout/item_record_native_ad_a_content_0");
        MapEntries.putTwoEntries(R.layout.item_record_native_ad_b, hashMap, "layout/item_record_native_ad_b_0", R.layout.item_record_native_ad_b_content, "layout/item_record_native_ad_b_content_0");
        MapEntries.putTwoEntries(R.layout.item_record_native_ad_content2, hashMap, "layout/item_record_native_ad_content2_0", R.layout.item_resolution, "layout/item_resolution_0");
        MapEntries.putTwoEntries(R.layout.item_selected_media, hashMap, "layout/item_selected_media_0", R.layout.item_vip_sku, "layout/item_vip_sku_0");
        MapEntries.putTwoEntries(R.layout.item_vip_sku2, hashMap, "layout/item_vip_sku2_0", R.layout.item_vip_sku2_2, "layout/item_vip_sku2_2_0");
        MapEntries.putTwoEntries(R.layout.item_vip_sku2_christmas, hashMap, "layout/item_vip_sku2_christmas_0", R.layout.layout_vip_banner, "layout/layout_vip_banner_0");
        MapEntries.putTwoEntries(R.layout.settings_activity, hashMap, "layout/settings_activity_0", R.layout.video_player_control_view, "layout/video_player_control_view_0");
        // The last layout has no partner, so it goes in with a plain put; insertion order does not
        // affect lookups.
        hashMap.put("layout/video_player_playbackspeed_view_0", R.layout.video_player_playbackspeed_view);
        // The field is assigned only after every entry is in, and because this happens in the
        // static initializer, class initialization makes any reader see the complete map.
        layoutIds = hashMap;
    }
}

package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns an inflated root view plus an R.layout id into the matching ViewDataBinding. It checks the
 * root's layout tag first, so a view from another layout or a different tag variant is rejected
 * instead of cast wrongly. Layouts it does not know are left to the mappers returned by
 * collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYAUDIOEDIT = 1;
    private static final int LAYOUT_ACTIVITYEXPORTSHARE = 2;
    private static final int LAYOUT_ACTIVITYMAIN = 3;
    private static final int LAYOUT_ACTIVITYMEDIA = 4;
    private static final int LAYOUT_ACTIVITYPLAYER = 5;
    private static final int LAYOUT_ACTIVITYVIDEOCOMPRESS = 6;
    private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 7;
    private static final int LAYOUT_ACTIVITYVIP = 8;
    private static final int LAYOUT_ACTIVITYVIP2 = 9;
    private static final int LAYOUT_ACTIVITYVIP2CHRISTMAS = 10;
    private static final int LAYOUT_ACTIVITYVIP3 = 11;
    private static final int LAYOUT_ACTIVITYVIP3CHRISTMAS = 12;
    private static final int LAYOUT_ACTIVITYVIP4 = 13;
    private static final int LAYOUT_DIALOGCUSTOMCOMMENT1 = 14;
    private static final int LAYOUT_DIALOGCUSTOMCOMMENT2 = 15;
    private static final int LAYOUT_DIALOGCUSTOMCOMMENT22 = 16;
    private static final int LAYOUT_DIALOGLANGUAGE = 17;
    private static final int LAYOUT_DIALOGRESTORETIP = 18;
    private static final int LAYOUT_DIALOGREVIEW4 = 19;
    private static final int LAYOUT_FRAGMENTFEQ = 20;
    private static final int LAYOUT_FRAGMENTMYRECORD = 21;
    private static final int LAYOUT_FRAGMENTPROJECT = 22;
    private static final int LAYOUT_FRAGMENTRECORD = 23;
    private static final int LAYOUT_FRAGMENTVIDEO = 24;
    private static final int LAYOUT_ITEMLANGUAGE = 25;
    private static final int LAYOUT_ITEMMEDIA = 26;
    private static final int LAYOUT_ITEMPROJECT = 27;
    private static final int LAYOUT_ITEMPROJECTAPPLOVINNATIVEADACONTENT = 28;
    private static final int LAYOUT_ITEMPROJECTAPPLOVINNATIVEADBCONTENT = 29;
    private static final int LAYOUT_ITEMPROJECTNATIVEADA = 30;
    private static final int LAYOUT_ITEMPROJECTNATIVEADACONTENT = 31;
    private static final int LAYOUT_ITEMPROJECTNATIVEADB = 32;
    private static final int LAYOUT_ITEMPROJECTNATIVEADBCONTENT = 33;
    private static final int LAYOUT_ITEMRECORD = 34;
    private static final int LAYOUT_ITEMRECORDAPPLOVINNATIVEADACONTENT = 35;
    private static final int LAYOUT_ITEMRECORDAPPLOVINNATIVEADBCONTENT = 36;
    private static final int LAYOUT_ITEMRECORDNATIVEADA = 37;
    private static final int LAYOUT_ITEMRECORDNATIVEADACONTENT = 38;
    private static final int LAYOUT_ITEMRECORDNATIVEADB = 39;
    private static final int LAYOUT_ITEMRECORDNATIVEADBCONTENT = 40;
    private static final int LAYOUT_ITEMRECORDNATIVEADCONTENT2 = 41;
    private static final int LAYOUT_ITEMRESOLUTION = 42;
    private static final int LAYOUT_ITEMSELECTEDMEDIA = 43;
    private static final int LAYOUT_ITEMVIPSKU = 44;
    private static final int LAYOUT_ITEMVIPSKU2 = 45;
    private static final int LAYOUT_ITEMVIPSKU22 = 46;
    private static final int LAYOUT_ITEMVIPSKU2CHRISTMAS = 47;
    private static final int LAYOUT_LAYOUTVIPBANNER = 48;
    private static final int LAYOUT_SETTINGSACTIVITY = 49;
    private static final int LAYOUT_VIDEOPLAYERCONTROLVIEW = 50;
    private static final int LAYOUT_VIDEOPLAYERPLAYBACKSPEEDVIEW = 51;

    /**
     * Keys are R.layout resource ids and values are the dense LAYOUT_ constants 1..51. The
     * capacity of 51 matches the number of put calls in the static block, so adding a layout means
     * a new constant, a new put and a new switch case, and ideally raising this capacity too.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(51);

    static {
        layoutIds.put(R.layout.activity_audio_edit, LAYOUT_ACTIVITYAUDIOEDIT);
        layoutIds.put(R.layout.activity_export_share, LAYOUT_ACTIVITYEXPORTSHARE);
        layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        layoutIds.put(R.layout.activity_media, LAYOUT_ACTIVITYMEDIA);
        layoutIds.put(R.layout.activity_player, LAYOUT_ACTIVITYPLAYER);
        layoutIds.put(R.layout.activity_video_compress, LAYOUT_ACTIVITYVIDEOCOMPRESS);
        layoutIds.put(R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
        layoutIds.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
        layoutIds.put(R.layout.activity_vip2, LAYOUT_ACTIVITYVIP2);
        layoutIds.put(R.layout.activity_vip2_christmas, LAYOUT_ACTIVITYVIP2CHRISTMAS);
        layoutIds.put(R.layout.activity_vip3, LAYOUT_ACTIVITYVIP3);
        layoutIds.put(R.layout.activity_vip3_christmas, LAYOUT_ACTIVITYVIP3CHRISTMAS);
        layoutIds.put(R.layout.activity_vip4, LAYOUT_ACTIVITYVIP4);
        layoutIds.put(R.layout.dialog_custom_comment1, LAYOUT_DIALOGCUSTOMCOMMENT1);
        layoutIds.put(R.layout.dialog_custom_comment2, LAYOUT_DIALOGCUSTOMCOMMENT2);
        layoutIds.put(R.layout.dialog_custom_comment22, LAYOUT_DIALOGCUSTOMCOMMENT22);
        layoutIds.put(R.layout.dialog_language, LAYOUT_DIALOGLANGUAGE);
        layoutIds.put(R.layout.dialog_restore_tip, LAYOUT_DIALOGRESTORETIP);
        layoutIds.put(R.layout.dialog_review4, LAYOUT_DIALOGREVIEW4);
        layoutIds.put(R.layout.fragment_feq, LAYOUT_FRAGMENTFEQ);
        layoutIds.put(R.layout.fragment_my_record, LAYOUT_FRAGMENTMYRECORD);
        layoutIds.put(R.layout.fragment_project, LAYOUT_FRAGMENTPROJECT);
        layoutIds.put(R.layout.fragment_record, LAYOUT_FRAGMENTRECORD);
        layoutIds.put(R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
        layoutIds.put(R.layout.item_language, LAYOUT_ITEMLANGUAGE);
        layoutIds.put(R.layout.item_media, LAYOUT_ITEMMEDIA);
        layoutIds.put(R.layout.item_project, LAYOUT_ITEMPROJECT);
        layoutIds.put(R.layout.item_project_applovin_native_ad_a_content, LAYOUT_ITEMPROJECTAPPLOVINNATIVEADACONTENT);
        layoutIds.put(R.layout.item_project_applovin_native_ad_b_content, LAYOUT_ITEMPROJECTAPPLOVINNATIVEADBCONTENT);
        layoutIds.put(R.layout.item_project_native_ad_a, LAYOUT_ITEMPROJECTNATIVEADA);
        layoutIds.put(R.layout.item_project_native_ad_a_content, LAYOUT_ITEMPROJECTNATIVEADACONTENT);
        layoutIds.put(R.layout.item_project_native_ad_b, LAYOUT_ITEMPROJECTNATIVEADB);
        layoutIds.put(R.layout.item_project_native_ad_b_content, LAYOUT_ITEMPROJECTNATIVEADBCONTENT);
        layoutIds.put(R.layout.item_record, LAYOUT_ITEMRECORD);
        layoutIds.put(R.layout.item_record_applovin_native_ad_a_content, LAYOUT_ITEMRECORDAPPLOVINNATIVEADACONTENT);
        layoutIds.put(R.layout.item_record_applovin_native_ad_b_content, LAYOUT_ITEMRECORDAPPLOVINNATIVEADBCONTENT);
        layoutIds.put(R.layout.item_record_native_ad_a, LAYOUT_ITEMRECORDNATIVEADA);
        layoutIds.put(R.layout.item_record_native_ad_a_content, LAYOUT_ITEMRECORDNATIVEADACONTENT);
        layoutIds.put(R.layout.item_record_native_ad_b, LAYOUT_ITEMRECORDNATIVEADB);
        layoutIds.put(R.layout.item_record_native_ad_b_content, LAYOUT_ITEMRECORDNATIVEADBCONTENT);
        layoutIds.put(R.layout.item_record_native_ad_content2, LAYOUT_ITEMRECORDNATIVEADCONTENT2);
        layoutIds.put(R.layout.item_resolution, LAYOUT_ITEMRESOLUTION);
        layoutIds.put(R.layout.item_selected_media, LAYOUT_ITEMSELECTEDMEDIA);
        layoutIds.put(R.layout.item_vip_sku, LAYOUT_ITEMVIPSKU);
        layoutIds.put(R.layout.item_vip_sku2, LAYOUT_ITEMVIPSKU2);
        layoutIds.put(R.layout.item_vip_sku2_2, LAYOUT_ITEMVIPSKU22);
        layoutIds.put(R.layout.item_vip_sku2_christmas, LAYOUT_ITEMVIPSKU2CHRISTMAS);
        layoutIds.put(R.layout.layout_vip_banner, LAYOUT_LAYOUTVIPBANNER);
        layoutIds.put(R.layout.settings_activity, LAYOUT_SETTINGSACTIVITY);
        layoutIds.put(R.layout.video_player_control_view, LAYOUT_VIDEOPLAYERCONTROLVIEW);
        layoutIds.put(R.layout.video_player_playbackspeed_view, LAYOUT_VIDEOPLAYERPLAYBACKSPEEDVIEW);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.rallevex.image.edit.DataBinderMapperImpl());
        result.add(new com.rallevex.media.DataBinderMapperImpl());
        result.add(new com.rallevex.personal.DataBinderMapperImpl());
        result.add(new com.rallevex.player.ui.DataBinderMapperImpl());
        result.add(new com.rallevex.utils.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
                                         int layoutId) {
        // SparseIntArray.get returns 0 for a layout id it does not hold, and every LAYOUT_
        // constant starts at 1, so a result above 0 means the layout belongs to this module. A
        // layout from a dependency maps to 0, skips the whole switch and falls through to return
        // null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root tag was written when the layout was built and names both the layout and its
            // variant, e.g. "layout/activity_main_0". A root with no tag cannot be checked, so it
            // fails at once with a RuntimeException instead of being bound blindly.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYAUDIOEDIT: {
                    // Only the variant with suffix _0 is accepted. A view whose tag names any
                    // other variant or layout gets an IllegalArgumentException that includes the
                    // tag it received.
                    if ("layout/activity_audio_edit_0".equals(tag)) {
                        // This binding class takes only the component and root view and does its
                        // own view lookup in its constructor, so no mapping is done here.
                        return new AudioPreviewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_audio_edit is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYEXPORTSHARE: {
                    if ("layout/activity_export_share_0".equals(tag)) {
                        return new ActivityExportShareBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_export_share is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ContainerNavBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMEDIA: {
                    if ("layout/activity_media_0".equals(tag)) {
                        return new ActivityMediaBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_media is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPLAYER: {
                    if ("layout/activity_player_0".equals(tag)) {
                        return new ActivityPlayerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVIDEOCOMPRESS: {
                    if ("layout/activity_video_compress_0".equals(tag)) {
                        // Like the other single-call cases, this binding does all of its mapping
                        // inside its constructor.
                        return new CompressBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_video_compress is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVIDEOPLAYER: {
                    if ("layout/activity_video_player_0".equals(tag)) {
                        return new ActivityVideoPlayerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVIP: {
                    if ("layout/activity_vip_0".equals(tag)) {
                        return new VipActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVIP2: {
                    if ("layout/activity_vip2_0".equals(tag)) {
                        return new ActivityVip2Binding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_vip2 is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVIP2CHRISTMAS: {
                    if ("layout/activity_vip2_christmas_0".equals(tag)) {
                        return new ActivityVip2ChristmasBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_vip2_christmas is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVIP3: {
                    if ("layout/activity_vip3_0".equals(tag)) {
                        return new ActivityVip3Binding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_vip3 is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVIP3CHRISTMAS: {
                    if ("layout/activity_vip3_christmas_0".equals(tag)) {
                        return new VipSubscribeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_vip3_christmas is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVIP4: {
                    if ("layout/activity_vip4_0".equals(tag)) {
                        return new VipSubscribeBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_vip4 is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGCUSTOMCOMMENT1: {
                    if ("layout/dialog_custom_comment1_0".equals(tag)) {
                        return new ActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_custom_comment1 is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGCUSTOMCOMMENT2: {
                    if ("layout/dialog_custom_comment2_0".equals(tag)) {
                        return new DialogCustomComment2Binding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_custom_comment2 is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGCUSTOMCOMMENT22: {
                    if ("layout/dialog_custom_comment22_0".equals(tag)) {
                        return new BannerLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_custom_comment22 is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGLANGUAGE: {
                    if ("layout/dialog_language_0".equals(tag)) {
                        return new DialogLanguageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_language is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGRESTORETIP: {
                    if ("layout/dialog_restore_tip_0".equals(tag)) {
                        return new DialogRestoreTipBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_restore_tip is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGREVIEW4: {
                    if ("layout/dialog_review4_0".equals(tag)) {
                        return new DialogReview4Binding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_review4 is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFEQ: {
                    if ("layout/fragment_feq_0".equals(tag)) {
                        return new ActivityScreenshotShareBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_feq is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMYRECORD: {
                    if ("layout/fragment_my_record_0".equals(tag)) {
                        return new EmptyStateBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my_record is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPROJECT: {
                    if ("layout/fragment_project_0".equals(tag)) {
                        return new ActivityListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_project is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRECORD: {
                    if ("layout/fragment_record_0".equals(tag)) {
                        return new FragmentRecordBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_record is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTVIDEO: {
                    if ("layout/fragment_video_0".equals(tag)) {
                        return new ClipManagerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLANGUAGE: {
                    if ("layout/item_language_0".equals(tag)) {
                        return new ItemLanguageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMEDIA: {
                    if ("layout/item_media_0".equals(tag)) {
                        return new ItemMediaBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_media is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPROJECT: {
                    if ("layout/item_project_0".equals(tag)) {
                        return new ItemClipBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_project is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPROJECTAPPLOVINNATIVEADACONTENT: {
                    if ("layout/item_project_applovin_native_ad_a_content_0".equals(tag)) {
                        return new NativeAdBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_project_applovin_native_ad_a_content is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPROJECTAPPLOVINNATIVEADBCONTENT: {
                    if ("layout/item_project_applovin_native_ad_b_content_0".equals(tag)) {
                        return new NativeAdBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_project_applovin_native_ad_b_content is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPROJECTNATIVEADA: {
                    if ("layout/item_project_native_ad_a_0".equals(tag)) {
                        return new ItemProjectNativeAdABinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_project_native_ad_a is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPROJECTNATIVEADACONTENT: {
                    if ("layout/item_project_native_ad_a_content_0".equals(tag)) {
                        return new ItemRecordNativeAdAContentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_project_native_ad_a_content is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPROJECTNATIVEADB: {
                    if ("layout/item_project_native_ad_b_0".equals(tag)) {
                        return new ItemProjectNativeAdBBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_project_native_ad_b is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPROJECTNATIVEADBCONTENT: {
                    if ("layout/item_project_native_ad_b_content_0".equals(tag)) {
                        return new NativeAdBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_project_native_ad_b_content is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRECORD: {
                    if ("layout/item_record_0".equals(tag)) {
                        return new ItemRecordBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_record is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRECORDAPPLOVINNATIVEADACONTENT: {
                    if ("layout/item_record_applovin_native_ad_a_content_0".equals(tag)) {
                        return new ItemRecordApplovinNativeAdAContentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_record_applovin_native_ad_a_content is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRECORDAPPLOVINNATIVEADBCONTENT: {
                    if ("layout/item_record_applovin_native_ad_b_content_0".equals(tag)) {
                        return new NativeAdBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_record_applovin_native_ad_b_content is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRECORDNATIVEADA: {
                    if ("layout/item_record_native_ad_a_0".equals(tag)) {
                        return new ItemRecordNativeAdABinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_record_native_ad_a is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRECORDNATIVEADACONTENT: {
                    if ("layout/item_record_native_ad_a_content_0".equals(tag)) {
                        return new ItemRecordNativeAdAContentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_record_native_ad_a_content is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRECORDNATIVEADB: {
                    if ("layout/item_record_native_ad_b_0".equals(tag)) {
                        return new ItemRecordNativeAdBBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_record_native_ad_b is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRECORDNATIVEADBCONTENT: {
                    if ("layout/item_record_native_ad_b_content_0".equals(tag)) {
                        return new AdNativeViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_record_native_ad_b_content is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRECORDNATIVEADCONTENT2: {
                    if ("layout/item_record_native_ad_content2_0".equals(tag)) {
                        return new AdNativeViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_record_native_ad_content2 is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRESOLUTION: {
                    if ("layout/item_resolution_0".equals(tag)) {
                        return new ItemResolutionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_resolution is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSELECTEDMEDIA: {
                    if ("layout/item_selected_media_0".equals(tag)) {
                        return new DeleteItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_selected_media is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVIPSKU: {
                    if ("layout/item_vip_sku_0".equals(tag)) {
                        return new ItemVipSkuBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_vip_sku is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVIPSKU2: {
                    if ("layout/item_vip_sku2_0".equals(tag)) {
                        return new ItemVipSku2Binding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_vip_sku2 is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVIPSKU22: {
                    if ("layout/item_vip_sku2_2_0".equals(tag)) {
                        return new VipItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_vip_sku2_2 is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVIPSKU2CHRISTMAS: {
                    if ("layout/item_vip_sku2_christmas_0".equals(tag)) {
                        return new ItemVipSku2ChristmasBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_vip_sku2_christmas is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTVIPBANNER: {
                    if ("layout/layout_vip_banner_0".equals(tag)) {
                        return new LayoutVipBannerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_vip_banner is invalid. Received: " + tag);
                }
                case  LAYOUT_SETTINGSACTIVITY: {
                    if ("layout/settings_activity_0".equals(tag)) {
                        return new RecordSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for settings_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOPLAYERCONTROLVIEW: {
                    if ("layout/video_player_control_view_0".equals(tag)) {
                        return new VideoPlayerControlViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for video_player_control_view is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOPLAYERPLAYBACKSPEEDVIEW: {
                    if ("layout/video_player_playbackspeed_view_0".equals(tag)) {
                        return new VideoPlayerPlaybackspeedViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for video_player_playbackspeed_view is invalid. Received: " + tag);
                }
            }
        }
        // A null return here is the signal that this module does not own the layout. Unknown ids
        // and a localized id with no matching case both end here rather than throwing.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                         int layoutId) {
        // With no views there is no tag to check, so null is returned before any lookup or array
        // access.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // An owned layout whose first view has no tag still fails fast. No layout in this module
        // is handled as a multi-root layout, so every path here ends in null.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Only BR._all (0) has a name here; the variables are set through each binding's setters.
        return localId == 0 ? "_all" : null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The lookup value is a boxed object. A missing key gives null, and it is turned into 0
        // here instead of being unboxed.
        Integer tmpVal = LayoutFileMap.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }
}

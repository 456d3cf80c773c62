/*
 * Maps an inflated layout root to its data binding object. A static table turns each R.layout id
 * into a small local constant, and getDataBinder switches on that constant. Each case checks the
 * root view's tag against the one variant string it accepts, then builds the binding. Many cases
 * first collect the layout's views into a slot array with mapBindings, cast each slot, hand the
 * views to the binding's constructor, clear marker tags, attach the binding to the root and end
 * with invalidateAll. Layout ids missing from the table yield null, collectDependencies names six
 * further mappers, and getLayoutId goes the other way, from a tag string to a layout id through
 * LayoutFileMap.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.utils.widget.MotionButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides the DataBinderMapper entry points for this module's layouts. It keeps no instance
 * state, so one instance can serve any number of calls; all lookup data lives in the static
 * layoutIds table filled once at class load.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local constants run from 1 to 51 with no gaps. They start at 1 because SparseIntArray.get
     * returns 0 for a missing key, and getDataBinder treats 0 as "not one of ours". A new layout
     * needs a new unused positive constant, a put in the static block and a matching switch case.
     */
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
     * Keyed by R.layout resource id, valued by the local constants above. The initial capacity of
     * 51 matches the 51 puts below, so filling it does not need to grow the arrays. It is public
     * and mutable, so a put from elsewhere would change which layouts this mapper claims.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(51);

    static {
        // Each put pairs one resource id with one constant. If two resource ids were the same, the
        // later put would overwrite the earlier one and that layout would reach the wrong case.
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

    /**
     * Lists the other mappers whose layouts this module also inflates. Returning them lets the
     * caller look up layout ids that this mapper answers with null. A fresh list with new mapper
     * instances is built on every call.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 6 matches the six adds that follow, so the list is not resized while it is
        // filled.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        // The library's base-adapters mapper comes first, followed by this app's own module
        // mappers.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.rallevex.image.edit.DataBinderMapperImpl());
        result.add(new com.rallevex.media.DataBinderMapperImpl());
        result.add(new com.rallevex.personal.DataBinderMapperImpl());
        result.add(new com.rallevex.player.ui.DataBinderMapperImpl());
        result.add(new com.rallevex.utils.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single inflated root view. Unknown layout ids return null. A known
     * id with a null tag throws RuntimeException. A known id whose tag is not the exact expected
     * string throws IllegalArgumentException naming the layout and the tag received.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
                                         int layoutId) {
        // SparseIntArray.get yields 0 for a resource id that is not in the table, for example a
        // layout owned by one of the dependency mappers.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only positive constants are ours, so 0 skips the whole switch and falls through to the
        // final null.
        if(localizedLayoutId > 0) {
            // The tag is read once, before the switch, and reused by every string comparison
            // below.
            final Object tag = view.getTag();
            // A root without a tag cannot be checked against a layout variant, so this fails hard
            // instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Several bindings are assembled here directly from the views mapped out of their layout.
            switch(localizedLayoutId) {
                // Only the variant tag ending in _0 is accepted. Any other value, including
                // another variant of the same layout, reaches the throw below. Here all setup is
                // left to the binding's two-argument constructor.
                case  LAYOUT_ACTIVITYAUDIOEDIT: {
                    // The string literal is the receiver of equals, so a tag of any type compares
                    // without a cast.
                    if ("layout/activity_audio_edit_0".equals(tag)) {
                        return new AudioPreviewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_audio_edit is invalid. Received: " + tag);
                }
                // Nine slots, indices 0 to 8, are filled by mapBindings from the binding's id
                // table. No includes table is given because this layout has no included bindings.
                case  LAYOUT_ACTIVITYEXPORTSHARE: {
                    if ("layout/activity_export_share_0".equals(tag)) {
                        // mapBindings walks the view tree once and places each view with a marker
                        // tag or a listed id at its slot index. The array length must be at least
                        // the highest index plus one.
                        Object[] bindings = ActivityExportShareBinding.mapBindings(component, view, 9, null,
                                ActivityExportShareBinding.viewsWithIds);
                        // Each cast assumes the view at that slot has that exact type. If the
                        // layout file changes a view's class or index, this throws
                        // ClassCastException on inflation, so the casts must be updated along with
                        // the layout.
                        MaterialButton buttonAt2 = (MaterialButton) bindings[2];
                        MaterialButton buttonAt8 = (MaterialButton) bindings[8];
                        MaterialButton buttonAt5 = (MaterialButton) bindings[5];
                        MaterialButton buttonAt7 = (MaterialButton) bindings[7];
                        ConstraintLayout layoutAt0 = (ConstraintLayout) bindings[0];
                        FrameLayout layoutAt1 = (FrameLayout) bindings[1];
                        RelativeLayout layoutAt3 = (RelativeLayout) bindings[3];
                        LinearLayoutCompat layoutAt6 = (LinearLayoutCompat) bindings[6];
                        PlayerView playerAt4 = (PlayerView) bindings[4];
                        // Arguments follow the constructor's parameter order, not slot order. Here
                        // slots 2, 8, 5 and 7 are passed in that sequence, so reordering these
                        // names changes which button each field holds.
                        ActivityExportShareBinding binding = new ActivityExportShareBinding(component, view, buttonAt2,
                                buttonAt8, buttonAt5, buttonAt7, layoutAt0, layoutAt1, layoutAt3, layoutAt6, playerAt4);
                        // -1L sets all 64 bits of dirtyFlags, so any bit the binding tests reads
                        // as set when its first update runs.
                        binding.dirtyFlags = -1L;
                        // Clears the marker tag that mapBindings used to find this view, so that
                        // marker is not left on the view after mapping.
                        binding.rootLayout.setTag(null);
                        // setRootTag stores this binding on the root under R.id.dataBinding, so
                        // DataBindingUtil.getBinding on the root returns it later.
                        binding.setRootTag(view);
                        // Runs last, once every view field and the root tag are in place.
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_export_share is invalid. Received: " + tag);
                }
                // Four slots. The binding class reads its id table from VIEW_IDS instead of the
                // viewsWithIds name that other bindings use, so each case must name its own
                // class's table.
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        // Slot 0 is the ConstraintLayout root. A ViewPager2 at slot 1 and a
                        // BottomNavigationView at slot 2 are passed in with a button from slot 3.
                        Object[] bindings = ContainerNavBinding.mapBindings(component, view, 4, null,
                                ContainerNavBinding.VIEW_IDS);
                        MaterialButton buttonAt3 = (MaterialButton) bindings[3];
                        ViewPager2 pagerAt1 = (ViewPager2) bindings[1];
                        ConstraintLayout layoutAt0 = (ConstraintLayout) bindings[0];
                        BottomNavigationView navigationAt2 = (BottomNavigationView) bindings[2];
                        ContainerNavBinding binding = new ContainerNavBinding(component, view, buttonAt3, pagerAt1,
                                layoutAt0, navigationAt2);
                        binding.dirtyFlags = -1L;
                        // The root is reached through the binding's layout field here. Its marker
                        // tag is cleared just as other cases clear rootLayout.
                        binding.layout.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                // Eleven slots, 0 to 10. Slots 3 and 5 are kept as plain View, while the others
                // are cast to their concrete widget types, including a constraint Layer at 10 and
                // a RecyclerView at 9.
                case  LAYOUT_ACTIVITYMEDIA: {
                    if ("layout/activity_media_0".equals(tag)) {
                        Object[] bindings = ActivityMediaBinding.mapBindings(component, view, 11, null,
                                ActivityMediaBinding.viewsWithIds);
                        FrameLayout layoutAt6 = (FrameLayout) bindings[6];
                        MaterialButton buttonAt1 = (MaterialButton) bindings[1];
                        MaterialButton buttonAt7 = (MaterialButton) bindings[7];
                        ConstraintLayout layoutAt0 = (ConstraintLayout) bindings[0];
                        View viewAt3 = (View) bindings[3];
                        Layer layerAt10 = (Layer) bindings[10];
                        RecyclerView recyclerAt9 = (RecyclerView) bindings[9];
                        TabLayout tabsAt2 = (TabLayout) bindings[2];
                        AppCompatTextView textAt8 = (AppCompatTextView) bindings[8];
                        View viewAt5 = (View) bindings[5];
                        ViewPager2 pagerAt4 = (ViewPager2) bindings[4];
                        // The constructor receives all eleven views, ordered by parameter,
                        // starting with the FrameLayout from slot 6.
                        ActivityMediaBinding binding = new ActivityMediaBinding(component, view, layoutAt6, buttonAt1,
                                buttonAt7, layoutAt0, viewAt3, layerAt10, recyclerAt9, tabsAt2, textAt8, viewAt5,
                                pagerAt4);
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_media is invalid. Received: " + tag);
                }
                // Three slots: a FrameLayout root at 0, a StyledPlayerView at 1 and a button at 2.
                case  LAYOUT_ACTIVITYPLAYER: {
                    if ("layout/activity_player_0".equals(tag)) {
                        Object[] bindings = ActivityPlayerBinding.mapBindings(component, view, 3, null,
                                ActivityPlayerBinding.viewsWithIds);
                        MaterialButton buttonAt2 = (MaterialButton) bindings[2];
                        StyledPlayerView playerAt1 = (StyledPlayerView) bindings[1];
                        FrameLayout layoutAt0 = (FrameLayout) bindings[0];
                        ActivityPlayerBinding binding = new ActivityPlayerBinding(component, view, buttonAt2, playerAt1,
                                layoutAt0);
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
                }
                // Setup is left to the binding class's own constructor. This case only checks the
                // tag.
                case  LAYOUT_ACTIVITYVIDEOCOMPRESS: {
                    if ("layout/activity_video_compress_0".equals(tag)) {
                        return new CompressBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_video_compress is invalid. Received: " + tag);
                }
                // Twenty-five slots. This is the only case in this mapper that passes both an
                // includes table and an id table, because two of the slots hold bindings of
                // included layouts instead of views.
                case  LAYOUT_ACTIVITYVIDEOPLAYER: {
                    if ("layout/activity_video_player_0".equals(tag)) {
                        // For the included layouts, mapBindings binds each included root through
                        // DataBindingUtil. That call comes back through this mapper to the
                        // video_player_control_view and video_player_playbackspeed_view cases, so
                        // those two cases must stay registered.
                        Object[] bindings = ActivityVideoPlayerBinding.mapBindings(component, view, 25,
                                ActivityVideoPlayerBinding.includes, ActivityVideoPlayerBinding.viewsWithIds);
                        MaterialButton buttonAt24 = (MaterialButton) bindings[24];
                        MaterialButton buttonAt23 = (MaterialButton) bindings[23];
                        MaterialButton buttonAt21 = (MaterialButton) bindings[21];
                        MaterialButton buttonAt22 = (MaterialButton) bindings[22];
                        LinearLayout layoutAt17 = (LinearLayout) bindings[17];
                        ConstraintLayout layoutAt14 = (ConstraintLayout) bindings[14];
                        LinearLayout layoutAt6 = (LinearLayout) bindings[6];
                        ConstraintLayout layoutAt11 = (ConstraintLayout) bindings[11];
                        LinearLayout layoutAt19 = (LinearLayout) bindings[19];
                        LottieAnimationView animationAt15 = (LottieAnimationView) bindings[15];
                        LottieAnimationView animationAt9 = (LottieAnimationView) bindings[9];
                        LottieAnimationView animationAt13 = (LottieAnimationView) bindings[13];
                        LottieAnimationView animationAt7 = (LottieAnimationView) bindings[7];
                        // Slot 2 holds the playback-speed include's binding object, not a View,
                        // which is why it is cast to a binding type.
                        VideoPlayerPlaybackspeedViewBinding includeAt2 = (VideoPlayerPlaybackspeedViewBinding) bindings[2];
                        ProgressBar progressAt18 = (ProgressBar) bindings[18];
                        ProgressBar progressAt20 = (ProgressBar) bindings[20];
                        ImageView imageAt5 = (ImageView) bindings[5];
                        AppCompatTextView textAt16 = (AppCompatTextView) bindings[16];
                        AppCompatTextView textAt8 = (AppCompatTextView) bindings[8];
                        AppCompatTextView textAt12 = (AppCompatTextView) bindings[12];
                        TextView textAt10 = (TextView) bindings[10];
                        // Slot 1 holds the control-view include's binding.
                        VideoPlayerControlViewBinding includeAt1 = (VideoPlayerControlViewBinding) bindings[1];
                        RelativeLayout layoutAt0 = (RelativeLayout) bindings[0];
                        TextureView textureAt4 = (TextureView) bindings[4];
                        GestureFrameLayout layoutAt3 = (GestureFrameLayout) bindings[3];
                        // Views are passed in constructor parameter order. The two include
                        // bindings sit between ordinary views in that list.
                        ActivityVideoPlayerBinding binding = new ActivityVideoPlayerBinding(component, view, buttonAt24,
                                buttonAt23, buttonAt21, buttonAt22, layoutAt17, layoutAt14, layoutAt6, layoutAt11,
                                layoutAt19, animationAt15, animationAt9, animationAt13, animationAt7, includeAt2,
                                progressAt18, progressAt20, imageAt5, textAt8, textAt10, includeAt1, layoutAt0,
                                textureAt4, layoutAt3);
                        binding.dirtyFlags = -1L;
                        // Each included binding is registered as contained, so it is tied to this
                        // parent binding. The null test skips registration when the include
                        // produced no binding.
                        ViewDataBinding containedAt2 = binding.playbackspeedControlBar;
                        if (containedAt2 != null) {
                            binding.setContainedBinding(containedAt2);
                        }
                        // Same registration for the control-bar include, done after the
                        // playback-speed include. Both are registered before the root tag and
                        // invalidateAll below.
                        ViewDataBinding containedAt1 = binding.videoControlBar;
                        if (containedAt1 != null) {
                            binding.setContainedBinding(containedAt1);
                        }
                        // The root's marker tag is cleared only after the contained bindings are
                        // attached.
                        binding.rootLayout.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
                }
                // Like the other two-argument cases, the binding's constructor does its own view
                // lookup; this case adds nothing after it.
                case  LAYOUT_ACTIVITYVIP: {
                    if ("layout/activity_vip_0".equals(tag)) {
                        return new VipActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
                }
                // Tag check, then direct construction, as for activity_vip.
                case  LAYOUT_ACTIVITYVIP2: {
                    if ("layout/activity_vip2_0".equals(tag)) {
                        return new ActivityVip2Binding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_vip2 is invalid. Received: " + tag);
                }
                // Tag check against the christmas variant string, followed by direct construction.
                case  LAYOUT_ACTIVITYVIP2CHRISTMAS: {
                    if ("layout/activity_vip2_christmas_0".equals(tag)) {
                        return new ActivityVip2Binding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_vip2_christmas is invalid. Received: " + tag);
                }
                // Tag check, then direct construction.
                case  LAYOUT_ACTIVITYVIP3: {
                    if ("layout/activity_vip3_0".equals(tag)) {
                        return new ActivityVip3Binding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_vip3 is invalid. Received: " + tag);
                }
                // Tag check against the activity_vip3_christmas string, then direct construction.
                case  LAYOUT_ACTIVITYVIP3CHRISTMAS: {
                    if ("layout/activity_vip3_christmas_0".equals(tag)) {
                        return new VipSubscribeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_vip3_christmas is invalid. Received: " + tag);
                }
                // Tag check, then direct construction through a two-argument constructor.
                case  LAYOUT_ACTIVITYVIP4: {
                    if ("layout/activity_vip4_0".equals(tag)) {
                        return new VipSubscribeBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_vip4 is invalid. Received: " + tag);
                }
                // Eight slots. The id table is named idToViewIndex in this binding class.
                case  LAYOUT_DIALOGCUSTOMCOMMENT1: {
                    if ("layout/dialog_custom_comment1_0".equals(tag)) {
                        Object[] bindings = ActivityBinding.mapBindings(component, view, 8, null,
                                ActivityBinding.idToViewIndex);
                        MaterialButton buttonAt3 = (MaterialButton) bindings[3];
                        MaterialButton buttonAt5 = (MaterialButton) bindings[5];
                        AppCompatButton buttonAt6 = (AppCompatButton) bindings[6];
                        ConstraintLayout layoutAt0 = (ConstraintLayout) bindings[0];
                        ShapeableImageView imageAt2 = (ShapeableImageView) bindings[2];
                        AppCompatTextView textAt4 = (AppCompatTextView) bindings[4];
                        View viewAt7 = (View) bindings[7];
                        ShapeableImageView imageAt1 = (ShapeableImageView) bindings[1];
                        // The constructor takes only the root from slot 0 and the view from slot
                        // 7, after the component and root view.
                        ActivityBinding binding = new ActivityBinding(component, view,
                                layoutAt0, viewAt7);
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for dialog_custom_comment1 is invalid. Received: " + tag);
                }
                // Eight slots mapped with DialogCustomComment2Binding's own viewsWithIds table.
                case  LAYOUT_DIALOGCUSTOMCOMMENT2: {
                    if ("layout/dialog_custom_comment2_0".equals(tag)) {
                        Object[] bindings = DialogCustomComment2Binding.mapBindings(component, view, 8, null,
                                DialogCustomComment2Binding.viewsWithIds);
                        MaterialButton buttonAt5 = (MaterialButton) bindings[5];
                        AppCompatButton buttonAt6 = (AppCompatButton) bindings[6];
                        ConstraintLayout layoutAt0 = (ConstraintLayout) bindings[0];
                        ShapeableImageView imageAt2 = (ShapeableImageView) bindings[2];
                        AppCompatTextView textAt4 = (AppCompatTextView) bindings[4];
                        AppCompatTextView textAt3 = (AppCompatTextView) bindings[3];
                        View viewAt7 = (View) bindings[7];
                        ShapeableImageView imageAt1 = (ShapeableImageView) bindings[1];
                        // As in the previous dialog case, only slots 0 and 7 are passed to the
                        // constructor.
                        DialogCustomComment2Binding binding = new DialogCustomComment2Binding(component, view,
                                layoutAt0, viewAt7);
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for dialog_custom_comment2 is invalid. Received: " + tag);
                }
                // Seven slots, 0 to 6, using the viewIdToIndex table.
                case  LAYOUT_DIALOGCUSTOMCOMMENT22: {
                    if ("layout/dialog_custom_comment22_0".equals(tag)) {
                        Object[] bindings = BannerLayoutBinding.mapBindings(component, view, 7, null,
                                BannerLayoutBinding.viewIdToIndex);
                        MaterialButton buttonAt4 = (MaterialButton) bindings[4];
                        AppCompatButton buttonAt5 = (AppCompatButton) bindings[5];
                        ConstraintLayout layoutAt0 = (ConstraintLayout) bindings[0];
                        ShapeableImageView imageAt2 = (ShapeableImageView) bindings[2];
                        AppCompatTextView textAt3 = (AppCompatTextView) bindings[3];
                        View viewAt6 = (View) bindings[6];
                        ShapeableImageView imageAt1 = (ShapeableImageView) bindings[1];
                        // Root at slot 0 and a view at slot 6 are passed on.
                        BannerLayoutBinding binding = new BannerLayoutBinding(component, view,
                                layoutAt0, viewAt6);
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for dialog_custom_comment22 is invalid. Received: " + tag);
                }
                // Tag check, then direct construction.
                case  LAYOUT_DIALOGLANGUAGE: {
                    if ("layout/dialog_language_0".equals(tag)) {
                        return new DialogLanguageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_language is invalid. Received: " + tag);
                }
                // Tag check, then direct construction.
                case  LAYOUT_DIALOGRESTORETIP: {
                    if ("layout/dialog_restore_tip_0".equals(tag)) {
                        return new DialogRestoreTipBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_restore_tip is invalid. Received: " + tag);
                }
                // Nine slots. Here the binding is attached to the root with
                // view.setTag(R.id.dataBinding, binding) instead of setRootTag, which stores it
                // under the same key for a single root view.
                case  LAYOUT_DIALOGREVIEW4: {
                    if ("layout/dialog_review4_0".equals(tag)) {
                        Object[] bindings = DialogReview4Binding.mapBindings(component, view, 9, null,
                                DialogReview4Binding.viewsWithIds);
                        MaterialButton buttonAt7 = (MaterialButton) bindings[7];
                        MaterialButton buttonAt6 = (MaterialButton) bindings[6];
                        ConstraintLayout layoutAt0 = (ConstraintLayout) bindings[0];
                        ImageView imageAt2 = (ImageView) bindings[2];
                        ImageView imageAt3 = (ImageView) bindings[3];
                        AppCompatTextView textAt5 = (AppCompatTextView) bindings[5];
                        AppCompatTextView textAt4 = (AppCompatTextView) bindings[4];
                        View viewAt8 = (View) bindings[8];
                        ShapeableImageView imageAt1 = (ShapeableImageView) bindings[1];
                        // Eight views go to the constructor in parameter order. Slot 7 comes
                        // before slot 6 among the buttons, and slot 5 before slot 4 among the
                        // texts.
                        DialogReview4Binding binding = new DialogReview4Binding(component, view, buttonAt7, buttonAt6,
                                layoutAt0, imageAt2, imageAt3, textAt5, textAt4, viewAt8);
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for dialog_review4 is invalid. Received: " + tag);
                }
                // Tag check, then direct construction.
                case  LAYOUT_FRAGMENTFEQ: {
                    if ("layout/fragment_feq_0".equals(tag)) {
                        return new ActivityScreenshotShareBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_feq is invalid. Received: " + tag);
                }
                // Tag check, then direct construction.
                case  LAYOUT_FRAGMENTMYRECORD: {
                    if ("layout/fragment_my_record_0".equals(tag)) {
                        return new EmptyStateBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my_record is invalid. Received: " + tag);
                }
                // Tag check, then direct construction.
                case  LAYOUT_FRAGMENTPROJECT: {
                    if ("layout/fragment_project_0".equals(tag)) {
                        return new ActivityListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_project is invalid. Received: " + tag);
                }
                // Tag check, then direct construction.
                case  LAYOUT_FRAGMENTRECORD: {
                    if ("layout/fragment_record_0".equals(tag)) {
                        return new FragmentRecordBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_record is invalid. Received: " + tag);
                }
                // Twenty-two slots, with an INCLUDES table and VIEW_ID_MAP. Slot 1 is the binding
                // of an included layout_vip_banner. That binding is built by the layout_vip_banner
                // case further down when mapBindings binds the include.
                case  LAYOUT_FRAGMENTVIDEO: {
                    if ("layout/fragment_video_0".equals(tag)) {
                        // Slot 13 is a constraint Flow helper. It is cast like the other slots, so
                        // a type change in the layout fails here too.
                        Object[] bindings = ClipManagerBinding.mapBindings(component, view, 22,
                                ClipManagerBinding.INCLUDES, ClipManagerBinding.VIEW_ID_MAP);
                        MaterialButton buttonAt7 = (MaterialButton) bindings[7];
                        MaterialButton buttonAt10 = (MaterialButton) bindings[10];
                        MaterialButton buttonAt5 = (MaterialButton) bindings[5];
                        MaterialButton buttonAt17 = (MaterialButton) bindings[17];
                        MaterialButton buttonAt6 = (MaterialButton) bindings[6];
                        MaterialButton buttonAt11 = (MaterialButton) bindings[11];
                        MaterialButton buttonAt12 = (MaterialButton) bindings[12];
                        MaterialButton buttonAt9 = (MaterialButton) bindings[9];
                        MaterialButton buttonAt8 = (MaterialButton) bindings[8];
                        MaterialButton buttonAt3 = (MaterialButton) bindings[3];
                        ConstraintLayout layoutAt0 = (ConstraintLayout) bindings[0];
                        View viewAt20 = (View) bindings[20];
                        Flow flowAt13 = (Flow) bindings[13];
                        VipBannerBinding includeAt1 = (VipBannerBinding) bindings[1];
                        View viewAt4 = (View) bindings[4];
                        TabLayout tabsAt16 = (TabLayout) bindings[16];
                        AppCompatTextView textAt18 = (AppCompatTextView) bindings[18];
                        AppCompatTextView textAt15 = (AppCompatTextView) bindings[15];
                        AppCompatTextView textAt14 = (AppCompatTextView) bindings[14];
                        AppCompatTextView textAt19 = (AppCompatTextView) bindings[19];
                        AppCompatTextView textAt2 = (AppCompatTextView) bindings[2];
                        ViewPager2 pagerAt21 = (ViewPager2) bindings[21];
                        // Twenty views go to the constructor in parameter order, with the include
                        // binding from slot 1 placed between plain views.
                        ClipManagerBinding binding = new ClipManagerBinding(component, view, buttonAt7, buttonAt10,
                                buttonAt5, buttonAt17, buttonAt6, buttonAt11, buttonAt12, buttonAt9, buttonAt8,
                                buttonAt3, layoutAt0, viewAt20, includeAt1, viewAt4, tabsAt16, textAt18, textAt15,
                                textAt14, textAt19, pagerAt21);
                        binding.dirtyFlags = -1L;
                        // The content layout's marker is cleared before the include binding is
                        // registered.
                        binding.contentLayout.setTag(null);
                        // Registers the included banner binding as contained. It is skipped when
                        // the include gave no binding.
                        ViewDataBinding containedAt1 = binding.includedLayout;
                        if (containedAt1 != null) {
                            binding.setContainedBinding(containedAt1);
                        }
                        // Attaches the binding to the root directly under R.id.dataBinding, the
                        // key setRootTag uses.
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
                }
                // Three slots. The root at slot 0 is not passed to the constructor; only the
                // button at 1 and the text at 2 are.
                case  LAYOUT_ITEMLANGUAGE: {
                    if ("layout/item_language_0".equals(tag)) {
                        Object[] bindings = ItemLanguageBinding.mapBindings(component, view, 3, null,
                                ItemLanguageBinding.viewsWithIds);
                        MaterialButton buttonAt1 = (MaterialButton) bindings[1];
                        AppCompatTextView textAt2 = (AppCompatTextView) bindings[2];
                        ItemLanguageBinding binding = new ItemLanguageBinding(component, view, buttonAt1, textAt2);
                        // The root's marker is cleared through a cast of slot 0, because the
                        // binding has no field for it.
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
                }
                // Tag check, then direct construction.
                case  LAYOUT_ITEMMEDIA: {
                    if ("layout/item_media_0".equals(tag)) {
                        return new ItemMediaBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_media is invalid. Received: " + tag);
                }
                // Tag check, then direct construction.
                case  LAYOUT_ITEMPROJECT: {
                    if ("layout/item_project_0".equals(tag)) {
                        return new ItemClipBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_project is invalid. Received: " + tag);
                }
                // Tag check, then direct construction through the two-argument constructor.
                case  LAYOUT_ITEMPROJECTAPPLOVINNATIVEADACONTENT: {
                    if ("layout/item_project_applovin_native_ad_a_content_0".equals(tag)) {
                        return new NativeAdBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_project_applovin_native_ad_a_content is invalid. Received: " + tag);
                }
                // Tag check, then direct construction.
                case  LAYOUT_ITEMPROJECTAPPLOVINNATIVEADBCONTENT: {
                    if ("layout/item_project_applovin_native_ad_b_content_0".equals(tag)) {
                        return new NativeAdBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_project_applovin_native_ad_b_content is invalid. Received: " + tag);
                }
                // One slot and no includes or id tables, so mapBindings collects only the tagged
                // root into slot 0, which is indexed straight off the returned array.
                case  LAYOUT_ITEMPROJECTNATIVEADA: {
                    if ("layout/item_project_native_ad_a_0".equals(tag)) {
                        FrameLayout layoutAt0 = (FrameLayout) ItemProjectNativeAdABinding.mapBindings(component, view, 1, null, null)[0];
                        // The FrameLayout root becomes the binding's frameLayout field, whose
                        // marker is then cleared.
                        ItemProjectNativeAdABinding binding = new ItemProjectNativeAdABinding(component, view, layoutAt0);
                        binding.dirtyFlags = -1L;
                        binding.frameLayout.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for item_project_native_ad_a is invalid. Received: " + tag);
                }
                // Tag check, then direct construction through the two-argument constructor.
                case  LAYOUT_ITEMPROJECTNATIVEADACONTENT: {
                    if ("layout/item_project_native_ad_a_content_0".equals(tag)) {
                        return new ItemRecordNativeAdAContentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_project_native_ad_a_content is invalid. Received: " + tag);
                }
                // Same single-slot pattern as item_project_native_ad_a: one tagged FrameLayout
                // root, no tables.
                case  LAYOUT_ITEMPROJECTNATIVEADB: {
                    if ("layout/item_project_native_ad_b_0".equals(tag)) {
                        FrameLayout layoutAt0 = (FrameLayout) ItemProjectNativeAdBBinding.mapBindings(component, view, 1, null, null)[0];
                        ItemProjectNativeAdBBinding binding = new ItemProjectNativeAdBBinding(component, view, layoutAt0);
                        binding.dirtyFlags = -1L;
                        binding.frameLayout.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for item_project_native_ad_b is invalid. Received: " + tag);
                }
                // Seven slots mapped with VIEW_ID_INDEX. This binding's constructor takes the root
                // view first, then a 0, then the component. Its all-bits flag field is named
                // pendingFlag, not dirtyFlags.
                case  LAYOUT_ITEMPROJECTNATIVEADBCONTENT: {
                    if ("layout/item_project_native_ad_b_content_0".equals(tag)) {
                        Object[] bindings = NativeAdBinding.mapBindings(component, view, 7, null,
                                NativeAdBinding.VIEW_ID_INDEX);
                        AppCompatImageView imageAt3 = (AppCompatImageView) bindings[3];
                        AppCompatTextView textAt6 = (AppCompatTextView) bindings[6];
                        MotionButton buttonAt5 = (MotionButton) bindings[5];
                        AppCompatTextView textAt4 = (AppCompatTextView) bindings[4];
                        CardView cardAt1 = (CardView) bindings[1];
                        FrameLayout layoutAt2 = (FrameLayout) bindings[2];
                        NativeAdBinding binding = new NativeAdBinding(view, 0,
                                component);
                        // -1L sets all bits of pendingFlag, as dirtyFlags is set in other cases.
                        binding.pendingFlag = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for item_project_native_ad_b_content is invalid. Received: " + tag);
                }
                // Thirteen slots. Besides the root, five views have their marker tags cleared:
                // ivCover, tvDate, tvDuration, tvName and tvSize. Views found through the id table
                // alone carry no marker.
                case  LAYOUT_ITEMRECORD: {
                    if ("layout/item_record_0".equals(tag)) {
                        Object[] bindings = ItemRecordBinding.mapBindings(component, view, 13, null,
                                ItemRecordBinding.viewsWithIds);
                        MaterialButton buttonAt11 = (MaterialButton) bindings[11];
                        MaterialButton buttonAt10 = (MaterialButton) bindings[10];
                        MaterialButton buttonAt9 = (MaterialButton) bindings[9];
                        MaterialButton buttonAt8 = (MaterialButton) bindings[8];
                        MaterialButton buttonAt6 = (MaterialButton) bindings[6];
                        ConstraintLayout layoutAt0 = (ConstraintLayout) bindings[0];
                        AppCompatImageView imageAt12 = (AppCompatImageView) bindings[12];
                        ShapeableImageView imageAt1 = (ShapeableImageView) bindings[1];
                        AppCompatTextView textAt3 = (AppCompatTextView) bindings[3];
                        AppCompatTextView textAt4 = (AppCompatTextView) bindings[4];
                        AppCompatTextView textAt2 = (AppCompatTextView) bindings[2];
                        AppCompatTextView textAt7 = (AppCompatTextView) bindings[7];
                        AppCompatTextView textAt5 = (AppCompatTextView) bindings[5];
                        // Thirteen views are passed in constructor order: five buttons from slots
                        // 11 down to 6, then the root, images and texts.
                        ItemRecordBinding binding = new ItemRecordBinding(component, view, buttonAt11, buttonAt10,
                                buttonAt9, buttonAt8, buttonAt6, layoutAt0, imageAt12, imageAt1, textAt3, textAt4,
                                textAt2, textAt7, textAt5);
                        binding.dirtyFlags = -1L;
                        // The container's marker is cleared first, then each marked child, all
                        // before the binding is attached.
                        binding.container.setTag(null);
                        binding.ivCover.setTag(null);
                        binding.tvDate.setTag(null);
                        binding.tvDuration.setTag(null);
                        binding.tvName.setTag(null);
                        binding.tvSize.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for item_record is invalid. Received: " + tag);
                }
                // Ten slots using sViewsWithIds. The constructor takes (view, 0, component), and
                // the flag field is mDirtyFlags.
                case  LAYOUT_ITEMRECORDAPPLOVINNATIVEADACONTENT: {
                    if ("layout/item_record_applovin_native_ad_a_content_0".equals(tag)) {
                        Object[] bindings = NativeAdBinding3.mapBindings(component, view, 10, null,
                                NativeAdBinding3.sViewsWithIds);
                        AppCompatTextView textAt4 = (AppCompatTextView) bindings[4];
                        AppCompatImageView imageAt2 = (AppCompatImageView) bindings[2];
                        AppCompatTextView textAt8 = (AppCompatTextView) bindings[8];
                        AppCompatTextView textAt6 = (AppCompatTextView) bindings[6];
                        MotionButton buttonAt7 = (MotionButton) bindings[7];
                        FrameLayout layoutAt1 = (FrameLayout) bindings[1];
                        LinearLayout layoutAt9 = (LinearLayout) bindings[9];
                        FrameLayout layoutAt5 = (FrameLayout) bindings[5];
                        AppCompatTextView textAt3 = (AppCompatTextView) bindings[3];
                        NativeAdBinding3 binding =
                                new NativeAdBinding3(view, 0, component);
                        // All bits of mDirtyFlags are set before the root marker is cleared and
                        // the binding attached.
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for item_record_applovin_native_ad_a_content is invalid. Received: " + tag);
                }
                // Fourteen slots using viewIdIndex. Only the plain View slots 12, 2, 10 and 11 go
                // to the constructor, in that order.
                case  LAYOUT_ITEMRECORDAPPLOVINNATIVEADBCONTENT: {
                    if ("layout/item_record_applovin_native_ad_b_content_0".equals(tag)) {
                        Object[] bindings = NativeAdBinding2.mapBindings(component, view, 14, null,
                                NativeAdBinding2.viewIdIndex);
                        AppCompatTextView textAt7 = (AppCompatTextView) bindings[7];
                        AppCompatImageView imageAt5 = (AppCompatImageView) bindings[5];
                        AppCompatTextView textAt8 = (AppCompatTextView) bindings[8];
                        AppCompatTextView textAt4 = (AppCompatTextView) bindings[4];
                        MotionButton buttonAt9 = (MotionButton) bindings[9];
                        FrameLayout layoutAt1 = (FrameLayout) bindings[1];
                        LinearLayout layoutAt13 = (LinearLayout) bindings[13];
                        FrameLayout layoutAt6 = (FrameLayout) bindings[6];
                        View viewAt12 = (View) bindings[12];
                        View viewAt2 = (View) bindings[2];
                        View viewAt10 = (View) bindings[10];
                        View viewAt11 = (View) bindings[11];
                        AppCompatTextView textAt3 = (AppCompatTextView) bindings[3];
                        NativeAdBinding2 binding =
                                new NativeAdBinding2(component, view, viewAt12, viewAt2,
                                        viewAt10, viewAt11);
                        // All flag bits are set, then the root marker at slot 0 is cleared through
                        // a cast because the binding has no root field.
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for item_record_applovin_native_ad_b_content is invalid. Received: " + tag);
                }
                // Single-slot pattern: the tagged FrameLayout root is mapped without tables and
                // handed to the constructor.
                case  LAYOUT_ITEMRECORDNATIVEADA: {
                    if ("layout/item_record_native_ad_a_0".equals(tag)) {
                        FrameLayout layoutAt0 = (FrameLayout) ItemRecordNativeAdABinding.mapBindings(component, view, 1, null, null)[0];
                        ItemRecordNativeAdABinding binding = new ItemRecordNativeAdABinding(component, view, layoutAt0);
                        binding.dirtyFlags = -1L;
                        binding.frameLayout.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for item_record_native_ad_a is invalid. Received: " + tag);
                }
                // Ten slots. The constructor takes (view, 0, component), with the root view first,
                // and the root marker is cleared through a cast of slot 0.
                case  LAYOUT_ITEMRECORDNATIVEADACONTENT: {
                    if ("layout/item_record_native_ad_a_content_0".equals(tag)) {
                        Object[] bindings = ItemRecordNativeAdAContentBinding.mapBindings(component, view, 10, null,
                                ItemRecordNativeAdAContentBinding.viewsWithIds);
                        AppCompatImageView imageAt2 = (AppCompatImageView) bindings[2];
                        AppCompatTextView textAt9 = (AppCompatTextView) bindings[9];
                        AppCompatTextView textAt7 = (AppCompatTextView) bindings[7];
                        MotionButton buttonAt8 = (MotionButton) bindings[8];
                        AppCompatTextView textAt3 = (AppCompatTextView) bindings[3];
                        FrameLayout layoutAt1 = (FrameLayout) bindings[1];
                        AppCompatTextView textAt4 = (AppCompatTextView) bindings[4];
                        RatingBar ratingAt6 = (RatingBar) bindings[6];
                        AppCompatTextView textAt5 = (AppCompatTextView) bindings[5];
                        ItemRecordNativeAdAContentBinding binding = new ItemRecordNativeAdAContentBinding(view, 0,
                                component);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for item_record_native_ad_a_content is invalid. Received: " + tag);
                }
                // Same single-slot FrameLayout pattern as item_record_native_ad_a.
                case  LAYOUT_ITEMRECORDNATIVEADB: {
                    if ("layout/item_record_native_ad_b_0".equals(tag)) {
                        FrameLayout layoutAt0 = (FrameLayout) ItemRecordNativeAdBBinding.mapBindings(component, view, 1, null, null)[0];
                        ItemRecordNativeAdBBinding binding = new ItemRecordNativeAdBBinding(component, view, layoutAt0);
                        binding.dirtyFlags = -1L;
                        binding.frameLayout.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for item_record_native_ad_b is invalid. Received: " + tag);
                }
                // Fourteen slots using AdNativeViewBinding.viewIdMap. Slots 13, 2, 11 and 12 go to
                // the constructor in that order.
                case  LAYOUT_ITEMRECORDNATIVEADBCONTENT: {
                    if ("layout/item_record_native_ad_b_content_0".equals(tag)) {
                        Object[] bindings = AdNativeViewBinding.mapBindings(component, view, 14, null,
                                AdNativeViewBinding.viewIdMap);
                        AppCompatImageView imageAt5 = (AppCompatImageView) bindings[5];
                        AppCompatTextView textAt9 = (AppCompatTextView) bindings[9];
                        AppCompatTextView textAt4 = (AppCompatTextView) bindings[4];
                        MotionButton buttonAt10 = (MotionButton) bindings[10];
                        AppCompatTextView textAt3 = (AppCompatTextView) bindings[3];
                        FrameLayout layoutAt1 = (FrameLayout) bindings[1];
                        AppCompatTextView textAt6 = (AppCompatTextView) bindings[6];
                        RatingBar ratingAt7 = (RatingBar) bindings[7];
                        AppCompatTextView textAt8 = (AppCompatTextView) bindings[8];
                        View viewAt13 = (View) bindings[13];
                        View viewAt2 = (View) bindings[2];
                        View viewAt11 = (View) bindings[11];
                        View viewAt12 = (View) bindings[12];
                        AdNativeViewBinding binding = new AdNativeViewBinding(component,
                                view, viewAt13, viewAt2, viewAt11, viewAt12);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for item_record_native_ad_b_content is invalid. Received: " + tag);
                }
                // This layout is bound with the same class and the same viewIdMap table as
                // item_record_native_ad_b_content. Both layouts must therefore put views of the
                // same types at the same fourteen slot indices, or the casts below throw.
                case  LAYOUT_ITEMRECORDNATIVEADCONTENT2: {
                    if ("layout/item_record_native_ad_content2_0".equals(tag)) {
                        Object[] bindings = AdNativeViewBinding.mapBindings(component, view, 14, null,
                                AdNativeViewBinding.viewIdMap);
                        AppCompatImageView imageAt5 = (AppCompatImageView) bindings[5];
                        AppCompatTextView textAt9 = (AppCompatTextView) bindings[9];
                        AppCompatTextView textAt4 = (AppCompatTextView) bindings[4];
                        MotionButton buttonAt10 = (MotionButton) bindings[10];
                        AppCompatTextView textAt3 = (AppCompatTextView) bindings[3];
                        FrameLayout layoutAt1 = (FrameLayout) bindings[1];
                        AppCompatTextView textAt6 = (AppCompatTextView) bindings[6];
                        RatingBar ratingAt7 = (RatingBar) bindings[7];
                        AppCompatTextView textAt8 = (AppCompatTextView) bindings[8];
                        View viewAt13 = (View) bindings[13];
                        View viewAt2 = (View) bindings[2];
                        View viewAt11 = (View) bindings[11];
                        View viewAt12 = (View) bindings[12];
                        // The four plain View slots 13, 2, 11 and 12 are passed exactly as in the
                        // case above.
                        AdNativeViewBinding binding = new AdNativeViewBinding(component,
                                view, viewAt13, viewAt2, viewAt11, viewAt12);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for item_record_native_ad_content2 is invalid. Received: " + tag);
                }
                // Five slots. After the root at slot 0, the title, subtitle and divider markers
                // are cleared through the binding's fields before attaching.
                case  LAYOUT_ITEMRESOLUTION: {
                    if ("layout/item_resolution_0".equals(tag)) {
                        Object[] bindings = ItemResolutionBinding.mapBindings(component, view, 5, null,
                                ItemResolutionBinding.viewsWithIds);
                        AppCompatImageView imageAt4 = (AppCompatImageView) bindings[4];
                        AppCompatTextView textAt2 = (AppCompatTextView) bindings[2];
                        AppCompatTextView textAt1 = (AppCompatTextView) bindings[1];
                        View viewAt3 = (View) bindings[3];
                        // Slot 4 comes first, then 2, 1 and 3, matching the constructor's
                        // parameter order.
                        ItemResolutionBinding binding = new ItemResolutionBinding(component, view, imageAt4, textAt2,
                                textAt1, viewAt3);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.titleView.setTag(null);
                        binding.subtitleView.setTag(null);
                        binding.divider.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for item_resolution is invalid. Received: " + tag);
                }
                // Four slots mapped with idToIndex. ivCover's marker is cleared before the root's,
                // and both are cleared before setRootTag.
                case  LAYOUT_ITEMSELECTEDMEDIA: {
                    if ("layout/item_selected_media_0".equals(tag)) {
                        Object[] bindings = DeleteItemBinding.mapBindings(component, view, 4, null,
                                DeleteItemBinding.idToIndex);
                        MaterialButton buttonAt3 = (MaterialButton) bindings[3];
                        ShapeableImageView imageAt1 = (ShapeableImageView) bindings[1];
                        AppCompatTextView textAt2 = (AppCompatTextView) bindings[2];
                        DeleteItemBinding binding = new DeleteItemBinding(component, view, buttonAt3,
                                imageAt1, textAt2);
                        binding.dirtyFlags = -1L;
                        binding.ivCover.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for item_selected_media is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVIPSKU: {
                    if ("layout/item_vip_sku_0".equals(tag)) {
                        return new ItemVipSkuBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_vip_sku is invalid. Received: " + tag);
                }
                // Eleven slots. Eight child views and the root at slot 0 have their markers
                // cleared before the binding is attached.
                case  LAYOUT_ITEMVIPSKU2: {
                    if ("layout/item_vip_sku2_0".equals(tag)) {
                        Object[] bindings = ItemVipSku2Binding.mapBindings(component, view, 11, null,
                                ItemVipSku2Binding.viewsWithIds);
                        MaterialButton buttonAt1 = (MaterialButton) bindings[1];
                        AppCompatImageView imageAt2 = (AppCompatImageView) bindings[2];
                        AppCompatImageView imageAt3 = (AppCompatImageView) bindings[3];
                        ConstraintLayout layoutAt6 = (ConstraintLayout) bindings[6];
                        View viewAt10 = (View) bindings[10];
                        View viewAt8 = (View) bindings[8];
                        AppCompatTextView textAt4 = (AppCompatTextView) bindings[4];
                        Guideline guidelineAt9 = (Guideline) bindings[9];
                        AppCompatTextView textAt5 = (AppCompatTextView) bindings[5];
                        AppCompatTextView textAt7 = (AppCompatTextView) bindings[7];
                        // Ten views are passed in parameter order. The two plain View slots go in
                        // as 10 then 8.
                        ItemVipSku2Binding binding = new ItemVipSku2Binding(component, view, buttonAt1, imageAt2,
                                imageAt3, layoutAt6, viewAt10, viewAt8, textAt4, textAt5, textAt7);
                        binding.dirtyFlags = -1L;
                        // The markers are cleared one by one through the binding's fields, then
                        // the root's through a cast of slot 0.
                        binding.button.setTag(null);
                        binding.iconStart.setTag(null);
                        binding.iconEnd.setTag(null);
                        binding.container.setTag(null);
                        binding.separator.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.subtitleText.setTag(null);
                        binding.bodyText.setTag(null);
                        binding.titleText.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for item_vip_sku2 is invalid. Received: " + tag);
                }
                // Ten slots using the viewIds table. The field names differ from item_vip_sku2,
                // but the same clear-then-attach sequence runs.
                case  LAYOUT_ITEMVIPSKU22: {
                    if ("layout/item_vip_sku2_2_0".equals(tag)) {
                        Object[] bindings = VipItemBinding.mapBindings(component, view, 10, null,
                                VipItemBinding.viewIds);
                        MaterialButton buttonAt1 = (MaterialButton) bindings[1];
                        AppCompatImageView imageAt2 = (AppCompatImageView) bindings[2];
                        AppCompatImageView imageAt3 = (AppCompatImageView) bindings[3];
                        ConstraintLayout layoutAt6 = (ConstraintLayout) bindings[6];
                        View viewAt9 = (View) bindings[9];
                        AppCompatTextView textAt4 = (AppCompatTextView) bindings[4];
                        Guideline guidelineAt8 = (Guideline) bindings[8];
                        AppCompatTextView textAt5 = (AppCompatTextView) bindings[5];
                        AppCompatTextView textAt7 = (AppCompatTextView) bindings[7];
                        VipItemBinding binding = new VipItemBinding(component, view, buttonAt1, imageAt2,
                                imageAt3, layoutAt6, viewAt9, textAt4, textAt5, textAt7);
                        binding.dirtyFlags = -1L;
                        // Seven field markers and the root at slot 0 are cleared, all before
                        // setRootTag and invalidateAll.
                        binding.stopButton.setTag(null);
                        binding.pauseIcon.setTag(null);
                        binding.recordIcon.setTag(null);
                        binding.rootLayout.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.durationText.setTag(null);
                        binding.sizeText.setTag(null);
                        binding.titleText.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for item_vip_sku2_2 is invalid. Received: " + tag);
                }
                // Eleven slots. The image slots are passed as 7 then 2, and the View slots as 10
                // then 9.
                case  LAYOUT_ITEMVIPSKU2CHRISTMAS: {
                    if ("layout/item_vip_sku2_christmas_0".equals(tag)) {
                        Object[] bindings = ItemVipSku2ChristmasBinding.mapBindings(component, view, 11, null,
                                ItemVipSku2ChristmasBinding.viewsWithIds);
                        MaterialButton buttonAt1 = (MaterialButton) bindings[1];
                        AppCompatImageView imageAt7 = (AppCompatImageView) bindings[7];
                        AppCompatImageView imageAt2 = (AppCompatImageView) bindings[2];
                        ConstraintLayout layoutAt5 = (ConstraintLayout) bindings[5];
                        View viewAt10 = (View) bindings[10];
                        View viewAt9 = (View) bindings[9];
                        AppCompatTextView textAt3 = (AppCompatTextView) bindings[3];
                        Guideline guidelineAt8 = (Guideline) bindings[8];
                        AppCompatTextView textAt4 = (AppCompatTextView) bindings[4];
                        AppCompatTextView textAt6 = (AppCompatTextView) bindings[6];
                        ItemVipSku2ChristmasBinding binding = new ItemVipSku2ChristmasBinding(component, view,
                                buttonAt1, imageAt7, imageAt2, layoutAt5, viewAt10, viewAt9, textAt3, textAt4, textAt6);
                        binding.dirtyFlags = -1L;
                        // Field markers are cleared, then the root's through slot 0, ahead of
                        // attaching the binding.
                        binding.button.setTag(null);
                        binding.ivSkuTag.setTag(null);
                        binding.ivSkuCheck.setTag(null);
                        binding.clConverted.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.nameText.setTag(null);
                        binding.priceText.setTag(null);
                        binding.convertedText.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for item_vip_sku2_christmas is invalid. Received: " + tag);
                }
                // Thirteen slots. This layout is also bound as the include at slot 1 of
                // fragment_video, so it is reached both directly and through that parent's
                // mapBindings.
                case  LAYOUT_LAYOUTVIPBANNER: {
                    if ("layout/layout_vip_banner_0".equals(tag)) {
                        Object[] bindings = LayoutVipBannerBinding.mapBindings(component, view, 13, null,
                                LayoutVipBannerBinding.viewsWithIds);
                        View viewAt2 = (View) bindings[2];
                        View viewAt1 = (View) bindings[1];
                        View viewAt4 = (View) bindings[4];
                        View viewAt3 = (View) bindings[3];
                        FrameLayout layoutAt9 = (FrameLayout) bindings[9];
                        CardView cardAt11 = (CardView) bindings[11];
                        ConstraintLayout layoutAt0 = (ConstraintLayout) bindings[0];
                        AppCompatImageView imageAt7 = (AppCompatImageView) bindings[7];
                        AppCompatTextView textAt6 = (AppCompatTextView) bindings[6];
                        AppCompatTextView textAt8 = (AppCompatTextView) bindings[8];
                        AppCompatTextView textAt5 = (AppCompatTextView) bindings[5];
                        View viewAt10 = (View) bindings[10];
                        View viewAt12 = (View) bindings[12];
                        // Twelve views in parameter order. The FrameLayout from slot 9 follows the
                        // four View slots 2, 1, 4 and 3.
                        LayoutVipBannerBinding binding = new LayoutVipBannerBinding(component, view, viewAt2, viewAt1,
                                viewAt4, viewAt3, layoutAt9, layoutAt0, imageAt7, textAt6, textAt8, textAt5, viewAt10,
                                viewAt12);
                        binding.dirtyFlags = -1L;
                        // Unlike the other cases, the root's marker is replaced with the fixed
                        // string "vipBannerTag" instead of null, so the root keeps a string tag
                        // after binding.
                        binding.rootLayout.setTag("vipBannerTag");
                        // Attaches the binding under R.id.dataBinding directly, which leaves the
                        // string tag set just above in place.
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for layout_vip_banner is invalid. Received: " + tag);
                }
                // Tag check, then direct construction.
                case  LAYOUT_SETTINGSACTIVITY: {
                    if ("layout/settings_activity_0".equals(tag)) {
                        return new RecordSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for settings_activity is invalid. Received: " + tag);
                }
                // Fifteen slots. This binding is also built as the include at slot 1 of
                // activity_video_player, whose case registers it as contained.
                case  LAYOUT_VIDEOPLAYERCONTROLVIEW: {
                    if ("layout/video_player_control_view_0".equals(tag)) {
                        Object[] bindings = VideoPlayerControlViewBinding.mapBindings(component, view, 15, null,
                                VideoPlayerControlViewBinding.viewsWithIds);
                        CardView cardAt1 = (CardView) bindings[1];
                        View viewAt13 = (View) bindings[13];
                        View viewAt14 = (View) bindings[14];
                        MaterialButton buttonAt3 = (MaterialButton) bindings[3];
                        LinearLayout layoutAt2 = (LinearLayout) bindings[2];
                        MaterialButton buttonAt7 = (MaterialButton) bindings[7];
                        MaterialButton buttonAt10 = (MaterialButton) bindings[10];
                        MaterialButton buttonAt9 = (MaterialButton) bindings[9];
                        MaterialButton buttonAt12 = (MaterialButton) bindings[12];
                        MaterialButton buttonAt8 = (MaterialButton) bindings[8];
                        MaterialButton buttonAt11 = (MaterialButton) bindings[11];
                        SeekBar seekBarAt4 = (SeekBar) bindings[4];
                        View viewAt6 = (View) bindings[6];
                        TextView textAt5 = (TextView) bindings[5];
                        ConstraintLayout layoutAt0 = (ConstraintLayout) bindings[0];
                        // Fifteen views are passed in parameter order, ending with the
                        // ConstraintLayout root from slot 0.
                        VideoPlayerControlViewBinding binding = new VideoPlayerControlViewBinding(component, view,
                                cardAt1, viewAt13, viewAt14, buttonAt3, buttonAt7, buttonAt10, buttonAt9, buttonAt12,
                                buttonAt8, buttonAt11, seekBarAt4, viewAt6, textAt5, layoutAt0);
                        binding.dirtyFlags = -1L;
                        // Only videoControlBarContent has a marker cleared here, followed by
                        // attaching the binding to the root.
                        binding.videoControlBarContent.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for video_player_control_view is invalid. Received: " + tag);
                }
                // Twenty slots. This is the include at slot 2 of activity_video_player, and this
                // case builds its binding when that parent maps its views.
                case  LAYOUT_VIDEOPLAYERPLAYBACKSPEEDVIEW: {
                    if ("layout/video_player_playbackspeed_view_0".equals(tag)) {
                        Object[] bindings = VideoPlayerPlaybackspeedViewBinding.mapBindings(component, view, 20, null,
                                VideoPlayerPlaybackspeedViewBinding.viewsWithIds);
                        View viewAt3 = (View) bindings[3];
                        View viewAt18 = (View) bindings[18];
                        View viewAt19 = (View) bindings[19];
                        MaterialButton buttonAt5 = (MaterialButton) bindings[5];
                        MaterialButton buttonAt7 = (MaterialButton) bindings[7];
                        MaterialButton buttonAt11 = (MaterialButton) bindings[11];
                        ConstraintLayout layoutAt0 = (ConstraintLayout) bindings[0];
                        LinearLayout layoutAt12 = (LinearLayout) bindings[12];
                        View viewAt1 = (View) bindings[1];
                        LinearProgressIndicator indicatorAt8 = (LinearProgressIndicator) bindings[8];
                        LinearProgressIndicator indicatorAt9 = (LinearProgressIndicator) bindings[9];
                        SeekBar seekBarAt10 = (SeekBar) bindings[10];
                        TextView textAt13 = (TextView) bindings[13];
                        TextView textAt14 = (TextView) bindings[14];
                        TextView textAt15 = (TextView) bindings[15];
                        TextView textAt16 = (TextView) bindings[16];
                        TextView textAt17 = (TextView) bindings[17];
                        TextView textAt6 = (TextView) bindings[6];
                        TextView textAt4 = (TextView) bindings[4];
                        View viewAt2 = (View) bindings[2];
                        // Twenty views are passed in parameter order. The text from slot 6 comes
                        // after texts 13 to 17.
                        VideoPlayerPlaybackspeedViewBinding binding = new VideoPlayerPlaybackspeedViewBinding(component,
                                view, viewAt3, viewAt18, viewAt19, buttonAt5, buttonAt7, buttonAt11, layoutAt0, viewAt1,
                                indicatorAt8, indicatorAt9, seekBarAt10, textAt13, textAt14, textAt15, textAt16,
                                textAt17, textAt6, viewAt2);
                        binding.dirtyFlags = -1L;
                        // speedContent's marker is cleared, then the binding is attached under
                        // R.id.dataBinding and invalidated.
                        binding.speedContent.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for video_player_playbackspeed_view is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in layoutIds. Every known id either returns from
        // its case or throws.
        return null;
    }

    /**
     * Overload for a layout whose inflation produced several root views.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                         int layoutId) {
        // An empty array returns null before any lookup or tag access.
        if(views.length == 0) {
            return null;
        }
        // The same table lookup as the single-view overload, where 0 means the id is not in this
        // mapper.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root's tag is checked.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // A known layout whose first root has no tag throws, just as in the single-view
                // overload.
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Maps a binding-variable id back to a name for the library.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        // Only BR._all (0) has a name here; the variables are set through each binding's setters.
        return localId == 0 ? "_all" : null;
    }

    /**
     * Reverse lookup from a root tag string such as "layout/item_record_0" to its layout id, with
     * 0 meaning not found.
     */
    @Override
    public final int getLayoutId(String tag) {
        // A null tag returns 0 without touching the map.
        if (tag == null) {
            return 0;
        }
        // LayoutFileMap.layoutIds is a different table from this class's layoutIds. It is keyed by
        // tag string, not by resource id.
        Integer tmpVal = (Integer) LayoutFileMap.layoutIds.get(tag);
        // A missing entry gives null, which becomes 0. Otherwise the Integer is unboxed.
        return tmpVal == null ? 0 : tmpVal;
    }
}

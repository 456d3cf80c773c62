/*
 * Abstract data binding for the studio tab. It holds the views passed in through the subclass's
 * constructor call, looks up eleven more by id under root, and registers the included banner
 * binding. Construction is its only behaviour: every field is final and set once, so views
 * replaced later are not picked up.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of fragment_video (the studio tab) in the data-binding compiler's form: one field per view
 * with an id, named after it, in name order; includedLayout is the VIP banner (layout_vip_banner).
 * The implementation is ClipManagerBinding.
 */
public abstract class VideoStudioBinding extends BaseDataBinding {
    /**
     * Views handed in by the caller, matched by parameter position. Many share a type, so swapped
     * arguments compile and land in the wrong fields.
     */
    public final MaterialButton btnAspect;
    public final MaterialButton btnAudio;
    public final MaterialButton btnClip;
    public final MaterialButton btnManage;
    public final MaterialButton btnPip;
    public final MaterialButton btnSticker;
    public final MaterialButton btnSubtitle;
    public final MaterialButton btnTransferAudio;
    public final MaterialButton btnVideoCompression;
    public final MaterialButton btnVip;
    public final ConstraintLayout contentLayout;
    public final View divider;
    public final VipBannerBinding includedLayout;
    public final View lineTop;
    public final TabLayout tabs;
    public final AppCompatTextView tvDeleteNum;
    public final AppCompatTextView tvNewTagTransferAudio;
    public final AppCompatTextView tvNewTagVideoCompression;
    public final AppCompatTextView tvSelectAll;
    public final ViewPager2 viewpager;
    // The action row, the menu button and the tip view of the tab (VideoStudioFragment): they are not
    // in the first commit's mapping of fragment_video, so they are looked up by id.
    public final MaterialButton createButton;
    public final MaterialButton importButton;
    public final MaterialButton recordButton;
    public final MaterialButton draftButton;
    public final MaterialButton editButton;
    public final MaterialButton settingsButton;
    public final MaterialButton shareButton;
    public final MaterialButton moreButton;
    public final MaterialButton helpButton;
    public final MaterialButton menuButton;
    public final AppCompatTextView tipView;

    /**
     * Takes the twenty views with ids in field-name order. The lookups at the end need root to be
     * inflated with its children already.
     */
    public VideoStudioBinding(DataBindingComponent bindingComponent, View root, MaterialButton btnAspect,
            MaterialButton btnAudio, MaterialButton btnClip, MaterialButton btnManage, MaterialButton btnPip,
            MaterialButton btnSticker, MaterialButton btnSubtitle, MaterialButton btnTransferAudio,
            MaterialButton btnVideoCompression, MaterialButton btnVip, ConstraintLayout contentLayout, View divider,
            VipBannerBinding includedLayout, View lineTop, TabLayout tabs, AppCompatTextView tvDeleteNum,
            AppCompatTextView tvNewTagTransferAudio, AppCompatTextView tvNewTagVideoCompression,
            AppCompatTextView tvSelectAll, ViewPager2 viewpager) {
        // One observed field: the included banner binding.
        super(bindingComponent, root, 1);
        // Plain assignments with no null checks: a null argument stays null in its field.
        this.btnAspect = btnAspect;
        this.btnAudio = btnAudio;
        this.btnClip = btnClip;
        this.btnManage = btnManage;
        this.btnPip = btnPip;
        this.btnSticker = btnSticker;
        this.btnSubtitle = btnSubtitle;
        this.btnTransferAudio = btnTransferAudio;
        this.btnVideoCompression = btnVideoCompression;
        this.btnVip = btnVip;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.includedLayout = includedLayout;
        // Links the banner binding to this one as its container, so both belong to one binding
        // tree.
        setContainedBinding(includedLayout);
        this.lineTop = lineTop;
        this.tabs = tabs;
        this.tvDeleteNum = tvDeleteNum;
        this.tvNewTagTransferAudio = tvNewTagTransferAudio;
        this.tvNewTagVideoCompression = tvNewTagVideoCompression;
        this.tvSelectAll = tvSelectAll;
        this.viewpager = viewpager;
        // findViewById searches root and its descendants and returns null for an id it does not
        // find, so any of these eleven fields can be null and needs a check before use.
        this.createButton = root.findViewById(R.id.create_button);
        this.importButton = root.findViewById(R.id.import_button);
        this.recordButton = root.findViewById(R.id.record_button);
        this.draftButton = root.findViewById(R.id.draft_button);
        this.editButton = root.findViewById(R.id.edit_button);
        this.settingsButton = root.findViewById(R.id.settings_button);
        this.shareButton = root.findViewById(R.id.share_button);
        this.moreButton = root.findViewById(R.id.more_button);
        this.helpButton = root.findViewById(R.id.help_button);
        this.menuButton = root.findViewById(R.id.menu_button);
        // The result is cast to the field's type, so a view with this id of another type throws
        // ClassCastException here, during construction.
        this.tipView = root.findViewById(R.id.tip_view);
    }
}

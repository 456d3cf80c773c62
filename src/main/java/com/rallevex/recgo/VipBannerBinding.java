/*
 * Abstract data binding that exposes the banner layout's views as final fields, each assigned once
 * in the constructor from views the concrete binding found. It also carries a title variable
 * changed through setTitle.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout_vip_banner: the views CoroutineLauncher.updateVipBanner styles, and the
 * banner's title (where it is shown).
 */
public abstract class VipBannerBinding extends BaseDataBinding {
    public final View bannerPro;
    public final View bannerTag;
    public final View btnVip;
    /**
     * Typed as a plain View, so callers can only use View methods on it without a cast.
     */
    public final View ivChristmas60Off;
    public final FrameLayout vBtnText;
    public final ConstraintLayout rootLayout;
    /**
     * An AppCompatImageView despite its tv prefix; use it as an image, not as text.
     */
    public final AppCompatImageView tvChristmasTitle;
    public final AppCompatTextView tvTip;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvBtnText;
    public final View vipCard;
    public final View vFlash;
    /**
     * Starts null; the concrete setTitle is the way the banner's title is given.
     */
    public String mTitle;

    /**
     * The concrete binding passes the views by position. Many parameters share the type View, so
     * swapping two of them would still compile but bind the wrong views to these fields.
     */
    public VipBannerBinding(
            DataBindingComponent bindingComponent,
            View root,
            View bannerPro,
            View bannerTag,
            View btnVip,
            View ivChristmas60Off,
            FrameLayout vBtnText,
            ConstraintLayout rootLayout,
            AppCompatImageView tvChristmasTitle,
            AppCompatTextView tvTip,
            AppCompatTextView tvTitle,
            AppCompatTextView tvBtnText,
            View vipCard,
            View vFlash) {
        super(bindingComponent, root, 0);
        this.bannerPro = bannerPro;
        this.bannerTag = bannerTag;
        this.btnVip = btnVip;
        this.ivChristmas60Off = ivChristmas60Off;
        this.vBtnText = vBtnText;
        this.rootLayout = rootLayout;
        this.tvChristmasTitle = tvChristmasTitle;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.tvBtnText = tvBtnText;
        this.vipCard = vipCard;
        this.vFlash = vFlash;
    }

    public abstract void setTitle(String title);
}

/*
 * Holds the VIP banner's views and maps each view id to its slot for the binder that inflates the
 * layout. The constructor only forwards the views to the parent binding. invalidateAll sets a
 * single dirty bit and requests a rebind; executeBindings clears that bit and writes nothing to
 * the views. The views therefore keep whatever the layout or other code gave them.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout_vip_banner in the data-binding compiler's form; DataBinderMapperImpl maps the
 * views (slot 0 is the root) and calls the constructor.
 */
public final class LayoutVipBannerBinding extends VipBannerBinding {

    /**
     * Keys are view ids and values are slot numbers 1 to 12; slot 0, the root, has no entry.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.banner_tag, 1);
        viewsWithIds.put(R.id.banner_pro, 2);
        viewsWithIds.put(R.id.iv_christmas_60_off, 3);
        viewsWithIds.put(R.id.banner_btn_vip, 4);
        viewsWithIds.put(R.id.tv_btn_text, 5);
        viewsWithIds.put(R.id.tv_tip, 6);
        viewsWithIds.put(R.id.tv_christmas_title, 7);
        viewsWithIds.put(R.id.tv_title, 8);
        viewsWithIds.put(R.id.v_btn_text, 9);
        viewsWithIds.put(R.id.vip_card, 10);
        viewsWithIds.put(R.id.cv_vip_banner, 11);
        viewsWithIds.put(R.id.v_flash, 12);
    }

    /**
     * Starts at 0, so hasPendingBindings returns false until invalidateAll sets bit 1.
     */
    public long dirtyFlags;

    public LayoutVipBannerBinding(DataBindingComponent bindingComponent, View root, View bannerPro, View bannerTag,
            View btnVip, View ivChristmas60Off, FrameLayout vBtnText, ConstraintLayout rootLayout,
            AppCompatImageView tvChristmasTitle, AppCompatTextView tvTip, AppCompatTextView tvTitle,
            AppCompatTextView tvBtnText, View vipCard, View vFlash) {
        super(bindingComponent, root, bannerPro, bannerTag, btnVip, ivChristmas60Off, vBtnText, rootLayout,
                tvChristmasTitle, tvTip, tvTitle, tvBtnText, vipCard, vFlash);
    }

    @Override
    public void setTitle(String title) {
        // The title is only stored: no dirty bit is set, no rebind is requested, and
        // executeBindings does not read it.
        this.mTitle = title;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so setTitle is the only way to set the title.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}

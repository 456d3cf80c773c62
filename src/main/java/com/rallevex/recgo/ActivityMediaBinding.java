/*
 * Holds the media picker screen's eleven views as final fields and maps each view id to its slot
 * in a static table filled at class load. Because no variables exist, binding work reduces to one
 * dirty flag shared by invalidateAll, hasPendingBindings and executeBindings and guarded by the
 * binding's own lock. For example, invalidateAll sets the flag to 1 and requests a rebind,
 * hasPendingBindings then answers true, and the next executeBindings sets it back to 0.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of layout/activity_media (the media picker), in the form the data-binding compiler
 * generates: slot 0 is the root, slots 1 to 10 are the views with ids. The layout has no
 * variables.
 */
public class ActivityMediaBinding extends BaseDataBinding {

    /**
     * Keys are view ids and values are slot numbers; entries are added only in the static block.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Filled once when the class loads, before any binding exists, in the same order as the
        // slot numbers.
        viewsWithIds.put(R.id.btn_close, 1);
        viewsWithIds.put(R.id.tab_layout, 2);
        viewsWithIds.put(R.id.divider, 3);
        viewsWithIds.put(R.id.view_pager, 4);
        viewsWithIds.put(R.id.view_bg, 5);
        viewsWithIds.put(R.id.anchor, 6);
        viewsWithIds.put(R.id.btn_next, 7);
        viewsWithIds.put(R.id.tv_title, 8);
        viewsWithIds.put(R.id.recycler_view, 9);
        viewsWithIds.put(R.id.layer, 10);
    }

    public final FrameLayout anchor;
    public final MaterialButton btnClose;
    public final MaterialButton btnNext;
    public final ConstraintLayout rootLayout;
    public final View divider;
    public final Layer layer;
    public final RecyclerView recyclerView;
    public final TabLayout tabLayout;
    public final AppCompatTextView tvTitle;
    public final View viewBg;
    public final ViewPager2 viewPager;

    /**
     * 0 means nothing is pending; invalidateAll is the only method here that makes it non-zero.
     */
    public long dirtyFlags;

    public ActivityMediaBinding(DataBindingComponent bindingComponent, View root, FrameLayout anchor,
                                MaterialButton btnClose, MaterialButton btnNext, ConstraintLayout rootLayout,
                                View divider, Layer layer, RecyclerView recyclerView, TabLayout tabLayout,
                                AppCompatTextView tvTitle, View viewBg, ViewPager2 viewPager) {
        // Views are stored only after the superclass is set up with the root and the component.
        super(bindingComponent, root, 0);
        this.anchor = anchor;
        this.btnClose = btnClose;
        this.btnNext = btnNext;
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.layer = layer;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.viewBg = viewBg;
        this.viewPager = viewPager;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any variable id is refused, since the layout declares none.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The lock makes a clear that runs while invalidateAll is running on another thread land
        // either before or after the set, never in between.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // The rebind is requested outside the lock, after the flag is already 1.
        requestRebind();
    }
}

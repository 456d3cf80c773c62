/*
 * Builds the picker from a binding made lazily and a ClipListViewModel resolved through
 * ViewModelLazy. onCreate reads the pending action first, because the next button's listener is
 * built with it. It then wires the pager, tabs, close and next buttons, and the strip of picked
 * clips, which follows the view model's clips LiveData.
 */
package com.rallevex.recgo.edit.ui.media;

import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.tabs.TabLayoutMediator;

import com.rallevex.recgo.ActivityMediaBinding;
import com.rallevex.recgo.BaseActivity5;
import com.rallevex.recgo.BindingProvider;
import com.rallevex.recgo.ClipListViewModel;
import com.rallevex.recgo.ClickActionListener;
import com.rallevex.recgo.DelayedRunnable;
import com.rallevex.recgo.ItemClickAction;
import com.rallevex.recgo.LayoutChangeListener;
import com.rallevex.recgo.LazyValue;
import com.rallevex.recgo.MediaActivityViewModelFactoryGetter;
import com.rallevex.recgo.MediaPagerAdapter;
import com.rallevex.recgo.R;
import com.rallevex.recgo.SelectedMediaAdapter;
import com.rallevex.recgo.SwitchingCallback;
import kotlin.jvm.internal.Reflection;

/**
 * Media picker that starts an edit: pages of videos, images and projects, a list of picked items,
 * and a next button that hands them to the tool chosen by the "pendingAction" extra (see
 * ItemClickAction, mode 4). The close button cancels (ClickActionListener, kind 26).
 */
public final class MediaActivity extends BaseActivity5 {
    /** Read by callers only to make sure the class is initialised; no value is kept in them. */
    public static int DEFAULT_TAB;
    public static int INIT_FLAG;
    public static int stable;

    /**
     * Lazy: nothing is inflated until getBinding is first called in onCreate, after
     * super.onCreate.
     */
    public final LazyValue binding$delegate = new LazyValue(new BindingProvider(2, this));
    /**
     * Resolved on the first getViewModel call. The store and extras references run only then,
     * which lets this field be built before onCreate.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(ClipListViewModel.class),
            this::getViewModelStore,
            new MediaActivityViewModelFactoryGetter(this),
            this::getDefaultViewModelCreationExtras);
    /**
     * 0 when the intent has no pendingAction extra. It is read once, and the next button's
     * ItemClickAction gets a copy of the int, so changing this field later does not change that
     * button.
     */
    public int pendingAction;

    public final ActivityMediaBinding getBinding() {
        return (ActivityMediaBinding) binding$delegate.getValue();
    }

    public final ClipListViewModel getViewModel() {
        return (ClipListViewModel) viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pendingAction = getIntent().getIntExtra("pendingAction", 0);
        ActivityMediaBinding binding = getBinding();
        binding.setLifecycleOwner(this);
        // Set before the TabLayoutMediator is attached, because attach needs the ViewPager2 to
        // have an adapter already.
        binding.viewPager.setAdapter(new MediaPagerAdapter(this, true, true));
        // The tabs name the pages (SwitchingCallback's tab branch): recordings, videos, pictures, projects.
        Integer[] titles = {R.string.media_tab_record, R.string.media_tab_video, R.string.media_tab_image, R.string.media_tab_project};
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new SwitchingCallback(this, 25, titles)).attach();
        binding.btnClose.setOnClickListener(new ClickActionListener(26, this));
        binding.btnNext.setOnClickListener(new ItemClickAction(pendingAction, this));
        // The strip at the bottom lists the clips picked on every page.
        SelectedMediaAdapter picked = new SelectedMediaAdapter(getViewModel());
        binding.recyclerView.setAdapter(picked);
        // The observer is tied to this activity's lifecycle, and each new list goes to the strip's
        // adapter whole.
        getViewModel().clips.observe(this, list -> picked.submit((java.util.List) list));
        binding.anchor.addOnLayoutChangeListener(new LayoutChangeListener(0, this));
        applyWindowInsets(binding.rootLayout, new DelayedRunnable(7, this));
    }
}

/*
 * ViewPager2 fragment adapter that always has two pages. tabType picks the pair: 0, set by the
 * activity constructor, gives RecordFragment and VideoStudioFragment; 1 gives TextOpacityFragment
 * and TextStrokeFragment; any other value gives MyRecordFragment and ProjectListFragment.
 */
package com.rallevex.recgo;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class TabPagerAdapter2 extends FragmentStateAdapter {
    public final int tabType;

    public TabPagerAdapter2(BaseActivity3 baseActivity3) {
        super(baseActivity3);
        this.tabType = 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        switch (this.tabType) {
            case 0:
                return 2;
            case 1:
                return 2;
            default:
                return 2;
        }
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int i) {
        switch (this.tabType) {
            case 0:
                // Position 0 gets the first fragment and any other position, such as 1, gets the
                // second; a new instance is built on each call, as FragmentStateAdapter requires.
                return i == 0 ? new RecordFragment() : new VideoStudioFragment();
            case 1:
                return i == 0 ? new TextOpacityFragment() : new TextStrokeFragment();
            default:
                return i == 0 ? new MyRecordFragment() : new ProjectListFragment();
        }
    }

    public TabPagerAdapter2(Fragment fragment, int i) {
        super(fragment);
        this.tabType = i;
    }
}

/*
 * Supplies the pages of a ViewPager2 on the media screen; how many pages there are and which
 * fragment fills each position depend on whether images and videos are present. Each created page
 * receives its position in its arguments.
 */
package com.rallevex.recgo;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.rallevex.recgo.edit.ui.media.MediaActivity;

public final class MediaPagerAdapter extends FragmentStateAdapter {
    public final boolean hasImages;
    public final boolean hasVideos;

    public MediaPagerAdapter(MediaActivity mediaActivity, boolean hasImages, boolean hasVideos) {
        super(mediaActivity);

        this.hasImages = hasImages;
        this.hasVideos = hasVideos;

    }

    @Override
    public final int getItemCount() {
        // Both kinds give 4 pages, one kind 3, neither 2. E.g. videos only gives
        // MediaListFragment, MediaFragment2 and MediaPageFragment; images only gives
        // MediaListFragment, MediaPageFragment and BaseFragment4.
        if (this.hasImages && this.hasVideos) {
            return 4;
        }
        if (this.hasImages || this.hasVideos) {
            return 3;
        }
        return 2;
    }

    /** The page at position, told its position ("page": SelectionViewModel.currentIndex()). */
    @Override
    public final Fragment createFragment(int position) {
        Fragment page = pageAt(position);
        // Arguments are set before the adapter hands the page over, so they are in place once the
        // fragment is attached.
        page.setArguments(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair("page", position)));
        return page;
    }

    private Fragment pageAt(int position) {
        // Positions map as: 0 is the recordings page; 1 is MediaFragment2 with videos, else
        // MediaPageFragment; 2 is MediaPageFragment with videos, else BaseFragment4; any later
        // position is BaseFragment4.
        if (position == 0) {
            return new MediaListFragment();
        }
        if (position == 1) {
            if (this.hasVideos) {
                return new MediaFragment2();
            }
            return new MediaPageFragment();
        }
        if (position != 2) {
            return new BaseFragment4();
        }
        if (this.hasVideos) {
            return new MediaPageFragment();
        }
        return new BaseFragment4();
    }
}

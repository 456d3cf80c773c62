/*
 * Pager adapter that builds one page fragment for each entry of types. In mode 0 each entry is a
 * MusicType and becomes a MusicListFragment; in any other mode it is a StickerType and becomes a
 * StickerFragment. The page count is types.size() in every mode.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.rallevex.player.ui.panel.music.MusicType;
import com.rallevex.player.ui.panel.sticker.StickerType;

import java.util.List;

public final class TabPagerAdapter extends FragmentStateAdapter {
    public final int mode;
    public final List types;

    public TabPagerAdapter(Fragment fmt, List types, int mode) {
        super(fmt);
        this.mode = mode;
        // Both branches run the same null check and store, so mode only matters later, in
        // createFragment.
        switch (mode) {
            case 1:
                Intrinsics.checkNotNullParameter(types, "types");
                this.types = types;
                return;
            default:
                Intrinsics.checkNotNullParameter(types, "types");
                this.types = types;
                return;
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return this.types.size();
            default:
                return this.types.size();
        }
    }

    @Override
    public final Fragment createFragment(int pos) {
        // Each list element must match the mode's type, or the cast throws ClassCastException;
        // every call creates a new fragment and sets its type field directly.
        switch (this.mode) {
            case 0:
                MusicType musicType = (MusicType) this.types.get(pos);
                Intrinsics.checkNotNullParameter(musicType, "type");
                MusicListFragment musicListFragment = new MusicListFragment();
                musicListFragment.musicType = musicType;
                return musicListFragment;
            default:
                StickerType type = (StickerType) this.types.get(pos);
                Intrinsics.checkNotNullParameter(type, "type");
                StickerFragment instance = new StickerFragment();
                instance.stickerType = type;
                return instance;
        }
    }
}

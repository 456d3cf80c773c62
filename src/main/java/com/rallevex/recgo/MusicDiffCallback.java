/*
 * DiffUtil callback for Music rows that uses equals for both the identity check and the contents
 * check. As a result, any change makes DiffUtil treat an entry as a different item rather than an
 * updated one.
 */
package com.rallevex.recgo;

import androidx.recyclerview.widget.DiffUtil;

import com.rallevex.player.ui.panel.music.Music;

public final class MusicDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object music, Object newMusic) {
        Music oldItem = (Music) music;
        Music newItem = (Music) newMusic;
        return oldItem.equals(newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object music, Object newMusic) {
        Music oldItem = (Music) music;
        Music newItem = (Music) newMusic;
        return oldItem.equals(newItem);
    }
}

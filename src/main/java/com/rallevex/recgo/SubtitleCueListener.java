/*
 * Receives subtitle cue lists as a TextOutput and passes each list unchanged to a static
 * DownloadHelper method.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.text.TextOutput;

import java.util.List;

public final class SubtitleCueListener implements TextOutput {
    @Override
    public final void onCues(List list) {
        DownloadHelper.Â(list);
    }
}

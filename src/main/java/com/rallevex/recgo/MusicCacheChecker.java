/*
 * Decides whether a music track can be used. Tracks of type "local" always can. Others can only
 * when their file exists in the cache and no download is recorded for them.
 */
package com.rallevex.recgo;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.rallevex.player.ui.panel.music.Music;
import com.rallevex.player.ui.panel.music.MusicType;

import java.io.File;
import java.util.HashMap;

public final class MusicCacheChecker {
    public final LazyValue cacheDirectory = new LazyValue(new DispatchLambda2(19, this));
    public final Context context;
    public final HashMap downloadingMusic = new HashMap();
    public final CoroutineScope scope;
    public Music selectedMusic;

    public MusicCacheChecker(Context context, CoroutineScope lifecycleScope) {
        Intrinsics.checkNotNullParameter(lifecycleScope, "scope");
        this.context = context;
        scope = lifecycleScope;
    }

    public final boolean isMusicAvailable(MusicType musicType, Music music) {
        Intrinsics.checkNotNullParameter(musicType, "type");
        Intrinsics.checkNotNullParameter(music, "music");
        if (Intrinsics.areEqual(musicType.getId(), "local")) {
            return true;
        }
        // Creates cacheDirectory/typeId when it is missing, even when the answer turns out false.
        File typeDir = new File((String) cacheDirectory.getValue(), musicType.getId());
        if (!typeDir.exists()) {
            typeDir.mkdirs();
        }
        // The file is named by getRemoteFileNameOrLocalUri, but the download key uses getName; for
        // example, type "pop" with name "song" checks the key "pop/song".
        if (new File(typeDir, music.getRemoteFileNameOrLocalUri()).exists()) {
            // A file that is still being downloaded does not count as available.
            if (downloadingMusic.get(musicType.getId() + "/" + music.getName()) == null) {
                return true;
            }
        }
        return false;
    }
}

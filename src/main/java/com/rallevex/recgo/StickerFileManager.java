/*
 * Maps a sticker type and id to a file under a lazily resolved directory, and starts at most one
 * download per file name. pendingJobs is keyed by that file name. download skips keys already
 * present, and isCached treats a file with a pending entry as not yet cached. Downloads run in the
 * given scope on the IO dispatcher.
 */
package com.rallevex.recgo;

import kotlinx.coroutines.CoroutineScope;
import android.content.Context;

import com.rallevex.player.ui.panel.sticker.StickerType;

import java.io.File;
import java.util.HashMap;

public final class StickerFileManager {
    public final Context context;
    public final LazyValue directory;
    public final HashMap pendingJobs;
    public final CoroutineScope scope;
    public ItemState currentSticker;

    public StickerFileManager(Context context, CoroutineScope scope) {
        this.context = context;
        this.scope = scope;
        this.directory = new LazyValue(new FrameTicker(5, this));
        this.pendingJobs = new HashMap();
    }

    // Returns the absolute path of the sticker file and its file name.
    public final Pair2 resolveFile(StickerType type, String id, boolean compress) {
        // Creates the per-type subdirectory as a side effect. For example, type name t, id 42,
        // compress false and a non-animated type give dir/t/t_s_42.png.
        File typeDir = new File((String) this.directory.getValue(), type.getName());
        if (!typeDir.exists()) {
            typeDir.mkdirs();
        }
        String str = compress ? "c" : "s";
        StringBuilder sb = new StringBuilder();
        sb.append(type.getName());
        sb.append("_");
        sb.append(str);
        sb.append("_");
        sb.append(id);
        String sb2 = sb.toString();
        String ext = type.isAnimate() ? "webp" : "png";
        StringBuilder sb3 = new StringBuilder();
        sb3.append(sb2);
        sb3.append(".");
        sb3.append(ext);
        String fileName = sb3.toString();
        return new Pair2(new File(typeDir, fileName).getAbsolutePath(), fileName);
    }

    public final boolean isCached(StickerType type, String id) {
        // Only the non-compressed s variant is checked; a compressed c file alone does not count
        // as cached.
        Pair2 resolvedPreview = resolveFile(type, id, false);
        String str = (String) resolvedPreview.first;
        if (new File(str).exists()) {
            Object obj = this.pendingJobs.get(resolvedPreview.second);
            return obj == null;
        }
        return false;
    }

    public final void download(StickerType type, ItemState item, boolean compress, kotlin.jvm.functions.Function2 emit) {
        Pair2 resolved = resolveFile(type, item.id, compress);
        Object key = resolved.second;
        // The key is the file name, so compressed and non-compressed requests for the same sticker
        // are tracked separately. currentSticker changes only when a new job starts.
        if (!this.pendingJobs.containsKey(key)) {
            this.currentSticker = item;
            this.pendingJobs.put(key, new DownloadEntry(type, item, CoroutineLauncher.launch(this.scope, kotlinx.coroutines.Dispatchers.getIO(), null, new DownloadTask(this, type, item, compress, resolved, emit), 2)));
        }
    }
}

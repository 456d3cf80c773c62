/*
 * Builds one of four player objects on each invoke, chosen by caseId: a filter list parsed from an
 * asset, a StickerFileManager, a MusicCacheChecker or a FontStore. All of them use the stored
 * context. The three managers share the mediaLoader's scope, while the filter and font cases also
 * use its Moshi instance. Every call creates a new object. Any Throwable raised while building
 * leaves invoke as itself, without wrapping.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.rallevex.player.ui.panel.filter.Filter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LazyServiceFactory implements Provider3 {
    public final int caseId;
    public final Context context;
    public final MediaLoader mediaLoader;

    @Override // com.rallevex.recgo.Provider3
    public final Object invoke() {
        try {
            switch (this.caseId) {
                case 0: {
                    InputStream stream = this.context.getAssets().open("filter.json");
                    Charset charset = kotlin.text.Charsets.UTF_8;
                    InputStreamReader reader = new InputStreamReader(stream, charset);
                    // readText reads the whole asset into one string through an 8192-character
                    // buffer before any parsing starts.
                    String json = kotlin.io.TextStreamsKt.readText(new BufferedReader(reader, 8192));
                    java.lang.reflect.ParameterizedType listType = com.squareup.moshi.Types.newParameterizedType(List.class, Filter.class);
                    com.squareup.moshi.Moshi mapper = this.mediaLoader.getMoshi();
                    com.squareup.moshi.JsonAdapter adapter = mapper.adapter(listType, com.squareup.moshi.internal.Util.NO_ANNOTATIONS, null);
                    // The raw entry is added first, so the returned list always starts with id -1,
                    // followed by the parsed filters in file order. For example, a file holding
                    // two filters yields three entries.
                    ArrayList list = new ArrayList<>();
                    String rawName = this.context.getString(R.string.player_filter_raw);
                    list.add(new Filter(-1, "raw", rawName, false));
                    Object parsed = adapter.fromJson(json);
                    // A JSON body that is a literal null parses to null and fails here with
                    // NullPointerException. A malformed body makes fromJson throw before this
                    // point.
                    Intrinsics.checkNotNull(parsed);
                    list.addAll((Collection) parsed);
                    return list;
                }
                case 1:
                    return new StickerFileManager(this.context, this.mediaLoader.scope);
                case 2:
                    return new MusicCacheChecker(this.context, this.mediaLoader.scope);
                default:
                    return new FontStore(this.context, this.mediaLoader.getMoshi(), this.mediaLoader.scope);
            }
        } catch (Throwable e) {
            // Checked exceptions, such as an IOException from opening the asset, reach the caller
            // unwrapped even though invoke declares none.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it never fails, and the throw passes the
        // original object through.
        throw (T) thrown;
    }

    public LazyServiceFactory(Context context, MediaLoader mediaLoader, int i) {
        this.caseId = i;
        this.context = context;
        this.mediaLoader = mediaLoader;
    }
}

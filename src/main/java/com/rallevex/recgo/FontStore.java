package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.rallevex.player.ui.panel.text.font.Font;

import java.io.File;
import java.util.HashMap;

public final class FontStore {

    /** Running font downloads by font id: the font and its download job. */
    public final HashMap<Integer, Pair2<Font, kotlinx.coroutines.Job>> usedFonts;

    public Font selectedFont;

    public final Context context;
    public final com.squareup.moshi.Moshi fileStore;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final LazyValue fontDirLazy;

    public FontStore(Context context, com.squareup.moshi.Moshi fileStore, kotlinx.coroutines.CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.context = context;
        this.fileStore = fileStore;
        this.scope = scope;

        DispatchLambda2 fontDirLambda = new DispatchLambda2(11, this);
        this.fontDirLazy = new LazyValue(fontDirLambda);

        this.usedFonts = new HashMap<>();
    }

    public final boolean isUsable(Font font) {
        Intrinsics.checkNotNullParameter(font, "font");

        if (font.getId() != -1) {
            File fontFile = new File(getFontDir(), font.getFile());
            if (fontFile.exists()) {
                Integer fontId = font.getId();
                if (this.usedFonts.get(fontId) == null) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The fonts offered for a language tag ("zh-Hans" or "en"): first the system font (id -1,
     * nothing to download), then the list in assets font/<tag>.json, each marked for download
     * unless its file is already here and no download of it is running.
     */
    public final java.util.List<Font> getFonts(String languageTag) {
        java.util.ArrayList<Font> fonts = new java.util.ArrayList<>();
        fonts.add(new Font(-1, "", "", false, 0f, R.drawable.ic_player_none, false));
        try (java.io.InputStream input = context.getAssets().open("font/" + languageTag + ".json")) {
            java.util.Scanner scanner = new java.util.Scanner(input, "UTF-8").useDelimiter("\\A");
            String json = scanner.hasNext() ? scanner.next() : "[]";
            com.squareup.moshi.JsonAdapter<java.util.List<Font>> adapter =
                    fileStore.adapter(com.squareup.moshi.Types.newParameterizedType(java.util.List.class, Font.class));
            java.util.List<Font> listed = adapter.fromJson(json);
            if (listed != null) {
                for (Font font : listed) {
                    font.setShouldDownload(!isUsable(font));
                    fonts.add(font);
                }
            }
        } catch (java.io.IOException e) {
            // No list for this language: only the system font is offered.
        }
        return fonts;
    }

    public final String getFontDir() {
        return (String) this.fontDirLazy.getValue();
    }
}

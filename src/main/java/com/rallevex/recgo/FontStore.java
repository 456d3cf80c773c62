package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.rallevex.player.ui.panel.text.font.Font;

import java.io.File;
import java.util.HashMap;

public final class FontStore {

    public final HashMap usedFonts;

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

        this.usedFonts = new HashMap();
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

    public final String getFontDir() {
        return (String) this.fontDirLazy.getValue();
    }
}

/*
 * Lays out a clip's text as a StaticLayout that fits within maxSize pixels in both width and
 * height. It sets the paint's size and typeface, makes the layout as wide as the widest line, and
 * retries with a ratio cut by 10% until both sides fit. It then writes the layout size into the
 * clip. The lazily made paint is changed on every call, so all calls share its state.
 */
package com.rallevex.recgo;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Typeface;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.TextSource;

import java.io.File;
import java.util.ArrayList;

public final class TextLayoutBuilder {
    /**
     * Holds the MediaLoader passed in; it is cast back to reach its font storage.
     */
    public final Object fontStore;
    public final Object paint;

    public final int maxSize;
    public final Object textSize;


    public TextLayoutBuilder(MediaLoader fontStore, int maxSize) {
        this.fontStore = fontStore;
        this.maxSize = maxSize;
        // Both are built on first use; the paint is one instance reused by every buildLayout.
        this.textSize = new LazyValue(new PaintFactory(this, 0));
        this.paint = new LazyValue(new PaintFactory(this, 1));
    }

    public float getTextSize() {
        return ((Number) ((LazyValue) this.textSize).getValue()).floatValue();
    }

    public TextPaint getPaint() {
        return (TextPaint) ((LazyValue) this.paint).getValue();
    }

    public StaticLayout buildLayout(Clip clip) {
        Intrinsics.checkNotNullParameter(clip, "clip");
        // Saved and restored at the end; with scale set to 1, the loop's text size is the base
        // size times the ratio alone.
        float scale = clip.getScale();
        float ratio = 1.0f;
        clip.setScale(1.0f);
        TextSource textSource = clip.getMediaSource().getTextSource();
        Intrinsics.checkNotNull(textSource);
        getPaint().setTextSize(getTextSize() * clip.getScale());
        Iterable lines = (Iterable) StringsKt.split(textSource.getTextContent(), new String[]{"\n"}, false, 0);
        ArrayList<Float> widths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lines, 10));
        for (String line : (Iterable<String>) lines) {
            widths.add(Float.valueOf(getPaint().measureText(line) + 0.5f));
        }

        Float widest = CollectionsKt.maxOrNull(widths);
        // The result of this first measurement is not used.
        Math.max(widest != null ? (int) widest.floatValue() : 0, 1);

        int width;
        StaticLayout layout;
        int height;
        // Example: with base size 40, maxSize 500 and a widest line of 600 px at size 40, ratio 1
        // gives width 600 and ratio 0.9 gives size 36 and width 540. Ratio 0.81 gives size 32.4
        // and width about 486, which ends the loop if the height is also at most 500.
        do {
            getPaint().setTextSize(getTextSize() * (clip.getScale() * ratio));
            MediaLoader fontStore = (MediaLoader) this.fontStore;
            int fontId = textSource.getFontID();
            FontStore fontStorage = (FontStore) fontStore.fontStorage.getValue();
            // A font id of -1 selects the default typeface; otherwise a .ttf file named by the id
            // in the font directory is tried first, then .otf, then the default.
            getPaint().setTypeface(fontId == -1 ? Typeface.DEFAULT
                    : new File(fontStorage.getFontDir(), (fontId + ".ttf")).exists()
                    ? Typeface.createFromFile(new File(fontStorage.getFontDir(), (fontId + ".ttf")))
                    : new File(fontStorage.getFontDir(), (fontId + ".otf")).exists()
                    ? Typeface.createFromFile(new File(fontStorage.getFontDir(), (fontId + ".otf")))
                    : Typeface.DEFAULT);
            Iterable currentLines = (Iterable) StringsKt.split(textSource.getTextContent(), new String[]{"\n"}, false, 0);
            ArrayList<Float> currentWidths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(currentLines, 10));
            for (String line : (Iterable<String>) currentLines) {
                // Rounded up before truncating to int so the widest line is not cut short by
                // rounding down.
                currentWidths.add(Float.valueOf((float) Math.ceil(getPaint().measureText(line))));
            }

            Float currentWidest = CollectionsKt.maxOrNull(currentWidths);
            // At least 1, so empty text still gets a positive layout width.
            width = Math.max(currentWidest != null ? (int) currentWidest.floatValue() : 0, 1);

            layout = StaticLayout.Builder.obtain(textSource.getTextContent(), 0, textSource.getTextContent().length(), this.getPaint(), width).build();
            height = layout.getHeight();
            // Shrunk after building, so any next pass uses 90% of this pass's ratio.
            ratio *= 0.9f;

        } while (width > this.maxSize || height > this.maxSize);

        // Dimensions are those at unit scale times the final ratio, taken before the original
        // scale is restored.
        clip.setWidth(layout.getWidth());
        clip.setHeight(layout.getHeight());
        clip.setScale(scale);
        return layout;
    }

}

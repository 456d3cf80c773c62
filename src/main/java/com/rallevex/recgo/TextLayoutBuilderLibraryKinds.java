/*
 * Keeps three Segment references and a count in fields with text-layout names. The first segment
 * goes to fontStore, the second to textSize and the third to paint.
 */
package com.rallevex.recgo;

/**
 * An uncalled library-internal constructor moved out of TextLayoutBuilder (R8 merged a
 * kotlinx.coroutines segment-list holder into it: three Segment references and a number);
 * nothing builds TextLayoutBuilder this way.
 */
final class TextLayoutBuilderLibraryKinds {
    public final Object fontStore;
    public final Object paint;
    public final int maxSize;
    public final Object textSize;

    // The same fields also hold three segments and a number when built this way.
    public TextLayoutBuilderLibraryKinds(Segment first, Segment second, Segment third, int maxSize) {
        this.fontStore = first;
        this.textSize = second;
        this.paint = third;
        this.maxSize = maxSize;
    }
}

/*
 * Handles three paint panel events chosen by kind and returns Unit.INSTANCE in every case. Kinds 0
 * and 1 first store the new brush size or color on the panel, then pass it to the matching
 * callback in the panel's callbackHolder. Kind 2, or any other value, only passes on an undo
 * request. A null holder means nothing is passed on, but a holder whose needed callback is unset
 * throws an uninitialized-property error.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButton;

public final class PaintbrushCallback implements ValueCallback3 {
    public final int kind;

    public final PaintbrushPanel panel;

    public PaintbrushCallback(PaintbrushPanel paintbrushPanel, int i) {
        this.kind = i;
        this.panel = paintbrushPanel;
    }

    @Override // com.rallevex.recgo.ValueCallback3
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                // The Integer size is widened to float before it is stored and passed on, so 12
                // becomes 12.0f.
                float brushSize = ((Integer) p0).intValue();
                PaintbrushPanel paintbrushPanel = this.panel;
                paintbrushPanel.brushSize = brushSize;
                CallbackHolder holder = paintbrushPanel.callbackHolder;
                if (holder != null) {
                    RatioCallback sizeCallback = (RatioCallback) holder.sizeCallback;
                    if (sizeCallback == null) {
                        Intrinsics.throwUninitializedProperty("size");
                        throw null;
                    }
                    sizeCallback.invoke(brushSize);
                }
                break;
            case 1:
                Integer color = (Integer) p0;
                int intValue2 = color;
                PaintbrushPanel paintbrushPanel2 = this.panel;
                paintbrushPanel2.paintColor = intValue2;
                // The color is always stored on the panel, but the color callback hears about it
                // only when the brush shape is not CUSTOM1.
                if (paintbrushPanel2.brushShape != ShapeType.CUSTOM1) {
                    CallbackHolder holder2 = paintbrushPanel2.callbackHolder;
                    if (holder2 != null) {
                        RatioCallback colorCallback = (RatioCallback) holder2.colorCallback;
                        if (colorCallback == null) {
                            Intrinsics.throwUninitializedProperty("color");
                            throw null;
                        }
                        colorCallback.invoke(color);
                    }
                }
                break;
            default:
                // The argument must be a non-null MaterialButton; after this check it is not used.
                Intrinsics.checkNotNullParameter((MaterialButton) p0, "it");
                CallbackHolder holder3 = this.panel.callbackHolder;
                if (holder3 != null) {
                    Provider3 undoCallback = (Provider3) holder3.undo;
                    if (undoCallback == null) {
                        Intrinsics.throwUninitializedProperty("undo");
                        throw null;
                    }
                    undoCallback.invoke();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}

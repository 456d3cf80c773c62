/*
 * Paints one layer of a doodle editor from a shared DoodleView state, picked by the mode integer
 * given at construction: mode 0 paints the base bitmap, and any other mode paints the doodle
 * items, the crop frame and the copy handle. Both draw paths apply the same transform (rotate
 * about the view centre, optional horizontal mirror, then the state's translation and uniform
 * scale), so layers built over the same state line up pixel for pixel. The view owns no data of
 * its own; each frame it reads bitmaps, item lists, flags and crop geometry from the state. In
 * mode 1 touches either edit the crop rectangle held by the state's crop overlay, or go to a touch
 * detector looked up by the current selection. During a crop drag the order matters: a down event
 * stores the start point, a snapshot of the frame and the grabbed handle; move events rebuild the
 * frame from that snapshot; up or cancel ends the drag and reports the final rectangle.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.Objects;

import java.util.ArrayList;

/**
 * Mode 0 draws only the image; mode 1 draws the items and the crop overlay and handles touches.
 */
public final class CropView extends View {

    /**
     * Chooses behaviour: onDraw treats 0 as image-only and every other value as the overlay path,
     * while onTouchEvent handles touches only for 1 and leaves every other value to the default
     * View handling.
     */
    public final int mode;

    /**
     * Shared editor state that every draw and touch step reads, and that crop touches write back
     * into; any other view built on the same DoodleView sees those changes.
     */
    public final DoodleView state;

    /**
     * Both branches keep the state; only mode 1 also changes the layer type.
     */
    public CropView(DoodleView state, DoodleEditActivity context, int mode) {
        super(context);
        this.mode = mode;
        switch (mode) {
            case 1:
                this.state = state;
                // Mode 1 renders into a software layer instead of a hardware-accelerated one.
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                return;
            default:
                this.state = state;
                return;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Passes the event, this view and a fixed package-name string to DetectTouchUtils, then
        // dispatches as usual; whether the event counts as handled comes only from the super call.
        DetectTouchUtils.viewOnTouch("com.airbnb.lottie", this, me);
        return super.dispatchTouchEvent(me);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            this.setMeasuredDimension(0, 0);
            return;
        }
        // The size comes from the default View measurement of the given specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        switch (mode) {
            case 0: {
                // Fails at once with an exception naming the parameter if the canvas is null.
                Intrinsics.checkNotNullParameter(canvas, "canvas");
                // The saved count lets restoreToCount undo the rotation, mirror, translation,
                // scale and clip in one step, however many layers were pushed.
                int save = canvas.save();
                // Rotates about the view centre using integer division, so a view 1081 pixels wide
                // pivots at x = 540.
                canvas.rotate(state.rotation, getWidth() / 2, getHeight() / 2);
                if (state.getMirrorX()) {
                    // scale(-1, 1) flips about x = 0 and the translate brings the content back on
                    // screen; together a point at x = 100 in a 1000-wide view lands at 900.
                    canvas.scale(-1.0f, 1.0f);
                    canvas.translate(-getWidth(), 0.0f);
                }
                Bitmap bitmap = state.bitmap;
                // Translation comes before scale, so bitmap pixel x = 10 with tranX 50 and scale 2
                // lands at 50 + 10 * 2 = 70 before rotation and mirroring.
                canvas.translate(state.getAllTranX(), state.getAllTranY());
                float scale = state.getAllScale();
                canvas.scale(scale, scale);
                // While the crop is being edited the whole bitmap is drawn; otherwise it is cut to
                // the crop rectangle when shouldClip says so.
                if (!state.cropping && DoodleView.shouldClip(state)) {
                    Objects.toString(state.getCropRect());
                    canvas.clipRect(state.getCropRect());
                }
                // showOriginal wins over showAlternate: it always draws state.bitmap, with no null
                // check.
                if (state.showOriginal) {
                    canvas.drawBitmap(bitmap, 0.0f, 0.0f, (Paint) null);
                }

                else {
                    if (state.showAlternate) bitmap = state.alternateBitmap;
                    // Throws if the chosen bitmap, alternate or base, is null.
                    Intrinsics.checkNotNull(bitmap);
                    canvas.drawBitmap(bitmap, 0.0f, 0.0f, (Paint) null);
                }
                canvas.restoreToCount(save);
                break;
            }
            default: {
                // Same transform as mode 0, so items and the crop frame sit exactly over the image
                // that mode 0 paints.
                Intrinsics.checkNotNullParameter(canvas, "canvas");
                int save2 = canvas.save();
                canvas.rotate(state.rotation, getWidth() / 2, getHeight() / 2);
                if (state.getMirrorX()) {
                    canvas.scale(-1.0f, 1.0f);
                    canvas.translate(-getWidth(), 0.0f);
                }
                boolean showOriginal = state.showOriginal;
                boolean showAlternate = state.showAlternate;
                // While showOriginal is set this path draws nothing at all; items, crop frame and
                // copy handle all disappear until it is cleared.
                if (!showOriginal) {
                    canvas.translate(state.getAllTranX(), state.getAllTranY());
                    float allScale = state.getAllScale();
                    canvas.scale(allScale, allScale);
                    // Same clip rule as mode 0, so items are cut to the same crop rectangle as the
                    // image.
                    if (!state.cropping && DoodleView.shouldClip(state)) {
                        canvas.clipRect(state.getCropRect());
                        Objects.toString(state.getCropRect());
                    }

                    final ArrayList objects;
                    final Bitmap bitmap2;
                    // showAlternate switches the bitmap and the item list together, so the bounds
                    // clip uses the size of the bitmap whose items are drawn.
                    if (showAlternate) {
                        bitmap2 = state.alternateBitmap;
                    } else bitmap2 = state.bitmap;
                    // Marks the depth before the bitmap-bounds clip; restoreToCount after both
                    // loops removes that clip along with any save the loops leave open.
                    int save3 = canvas.save();
                    if (showAlternate) {
                        objects = state.alternateItems;
                    } else objects = state.items;
                    // clip records whether the bounds clip is pushed. The rectangle is in bitmap
                    // pixels because the scale is already applied, so a 400 x 300 bitmap at scale
                    // 2 clips to 800 x 600 screen pixels.
                    boolean clip = false;
                    if (!state.skipClip) {
                        clip = true;
                        Intrinsics.checkNotNull(bitmap2);
                        canvas.clipRect(0, 0, bitmap2.getWidth(), bitmap2.getHeight());
                    }

                    // Items that are not clipped are drawn with the image clip removed
                    for (final Object e : objects) {
                        // Each element must be a BaseDoodleItem, or the cast throws
                        // ClassCastException.
                        final BaseDoodleItem doodleItem = (BaseDoodleItem) e;
                        // For an item with ignoresClip false, restore pops the pushed bounds clip
                        // so the item draws under only the outer crop clip; save and clipRect then
                        // push it back for the next item. Each restore matches exactly one earlier
                        // save, so the stack depth is the same after every item.
                        if (!doodleItem.ignoresClip) {
                            if (clip) {
                                canvas.restore();
                            }
                            doodleItem.draw(canvas);
                            if (clip) {
                                canvas.save();
                                Intrinsics.checkNotNull(bitmap2);
                                canvas.clipRect(0, 0, bitmap2.getWidth(), bitmap2.getHeight());
                            }

                        } else {
                            // Items with ignoresClip true draw inside the bitmap-bounds clip
                            // whenever it is active.
                            doodleItem.draw(canvas);
                        }
                    }

                    // A second pass draws overlays only after every item body, so each overlay
                    // sits above all items; the clip toggling works the same way as in the first
                    // loop.
                    for (final Object e2 : objects) {
                        final BaseDoodleItem item = (BaseDoodleItem) e2;
                        if (!item.ignoresClip) {
                            if (clip) {
                                canvas.restore();
                            }
                            item.drawOverlay(canvas);
                            if (clip) {
                                canvas.save();
                                Intrinsics.checkNotNull(bitmap2);
                                canvas.clipRect(0, 0, bitmap2.getWidth(), bitmap2.getHeight());
                            }

                        } else {
                            item.drawOverlay(canvas);
                        }
                    }

                    // Drops the bounds clip but keeps the transform and crop clip, so the crop
                    // frame below is drawn in bitmap coordinates.
                    canvas.restoreToCount(save3);
                    // The crop frame is drawn only while cropping; region.rect is the frame and
                    // region.bounds the area it may cover, both in bitmap coordinates.
                    if (state.cropping) {
                        final CropOverlay overlay = state.cropOverlay;
                        final Paint strokePaint = overlay.strokePaint;
                        final CropRegion region = overlay.touchHelper;
                        final RectF scratchRect = overlay.bounds;
                        // overlay.bounds serves as a scratch rectangle and is reloaded from
                        // region.rect before each use, because the insets further down change it.
                        scratchRect.set(region.rect);
                        // The four shade strips do not overlap: top and bottom span the full
                        // width, left and right only the frame's height. With bounds 0..100 and a
                        // frame of x 20..80, y 10..90, the left strip covers x 0..20, y 10..90.
                        float left = region.bounds.left;
                        float top = region.bounds.top;
                        float right = region.bounds.right;
                        float bottom = region.bounds.bottom;
                        // Shade everything outside the crop rectangle
                        canvas.drawRect(left, top, right, scratchRect.top, overlay.shadowPaint);
                        canvas.drawRect(left, scratchRect.bottom, right, bottom, overlay.shadowPaint);
                        canvas.drawRect(left, scratchRect.top, scratchRect.left, scratchRect.bottom, overlay.shadowPaint);
                        canvas.drawRect(scratchRect.right, scratchRect.top, right, scratchRect.bottom, overlay.shadowPaint);
                        // Guide lines appear only while a handle is being dragged, and only if a
                        // guide paint is set.
                        if (overlay.dragging) {
                            final Paint gridPaint = overlay.guidePaint;
                            if (gridPaint != null) {
                                float inset2 = 0.0f;
                                if (strokePaint != null) {
                                    inset2 = strokePaint.getStrokeWidth();
                                }
                                final RectF scratchRect2 = overlay.bounds;
                                scratchRect2.set(region.rect);
                                // Insetting by the full border stroke keeps the guide lines inside
                                // the drawn border.
                                scratchRect2.inset(inset2, inset2);
                                // Rule-of-thirds grid
                                float stride = scratchRect2.width() / 3;
                                float stride2 = scratchRect2.height() / 3;
                                // With an inset frame of x 0..300 the vertical lines fall at x =
                                // 100 and x = 200; the horizontal lines split the height the same
                                // way.
                                float position = scratchRect2.left + stride;
                                float position2 = scratchRect2.right - stride;
                                canvas.drawLine(position, scratchRect2.top, position, scratchRect2.bottom, gridPaint);
                                canvas.drawLine(position2, scratchRect2.top, position2, scratchRect2.bottom, gridPaint);
                                float position3 = scratchRect2.top + stride2;
                                float position4 = scratchRect2.bottom - stride2;
                                canvas.drawLine(scratchRect2.left, position3, scratchRect2.right, position3, gridPaint);
                                canvas.drawLine(scratchRect2.left, position4, scratchRect2.right, position4, gridPaint);
                            }
                        }

                        // A stroke is centred on its path, so insetting by half its width keeps
                        // the border inside the frame: width 4 and frame left 10 put the path at
                        // 12 and the paint at 10..14.
                        if (strokePaint != null) {
                            float strokeWidth = strokePaint.getStrokeWidth();
                            final RectF scratchRect3 = overlay.bounds;
                            scratchRect3.set(region.rect);
                            scratchRect3.inset(strokeWidth / 2, strokeWidth / 2);
                            canvas.drawRect(scratchRect3, strokePaint);
                        }

                        // labelOffset serves as the length of each bracket arm.
                        float cornerLength = overlay.labelOffset;
                        Paint cornerPaint = overlay.handlePaint;
                        if (cornerPaint != null) {
                            float offset = 0.0f;
                            if (strokePaint != null) {
                                offset = strokePaint.getStrokeWidth();
                            }
                            final RectF scratchRect4 = overlay.bounds;
                            scratchRect4.set(region.rect);
                            float strokeWidth2 = cornerPaint.getStrokeWidth();
                            float inset3 = overlay.handleOffset;
                            // The brackets start inside the border by half the border stroke, half
                            // their own width and handleOffset; with stroke 4, bracket 6 and
                            // handleOffset 2 that is 2 + 3 + 2 = 7.
                            float cornerOffset = offset / 2 + (strokeWidth2 / 2 + inset3);

                            // Corner brackets, two bars per corner
                            canvas.drawRoundRect(scratchRect4.left + cornerOffset, scratchRect4.top + cornerOffset,
                                    scratchRect4.left + strokeWidth2 + cornerOffset, scratchRect4.top + cornerLength + cornerOffset,
                                    strokeWidth2, strokeWidth2, cornerPaint);
                            // The first bar of a corner runs down from it and this second one runs
                            // along it; both are strokeWidth2 thick with that same corner radius.
                            canvas.drawRoundRect(scratchRect4.left + cornerOffset, scratchRect4.top + cornerOffset,
                                    scratchRect4.left + cornerLength + cornerOffset, scratchRect4.top + strokeWidth2 + cornerOffset,
                                    strokeWidth2, strokeWidth2, cornerPaint);
                            // Top-right corner: the same two bars, measured leftward from the
                            // right edge by subtracting the offsets.
                            canvas.drawRoundRect(scratchRect4.right - strokeWidth2 - cornerOffset, scratchRect4.top + cornerOffset,
                                    scratchRect4.right - cornerOffset, scratchRect4.top + cornerLength + cornerOffset,
                                    strokeWidth2, strokeWidth2, cornerPaint);
                            canvas.drawRoundRect(scratchRect4.right - cornerOffset, scratchRect4.top + cornerOffset,
                                    scratchRect4.right - cornerLength - cornerOffset, scratchRect4.top + strokeWidth2 + cornerOffset,
                                    strokeWidth2, strokeWidth2, cornerPaint);
                            // Bottom corners mirror the top ones vertically by subtracting from
                            // the bottom edge.
                            canvas.drawRoundRect(scratchRect4.left + cornerOffset, scratchRect4.bottom - cornerOffset,
                                    scratchRect4.left + strokeWidth2 + cornerOffset, scratchRect4.bottom - cornerLength - cornerOffset,
                                    strokeWidth2, strokeWidth2, cornerPaint);
                            canvas.drawRoundRect(scratchRect4.left + cornerOffset, scratchRect4.bottom - strokeWidth2 - cornerOffset,
                                    scratchRect4.left + cornerLength + cornerOffset, scratchRect4.bottom - cornerOffset,
                                    strokeWidth2, strokeWidth2, cornerPaint);
                            // Bottom-right corner subtracts from both the right and the bottom
                            // edges.
                            canvas.drawRoundRect(scratchRect4.right - strokeWidth2 - cornerOffset, scratchRect4.bottom - cornerOffset,
                                    scratchRect4.right - cornerOffset, scratchRect4.bottom - cornerLength - cornerOffset,
                                    strokeWidth2, strokeWidth2, cornerPaint);
                            canvas.drawRoundRect(scratchRect4.right - cornerOffset, scratchRect4.bottom - strokeWidth2 - cornerOffset,
                                    scratchRect4.right - cornerLength - cornerOffset, scratchRect4.bottom - cornerOffset,
                                    strokeWidth2, strokeWidth2, cornerPaint);
                        }

                    }

                    // The selection must be a CropMode, or the cast throws; the handle is drawn
                    // only in COPY mode and only while copyHandleHidden is false.
                    final Selection selection = state.selection;
                    if (selection != null) {
                        final CropMode cropMode = (CropMode) selection;
                        if (cropMode == CropMode.COPY && !state.copyHandleHidden) {
                            final Handle handle = cropMode.handle;
                            // In COPY mode the handle must exist, or this throws.
                            Intrinsics.checkNotNull(handle);
                            // Every size follows from getSize(): with size 32 the outer ring has
                            // stroke 8 at radius 20 (covering 16..24), the inner ring stroke 2 at
                            // radius 17 (covering 16..18), and the fill radius 16.
                            final float size = state.getSize();
                            // The handle's own paint is changed in place each frame and is left
                            // with FILL style and the last fill colour.
                            Paint paint = handle.paint;
                            paint.setStrokeWidth(size / 4);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setColor(-1436129690);
                            canvas.drawCircle(handle.centerX, handle.centerY, size / 8 + size / 2, paint);
                            paint.setStrokeWidth(size / 16);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setColor(-1426063361);
                            canvas.drawCircle(handle.centerX, handle.centerY, size / 32 + size / 2, paint);
                            paint.setStyle(Paint.Style.FILL);
                            // The fill colour depends on whether the handle is pressed; all
                            // colours here are fixed ARGB ints.
                            if (!handle.pressed) {
                                paint.setColor(1157562368);
                                canvas.drawCircle(handle.centerX, handle.centerY, size / 2, paint);
                            } else {
                                paint.setColor(1140850824);
                                canvas.drawCircle(handle.centerX, handle.centerY, size / 2, paint);
                            }
                        }
                    }

                    final GeneratedComponentMarker marker = state.marker;
                }
                // Undoes every transform and clip of this path, including when showOriginal
                // skipped the drawing.
                canvas.restoreToCount(save2);
                break;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (mode) {
            case 1: {
                // Fails at once with an exception naming the parameter if the event is null.
                Intrinsics.checkNotNullParameter(event, "event");
                boolean handled = false;
                // While cropping, touches edit the crop frame; otherwise they go to a touch
                // detector.
                if (state.cropping) {
                    final CropOverlay overlay = state.cropOverlay;
                    final CropRegion region = overlay.touchHelper;
                    // When the overlay is not visible, handled stays false and the method returns
                    // false, so Android sends no further events of that gesture.
                    if (overlay.visible) {
                        int action = event.getAction();
                        // Action 0 is ACTION_DOWN, 2 ACTION_MOVE, 1 ACTION_UP and 3 ACTION_CANCEL;
                        // pointer events carry an index in the action value, match none of these,
                        // and are left unhandled.
                        if (action == 0) {
                            // The frame is in bitmap coordinates, like the drawing.
                            float[] down = state.toBitmapPoint(event.getX(), event.getY());
                            float x3 = down[0];
                            float y3 = down[1];
                            // The start point and a snapshot of the frame are kept so each move is
                            // measured from where the gesture began, not from the previous move.
                            region.touchPoint.set(x3, y3);
                            region.overlay.touchHelper.snapshot.set(region.rect);
                            // Pick the handle under the touch point, 0 when none
                            int activeHandle = 3;
                            if (CropRegion.contains(x3, y3, region.moveArea)) {
                                activeHandle = 1;
                            } else if (!CropRegion.contains(x3, y3, region.topHandle)) {
                                if (CropRegion.contains(x3, y3, region.bottomLeftHandle)) {
                                    activeHandle = 7;
                                } else if (CropRegion.contains(x3, y3, region.bottomRightHandle)) {
                                    activeHandle = 9;
                                } else if (region.aspectRatio == 0.0f) {
                                    if (CropRegion.contains(x3, y3, region.topLeftHandle)) {
                                        activeHandle = 2;
                                    } else if (CropRegion.contains(x3, y3, region.topRightHandle)) {
                                        activeHandle = 4;
                                    } else if (!CropRegion.contains(x3, y3, region.leftHandle)) {
                                        if (CropRegion.contains(x3, y3, region.rightHandle)) {
                                            activeHandle = 6;
                                        } else if (CropRegion.contains(x3, y3, region.bottomHandle)) {
                                            activeHandle = 8;
                                        } else {
                                            activeHandle = 0;
                                        }
                                    } else {
                                        activeHandle = 5;
                                    }
                                } else if (CropRegion.contains(x3, y3, region.topLeftHandle)) {
                                    activeHandle = 2;
                                } else if (CropRegion.contains(x3, y3, region.topRightHandle)) {
                                    activeHandle = 4;
                                } else {
                                    activeHandle = 0;
                                }
                            }
                            region.activeHandle = activeHandle;
                            // dragging also decides whether onDraw draws the thirds grid.
                            overlay.dragging = activeHandle != 0;
                            handled = true;
                        } else if (action == 2) {
                            float[] move = state.toBitmapPoint(event.getX(), event.getY());
                            float x = move[0];
                            float y = move[1];
                            final CropOverlay regionOverlay = region.overlay;
                            final RectF rect = region.rect;
                            final PointF touchPoint = region.touchPoint;
                            // Offsets since the down event, in bitmap coordinates.
                            float dX = x - touchPoint.x;
                            float dY = y - touchPoint.y;
                            final RectF snapshot = region.snapshot;
                            final RectF bounds = region.bounds;

                            // Each edge candidate is the snapshot edge plus the offset, clamped
                            // only on its outward side: snapshot left 10, dX -25 and bounds left 0
                            // give -15, clamped to 0.
                            float handleLeftSide = snapshot.left + dX;
                            if (handleLeftSide < bounds.left) {
                                handleLeftSide = bounds.left;
                            }

                            float handleRightSide = snapshot.right + dX;
                            if (handleRightSide > bounds.right) {
                                handleRightSide = bounds.right;
                            }

                            float handleTop = snapshot.top + dY;
                            if (handleTop < bounds.top) {
                                handleTop = bounds.top;
                            }

                            float handleBottom = snapshot.bottom + dY;
                            if (handleBottom > bounds.bottom) {
                                handleBottom = bounds.bottom;
                            }

                            final int activeHandle = region.activeHandle;
                            // Handle codes 1..9 pick the case; code 0 (no handle) maps to -1
                            // and does nothing, and any other code throws.
                            switch (activeHandle == 0 ? -1 : activeHandle) {
                                case -1:
                                    break;
                                // Moving keeps the size: if an edge was clamped, the opposite edge
                                // is set from the snapshot width or height. With snapshot x 10..60
                                // and dX -25, left clamps to 0 and right becomes 0 + 50 = 50
                                // instead of 35.
                                case 1: {
                                    // Move the whole rectangle, keeping its size at the bounds
                                    if (handleLeftSide == bounds.left) {
                                        handleRightSide = snapshot.right - snapshot.left + handleLeftSide;
                                    }
                                    if (handleRightSide == bounds.right) {
                                        handleLeftSide = handleRightSide - (snapshot.right - snapshot.left);
                                    }
                                    if (handleTop == bounds.top) {
                                        handleBottom = snapshot.bottom - snapshot.top + handleTop;
                                    }
                                    rect.set(handleLeftSide,
                                            handleBottom == bounds.bottom ? handleBottom - (snapshot.bottom - snapshot.top) : handleTop,
                                            handleRightSide, handleBottom);
                                    break;
                                }
                                // Top-left corner: the left edge keeps the frame at least
                                // maxHandleSize wide.
                                case 2: {
                                    float rightEdge = rect.right;
                                    float minSize = regionOverlay.maxHandleSize;
                                    if (rightEdge - handleLeftSide < minSize) {
                                        handleLeftSide = rightEdge - minSize;
                                    }
                                    rect.left = handleLeftSide;
                                    float aspectRatio = region.aspectRatio;
                                    float bottomEdge = rect.bottom;
                                    // With a fixed ratio, width over height, the top follows from
                                    // the width and vertical motion is ignored: right 200, left 50
                                    // and ratio 1.5 give a height of 100, so top = bottom - 100.
                                    // If that passes bounds.top, top is pinned there and left is
                                    // set back from the height that remains.
                                    if (aspectRatio > 0.0f) {
                                        rect.top = bottomEdge - (rightEdge - handleLeftSide) / aspectRatio;
                                        if (rect.top < bounds.top) {
                                            rect.top = bounds.top;
                                            rect.left = rightEdge - (bottomEdge - bounds.top) * aspectRatio;
                                        }
                                        break;
                                    }
                                    // With a free ratio the top moves on its own, keeping at least
                                    // maxHandleSize of height.
                                    rect.top = bottomEdge - handleTop < minSize ? bottomEdge - minSize : handleTop;
                                    break;
                                }
                                // Top edge only; the bottom stays fixed and the height never drops
                                // below maxHandleSize.
                                case 3: {
                                    float bottomEdge = rect.bottom;
                                    float minSize = regionOverlay.maxHandleSize;
                                    rect.top = bottomEdge - handleTop < minSize ? bottomEdge - minSize : handleTop;
                                    break;
                                }
                                // Top-right corner: like top-left, but the right edge moves and
                                // the left stays fixed.
                                case 4: {
                                    float leftEdge = rect.left;
                                    float minSize = regionOverlay.maxHandleSize;
                                    if (handleRightSide - leftEdge < minSize) {
                                        handleRightSide = leftEdge + minSize;
                                    }
                                    rect.right = handleRightSide;
                                    float aspectRatio = region.aspectRatio;
                                    float bottomEdge = rect.bottom;
                                    if (aspectRatio > 0.0f) {
                                        rect.top = bottomEdge - (handleRightSide - leftEdge) / aspectRatio;
                                        if (rect.top < bounds.top) {
                                            rect.top = bounds.top;
                                            // With the top pinned, the right edge comes from
                                            // ConfigUtils.scaleAndOffset applied to the bottom,
                                            // bounds top, ratio and left edge.
                                            rect.right = ConfigUtils.scaleAndOffset(bottomEdge, bounds.top, aspectRatio, leftEdge);
                                        }
                                        break;
                                    }
                                    rect.top = bottomEdge - handleTop < minSize ? bottomEdge - minSize : handleTop;
                                    break;
                                }
                                // Single-edge handles 5, 6 and 8 each move one side and respect
                                // the minimum size against the opposite edge.
                                case 5: {
                                    float rightEdge = rect.right;
                                    float minSize = regionOverlay.maxHandleSize;
                                    rect.left = rightEdge - handleLeftSide < minSize ? rightEdge - minSize : handleLeftSide;
                                    break;
                                }
                                case 6: {
                                    float leftEdge = rect.left;
                                    float minSize = regionOverlay.maxHandleSize;
                                    rect.right = handleRightSide - leftEdge < minSize ? leftEdge + minSize : handleRightSide;
                                    break;
                                }
                                // Bottom-left corner: with a fixed ratio the bottom follows from
                                // the width below the fixed top; if it passes bounds.bottom it is
                                // pinned there and the left edge is recomputed from the height.
                                case 7: {
                                    float rightEdge = rect.right;
                                    float minSize = regionOverlay.maxHandleSize;
                                    if (rightEdge - handleLeftSide < minSize) {
                                        handleLeftSide = rightEdge - minSize;
                                    }
                                    rect.left = handleLeftSide;
                                    float aspectRatio = region.aspectRatio;
                                    float topEdge = rect.top;
                                    if (aspectRatio > 0.0f) {
                                        rect.bottom = (rightEdge - handleLeftSide) / aspectRatio + topEdge;
                                        if (rect.bottom > bounds.bottom) {
                                            rect.bottom = bounds.bottom;
                                            rect.left = rightEdge - (bounds.bottom - topEdge) * aspectRatio;
                                        }
                                        break;
                                    }
                                    rect.bottom = handleBottom - topEdge < minSize ? topEdge + minSize : handleBottom;
                                    break;
                                }
                                case 8: {
                                    float topEdge = rect.top;
                                    float minSize = regionOverlay.maxHandleSize;
                                    rect.bottom = handleBottom - topEdge < minSize ? topEdge + minSize : handleBottom;
                                    break;
                                }
                                // Bottom-right corner: the right edge moves, and the bottom
                                // follows the ratio or, when free, the touch.
                                case 9: {
                                    float leftEdge = rect.left;
                                    float minSize = regionOverlay.maxHandleSize;
                                    if (handleRightSide - leftEdge < minSize) {
                                        handleRightSide = leftEdge + minSize;
                                    }
                                    rect.right = handleRightSide;
                                    float aspectRatio = region.aspectRatio;
                                    float topEdge = rect.top;
                                    if (aspectRatio > 0.0f) {
                                        rect.bottom = (handleRightSide - leftEdge) / aspectRatio + topEdge;
                                        if (rect.bottom > bounds.bottom) {
                                            rect.bottom = bounds.bottom;
                                            // With the bottom pinned, the right edge comes from
                                            // ConfigUtils.scaleAndOffset applied to bounds bottom,
                                            // top edge, ratio and left edge.
                                            rect.right = ConfigUtils.scaleAndOffset(bounds.bottom, topEdge, aspectRatio, leftEdge);
                                        }
                                        break;
                                    }
                                    rect.bottom = handleBottom - topEdge < minSize ? topEdge + minSize : handleBottom;
                                    break;
                                }
                                default:
                                    // A down event only ever stores codes 0 to 9, so this is
                                    // reached only if activeHandle holds some other value.
                                    throw new AppRuntimeException();
                            }
                            handled = true;
                        } else if (action == 1 || action == 3) {
                            // Up or cancel ends the drag and passes the live crop rectangle to the
                            // onChanged callback, if one is set.
                            region.finishDrag();
                            final LambdaDispatcher onChanged = region.onChanged;
                            if (onChanged != null) {
                                onChanged.invoke(region.rect);
                            }
                            // Clearing dragging removes the thirds grid on the next draw.
                            overlay.dragging = false;
                            handled = true;
                        }
                    }

                    // Redraws only when this view handled the event.
                    if (handled) {
                        invalidate();
                    }

                } else {
                    // The detector is looked up in touchDetectors by the current selection; its
                    // result is cast, so it must be a DoodleTouchDetector.
                    final TouchDetector touchDetector = (TouchDetector) state.touchDetectors.get(state.selection);
                    if (touchDetector != null) {
                        ((DoodleTouchDetector) touchDetector).onTouch(event);
                    } else {
                        // With neither a selection detector nor a default one, false is returned
                        // and the rest of the gesture is not delivered.
                        if (state.getDefaultTouchDetector() == null) return handled;
                        final TouchDetector defaultDetector = state.getDefaultTouchDetector();
                        Intrinsics.checkNotNull(defaultDetector);
                        ((DoodleTouchDetector) defaultDetector).onTouch(event);
                    }
                    // Once a detector received the event, it is always consumed, whatever the
                    // detector did with it.
                    handled = true;
                }
                return handled;
            }
            default:
                // In modes other than 1, touches get the default View handling.
                return super.onTouchEvent(event);
        }
    }
}

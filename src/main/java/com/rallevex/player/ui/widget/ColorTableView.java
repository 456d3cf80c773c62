/*
 * Draws a single-row color picker by hand: 32 preset hex colors are parsed into ints, painted as
 * adjacent itemWidth cells with rounded outer ends, and the selected cell is outlined with
 * borderColor. An optional reset cell, shown when shouldDrawResetDrawable is true, sits before the
 * colors with its own margin; choosing it leaves selectedIndex at -1, which is reported as 0.
 * handleTouch maps a tap's x to an index, refreshes selectionRect and notifies colorCallback.
 * updateSelectionRect, onDraw, onMeasure and handleTouch all offset the colors by paddingStart,
 * plus the reset cell and its margin when it is shown.
 */
package com.rallevex.player.ui.widget;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.rallevex.recgo.DensityUtils;
import com.rallevex.recgo.LazyValue;
import com.rallevex.recgo.ObjectFactory2;
import com.rallevex.recgo.RenderSource;
import com.rallevex.recgo.ValueCallback3;
import com.rallevex.recgo.ViewFactory;
import com.rallevex.recgo.ViewGestureListener;

import java.util.ArrayList;
import java.util.List;

public final class ColorTableView extends View {

    public static final int DEFAULT_INDEX = 0;

    public final List<String> presetColors = CollectionsKt.listOf(
        "#FFFFFF", "#4A4A4A", "#212121", "#000000", "#FF8B7F", "#E3504F", "#FD1738",
        "#B71B1C", "#FFFE8D", "#FFEB00", "#FFBB00", "#F16C01", "#FEB197", "#FC7B4A",
        "#FB5B23", "#CE2F04", "#68D4CA", "#40C5BA", "#03958A", "#005D55", "#A1E6B7",
        "#7ED99E", "#5DCD85", "#3CC06A", "#82B1FE", "#438AFE", "#1170FE", "#0045C8",
        "#EA80FD", "#E33EFF", "#C000F9", "#5F19B2"
    );

    /**
     * Replaced whole by setColors; selectedIndex refers to positions in this list.
     */
    public List<Integer> colors;
    public final int borderColor = Color.parseColor("#FF4140");
    public final float borderWidth = DensityUtils.viewDpToPx(2, this);
    public final float itemWidth = DensityUtils.viewDpToPx(30, this);
    public final float cornerRadius = DensityUtils.viewDpToPx(4, this);
    public final LazyValue paintLazy = new LazyValue(new ObjectFactory2(15));
    public final LazyValue pathLazy = new LazyValue(new ObjectFactory2(17));
    public ValueCallback3 colorCallback;
    /**
     * Per-corner radius arrays passed to Path.addRoundRect for the first and last cells; that call
     * takes eight values, an x and a y radius for each corner.
     */
    public final LazyValue startCornerLazy = new LazyValue(new ViewFactory(this, 0));
    public final LazyValue endCornerLazy = new LazyValue(new ViewFactory(this, 1));
    public final LazyValue drawableBackgroundColorLazy = new LazyValue(new ObjectFactory2(19));
    public final LazyValue resetDrawableLazy;
    public final LazyValue drawableMarginEndLazy = new LazyValue(new ViewFactory(this, 2));
    /**
     * -1 means no color cell is chosen, which with the reset cell shown means reset; otherwise an
     * index into colors.
     */
    public int selectedIndex = -1;
    /**
     * When true, a reset cell plus drawableMarginEnd come before the colors, shifting every cell,
     * the touch mapping and the measured width by itemWidth + drawableMarginEnd.
     */
    public boolean shouldDrawResetDrawable;
    /**
     * Outline of the current choice, recomputed by updateSelectionRect on layout, touch and
     * setSelectColor, and stroked last in onDraw.
     */
    public final RectF selectionRect = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
    public final GestureDetector gestureDetector;

    public ColorTableView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");

        Iterable<String> presets = this.presetColors;
        // The new list is sized up front to the number of presets.
        ArrayList<Integer> parsedColors = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(presets, 10));
        for (String color : presets) {
            parsedColors.add(Integer.valueOf(Color.parseColor(color)));
        }
        this.colors = parsedColors;
        // Built here rather than at the field, since it needs the constructor's context.
        this.resetDrawableLazy = new LazyValue(new RenderSource(context, 0));
        ((Number) this.colors.get(0)).intValue();
        this.gestureDetector = new GestureDetector(context, new ViewGestureListener(2, this));
    }

    private final int getDrawableBackgroundColor() {
        return ((Number) this.drawableBackgroundColorLazy.getValue()).intValue();
    }

    private final float getDrawableMarginEnd() {
        return ((Number) this.drawableMarginEndLazy.getValue()).floatValue();
    }

    private final float[] getEndCorner() {
        return (float[]) this.endCornerLazy.getValue();
    }

    private final Paint getPaint() {
        return (Paint) this.paintLazy.getValue();
    }

    private final Path getPath() {
        return (Path) this.pathLazy.getValue();
    }

    private final Drawable getResetDrawable() {
        return (Drawable) this.resetDrawableLazy.getValue();
    }

    private final float[] getStartCorner() {
        return (float[]) this.startCornerLazy.getValue();
    }

    /**
     * Maps a tap's x, measured from paddingStart, to a cell. With the reset cell, an x below
     * itemWidth + drawableMarginEnd selects -1; otherwise index = (x − itemWidth − margin) /
     * itemWidth, capped at the last color. Example: itemWidth 30 px, margin 10 px, x 95 gives (95
     * − 40) / 30 = 1. The rect is then updated, the view redrawn and the callback given the color.
     */
    public static final void handleTouch(ColorTableView colorTableView, MotionEvent motionEvent) {
        float width = colorTableView.itemWidth;
        float x = motionEvent.getX() - colorTableView.getPaddingStart();
        if (colorTableView.shouldDrawResetDrawable) {
            if (x >= colorTableView.getDrawableMarginEnd() + width) {
                colorTableView.selectedIndex = Math.min((int) ((x - width - colorTableView.getDrawableMarginEnd()) / width), colorTableView.colors.size() - 1);
            } else {
                colorTableView.selectedIndex = -1;
            }
            colorTableView.updateSelectionRect();
            colorTableView.invalidate();
            ValueCallback3 callback = colorTableView.colorCallback;
            if (callback != null) {
                int index = colorTableView.selectedIndex;
                // Choosing reset reports the int 0 instead of a color from the list.
                callback.invoke(index != -1 ? colorTableView.colors.get(index) : 0);
                return;
            }
            return;
        }
        // Without the reset cell, taps outside the cells are held to the first or last cell.
        colorTableView.selectedIndex = Math.max(0, Math.min((int) (x / width), colorTableView.colors.size() - 1));
        colorTableView.updateSelectionRect();
        colorTableView.invalidate();
        ValueCallback3 callback = colorTableView.colorCallback;
        if (callback != null) {
            callback.invoke(colorTableView.colors.get(colorTableView.selectedIndex));
        }
    }

    public final ValueCallback3 getColorCallback() {
        return this.colorCallback;
    }

    public final List<Integer> getColors() {
        return this.colors;
    }

    /**
     * With nothing chosen this returns 0 if the reset cell is shown, else the first color, which
     * is also the cell updateSelectionRect outlines for -1 in that case.
     */
    public final int getSelectColor() {
        int index = this.selectedIndex;
        if (index != -1) {
            return this.colors.get(index).intValue();
        }
        if (this.shouldDrawResetDrawable) {
            return 0;
        }
        return this.colors.get(0).intValue();
    }

    /**
     * Returns the chosen cell's right edge, (index + 1) * itemWidth, only when that reaches the
     * screen width, else 0; -1 counts as index 0. Example: itemWidth 90 px on a 1080 px screen,
     * index 11 gives 1080, which is not below 1080, so 1080 is returned; index 10 gives 990, so 0.
     */
    public final int getSelectedColorOffsetX() {
        int index = this.selectedIndex;
        if (index == -1) {
            index = 0;
        }
        return ((float) (index + 1)) * this.itemWidth < getContext().getResources().getDisplayMetrics().widthPixels ? 0 : (int) (((float) (index + 1)) * this.itemWidth);
    }

    public final boolean getShouldDrawResetDrawable() {
        return this.shouldDrawResetDrawable;
    }

    /**
     * Paints three layers in order: the optional reset cell (a filled rounded rect with its icon
     * centered), the color cells, and last the selection outline, so the outline is not painted
     * over.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) {
            return;
        }
        if (this.shouldDrawResetDrawable) {
            getPaint().setStyle(Paint.Style.FILL);
            float paddingStart = (float) getPaddingStart();
            float paddingTop = (float) getPaddingTop();
            float width = this.itemWidth;
            float right = paddingStart + width;
            // Bottom edge of the content; the color cells and selectionRect use the same value.
            float height = ((float) getHeight()) - ((float) getPaddingBottom());
            getPaint().setColor(getDrawableBackgroundColor());
            canvas.drawRoundRect(paddingStart, paddingTop, right, height, this.cornerRadius, this.cornerRadius, getPaint());
            Drawable resetDrawable = getResetDrawable();
            if (resetDrawable != null) {
                int intrinsicWidth = resetDrawable.getIntrinsicWidth();
                int intrinsicHeight = resetDrawable.getIntrinsicHeight();
                // Center the reset icon inside its cell
                int left = (int) ((right - paddingStart - intrinsicWidth) / 2.0f + paddingStart);
                // Vertical centering works like the horizontal: content from 10 to 110 px and a 48
                // px icon give top = (100 − 48) / 2 + 10 = 36.
                int top = (int) ((height - paddingTop - intrinsicHeight) / 2.0f + paddingTop);
                resetDrawable.setBounds(left, top, left + intrinsicWidth, top + intrinsicHeight);
                resetDrawable.draw(canvas);
            }
        }
        if (this.shouldDrawResetDrawable) {
            // Color cells start after paddingStart, the reset cell and its margin, as in
            // updateSelectionRect.
            drawColorBlocks(canvas, ((float) getPaddingStart()) + this.itemWidth + getDrawableMarginEnd());
        } else {
            drawColorBlocks(canvas, (float) getPaddingStart());
        }
        // Stroke settings are set again on every draw because the same Paint was just left in FILL
        // mode by the cells.
        getPaint().setColor(this.borderColor);
        getPaint().setStyle(Paint.Style.STROKE);
        getPaint().setStrokeWidth(this.borderWidth);
        RectF rectF = this.selectionRect;
        float radius = this.cornerRadius;
        canvas.drawRoundRect(rectF, radius, radius, getPaint());
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Height and padding are final only after layout, so the outline is recomputed here.
        updateSelectionRect();
    }

    /**
     * Keeps the height from the parent's spec but sizes the width to the content: colors.size() *
     * itemWidth, plus one extra cell and drawableMarginEnd when the reset cell is shown, plus
     * start and end padding. Example: 32 colors at 30 px with a reset cell and a 10 px margin give
     * 33 * 30 + 10 = 1000 px before padding.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        int contentWidth = this.shouldDrawResetDrawable ? (int) ((((float) (this.colors.size() + 1)) * this.itemWidth) + getDrawableMarginEnd()) : (int) (((float) this.colors.size()) * this.itemWidth);
        setMeasuredDimension((contentWidth + getPaddingStart()) + getPaddingEnd(), size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        return this.gestureDetector.onTouchEvent(motionEvent);
    }

    public final void setColorCallback(ValueCallback3 callback) {
        this.colorCallback = callback;
    }

    public final void setColors(List<Integer> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.colors = list;
        // A selection past the end of the new list falls back to no selection.
        if (this.selectedIndex >= list.size()) {
            this.selectedIndex = -1;
        }
        // Layout is requested because the measured width depends on the list size.
        requestLayout();
        invalidate();
    }

    public final void setSelectColor(int color) {
        // Matches by value and takes the first equal entry; a color not in the list gives -1, so
        // no color cell is outlined.
        this.selectedIndex = this.colors.indexOf(color);
        updateSelectionRect();
        invalidate();
    }

    public final void setShouldDrawResetDrawable(boolean shouldDraw) {
        this.shouldDrawResetDrawable = shouldDraw;
        // Only turning the cell on requests a new layout; turning it off just stores the flag.
        if (shouldDraw) {
            requestLayout();
        }
    }

    /**
     * Paints each color as a full-height cell from left onward, reusing one Path that is reset for
     * each cell. The first cell uses the startCorner radii, the last uses endCorner and the middle
     * ones are plain rects, so the row reads as one rounded strip. With a single color only the
     * start corners apply, since index 0 is checked first.
     */
    public final void drawColorBlocks(Canvas canvas, float left) {
        getPaint().setStyle(Paint.Style.FILL);
        int index = 0;
        for (Object obj : this.colors) {
            int nextIndex = index + 1;
            // index can only turn negative if the count passes Integer.MAX_VALUE, in which case it
            // throws.
            if (index >= 0) {
                int intValue = ((Number) obj).intValue();
                getPaint().setColor(intValue);
                getPath().reset();
                float width = this.itemWidth;
                float offset = ((float) index) * width;
                float blockLeft = left + offset;
                float blockRight = blockLeft + width;
                float paddingTop = (float) getPaddingTop();
                float height = ((float) getHeight()) - ((float) getPaddingBottom());
                if (index == 0) {
                    getPath().addRoundRect(blockLeft, paddingTop, blockRight, height, getStartCorner(), Path.Direction.CW);
                } else if (index == CollectionsKt.getLastIndex(this.colors)) {
                    getPath().addRoundRect(blockLeft, paddingTop, blockRight, height, getEndCorner(), Path.Direction.CW);
                } else {
                    getPath().addRect(blockLeft, paddingTop, blockRight, height, Path.Direction.CW);
                }
                canvas.drawPath(getPath(), getPaint());
                index = nextIndex;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
    }

    /**
     * Places selectionRect in the same coordinates drawColorBlocks uses. Example: paddingStart 0,
     * itemWidth 30, margin 10, reset shown, index 2: left = 30 + 10 + 60 = 100, so the rect spans
     * 100 − borderWidth/2 to 130 + borderWidth/2.
     */
    public final void updateSelectionRect() {
        int index = this.selectedIndex;
        if (index == -1) {
            // With no choice the outline sits on the first slot at paddingStart: the reset cell
            // when shown, otherwise the first color.
            this.selectionRect.set((((float) getPaddingStart()) - (this.borderWidth / 2.0f)) - 0.0f, (((float) getPaddingTop()) - (this.borderWidth / 2.0f)) - 0.0f, this.itemWidth + ((float) getPaddingStart()) + 0.0f, ((((float) getHeight()) - ((float) getPaddingBottom())) + (this.borderWidth / 2.0f)) - 0.0f);
            return;
        }
        float drawableMarginEnd = this.shouldDrawResetDrawable ? this.itemWidth + getDrawableMarginEnd() + ((float) getPaddingStart()) : (float) getPaddingStart();
        float width = this.itemWidth;
        float left = drawableMarginEnd + (((float) index) * width);
        // Each edge is pushed out by half of borderWidth, so a stroke of width borderWidth
        // centered on the edge falls just outside the cell and leaves its color uncovered.
        this.selectionRect.set((left - (this.borderWidth / 2.0f)) - 0.0f, (((float) getPaddingTop()) - (this.borderWidth / 2.0f)) - 0.0f, (left + width + (this.borderWidth / 2.0f)) - 0.0f, ((((float) getHeight()) - ((float) getPaddingBottom())) + (this.borderWidth / 2.0f)) - 0.0f);
    }
}

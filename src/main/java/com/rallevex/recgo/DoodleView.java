/*
 * Maps between view and bitmap coordinates with one transform. The fit scale times the user zoom
 * is applied first, then the centring plus the pan, then the mirror and the 90-degree rotation
 * about the view's centre. toBitmapPoint inverts this transform for touch points. The item list is
 * the state shared by both layers, the undo history, findItem and refreshCache. Every change to
 * the items, the transform, the crop or the mode ends in refresh(). The crop is a rectangle in
 * bitmap coordinates, and resetTransform fits it into the view. StrokeItem turns touch points into
 * a stroke, smoothing freehand ones into quadratic curves.
 */
package com.rallevex.recgo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The image editor's drawing surface: the bitmap with the doodle items (strokes, texts) on it.
 * Two CropViews draw it: mode 0 the image, mode 1 the items, the crop frame and the copy handle,
 * and mode 1 takes the touches. Items are kept in bitmap coordinates; the view shows the bitmap
 * fitted into it (centerScale), zoomed and panned by the user (scale, transX/Y), rotated by a
 * multiple of 90 degrees and mirrored about its centre. undo() moves the last item to
 * removedItems, redo() moves it back.
 */
public final class DoodleView extends FrameLayout implements DoodleController {
    public final Bitmap bitmap;
    public Bitmap alternateBitmap;
    /**
     * Kept in drawing order with the last item on top: findItem walks it backwards and undo takes
     * from its end. Elements are cast to BaseDoodleItem and to CanvasItem, so anything added must
     * be both.
     */
    public final ArrayList items = new ArrayList();
    public final ArrayList alternateItems = new ArrayList();
    /**
     * The redo stack: undo pushes onto its end and redo pops from its end.
     */
    public final ArrayList removedItems = new ArrayList();
    public boolean showOriginal;
    public boolean showAlternate;
    /** Items may be drawn outside the image (setIsDrawableOutside). */
    public boolean skipClip;
    /** The crop panel is open: the crop frame shows and takes the touches. */
    public boolean cropping;
    /**
     * Read by the drawing layers; nothing here sets it.
     */
    public boolean copyHandleHidden;
    /** A CropBitmapTask is running. */
    public boolean loading;
    public boolean hasCachedBitmap;
    public Bitmap cachedBitmap;
    /** Degrees, a multiple of 90 (the rotate panel). */
    public int rotation;
    public boolean mirrorX;
    public Selection selection = CropMode.BRUSH;
    public GeneratedComponentMarker marker = ShapeType.HAND_WRITE;
    public final HashMap touchDetectors = new HashMap();
    public final CropOverlay cropOverlay;
    /**
     * The bitmap's full bounds in bitmap coordinates, set once in the constructor.
     */
    public final RectF imageRect = new RectF();
    public final RectF savedCropRect = new RectF();
    /** The frame the crop overlay last reported; taken as the crop by resetTransform(). */
    public final RectF bounds = new RectF();
    /** Width / height of the crop frame; 0 = free. */
    public float cropRatio;
    public int mode;
    /**
     * Empty until setCropRect. Its width decides shouldClip, and resetTransform fits it into the
     * view.
     */
    private final RectF cropRect = new RectF();
    private final Function1<RectF, Unit> onCropChanged;
    private TouchDetector defaultTouchDetector;
    private DoodleColor color = new DoodleColor(0xFFFF4140);
    /**
     * The brush width in view pixels. StrokeItem divides it by the total scale when a stroke
     * starts.
     */
    private float size;
    private float zoomerScale = 1f;
    /**
     * Both bounds limit only the user zoom (scale), not the total scale, and zoomBy clamps to
     * them.
     */
    private float minScale = 0.25f;
    private float maxScale = 10f;
    /**
     * The fit scale and centring offsets, computed in onSizeChanged.
     */
    private float centerScale = 1f;
    private float centerTranX;
    private float centerTranY;
    /** User zoom on top of centerScale and pan on top of the centring. */
    private float scale = 1f;
    private float transX;
    private float transY;
    private boolean editMode;
    private final CropView imageLayer;
    private final CropView itemLayer;
    /**
     * Both matrices are reused on every toBitmapPoint call, so no allocation happens per touch.
     */
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    /**
     * toBitmapPoint returns this same array, so the next call overwrites the previous result; copy
     * it to keep it.
     */
    private final float[] point = new float[2];

    public DoodleView(DoodleEditActivity context, Bitmap bitmap, Function1<RectF, Unit> onCropChanged) {
        super(context);
        this.bitmap = bitmap;
        this.onCropChanged = onCropChanged;
        // The default brush width is 6 dp, which is 18 px on a density-3 screen.
        this.size = 6 * context.getResources().getDisplayMetrics().density;
        this.cropOverlay = new CropOverlay(context);
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageLayer = new CropView(this, context, 0);
        itemLayer = new CropView(this, context, 1);
        // Both layers fill the view (-1 is MATCH_PARENT). The image layer is added first, so the
        // item layer draws over it and is offered touches first.
        addView(imageLayer, -1, -1);
        addView(itemLayer, -1, -1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // This runs on the first layout too, which is when the fit is first computed.
        super.onSizeChanged(w, h, oldw, oldh);
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        // The whole bitmap is fitted inside the view, keeping its aspect ratio, then centred. A
        // 2000x1000 bitmap in a 1000x1000 view gets centerScale 0.5, centerTranX 0 and centerTranY
        // (1000 - 500) / 2 = 250.
        centerScale = Math.min(w / bw, h / bh);
        centerTranX = (w - bw * centerScale) / 2;
        centerTranY = (h - bh * centerScale) / 2;
        // The old zoom and pan were for the previous size, so they are reset and the crop is
        // refitted.
        resetTransform();
    }

    // ---- transform ----

    public float getCenterScale() {
        return centerScale;
    }

    public float getCenterWidth() {
        return bitmap.getWidth() * centerScale;
    }

    public float getCenterHeight() {
        return bitmap.getHeight() * centerScale;
    }

    /**
     * Together with getAllTranX/Y this gives view = bitmap * getAllScale() + getAllTran, before
     * mirroring and rotation.
     */
    public float getAllScale() {
        return centerScale * scale;
    }

    public float getAllTranX() {
        return centerTranX + transX;
    }

    public float getAllTranY() {
        return centerTranY + transY;
    }

    /**
     * Takes the frame the crop overlay reported (if any) as the crop, and fits the crop (or the
     * whole image) into the view with no user zoom or pan.
     */
    public void resetTransform() {
        // bounds is copied before it is emptied, so the callback keeps its own rectangle, and the
        // next reset skips this step unless the overlay reports a new frame.
        if (!bounds.isEmpty()) {
            onCropChanged.invoke(new RectF(bounds));
            bounds.setEmpty();
        }
        scale = 1f;
        transX = 0f;
        transY = 0f;
        // This runs only with a crop set and after layout, because a zero width would make the fit
        // below meaningless.
        if (shouldClip(this) && centerScale > 0 && getWidth() > 0) {
            RectF c = cropRect;
            // Take a 1000x800 view and a crop of 500x200 bitmap px: fit = min(2, 4) = 2, and with
            // centerScale 0.5 the user scale becomes 4, so the crop fills the width.
            float fit = Math.min(getWidth() / c.width(), getHeight() / c.height());
            scale = fit / centerScale;
            // This pan puts the crop's centre at the view's centre. centerTranX is subtracted
            // because transX holds only the pan on top of the centring.
            transX = getWidth() / 2f - c.centerX() * fit - centerTranX;
            transY = getHeight() / 2f - c.centerY() * fit - centerTranY;
        }
    }

    /** Zooms by factor about the view point (px, py), within the min and max scale. */
    public void zoomBy(float factor, float px, float py) {
        // Only the user zoom is clamped. With minScale 0.25 and scale 1, a factor of 0.1 stops at
        // 0.25, so the applied factor f is 0.25.
        float next = Math.max(minScale, Math.min(maxScale, scale * factor));
        float f = next / scale;
        float tx = getAllTranX();
        float ty = getAllTranY();
        // This keeps the bitmap point under (px, py) fixed, since its distance from the total
        // translation scales by f. With px 500, total translation 100 and f 2, the total becomes
        // 500 - 400 * 2 = -300.
        transX = px - (px - tx) * f - centerTranX;
        transY = py - (py - ty) * f - centerTranY;
        scale = next;
        refresh();
    }

    public void panBy(float dx, float dy) {
        transX += dx;
        transY += dy;
        refresh();
    }

    /** The view point (x, y) in bitmap coordinates, undoing rotation, mirroring, pan and zoom. */
    public float[] toBitmapPoint(float x, float y) {
        // Pre-concatenation means the last pre-step acts on a point first, so a bitmap point is
        // scaled, translated, mirrored, then rotated about the view's centre. Inverting the matrix
        // gives the view-to-bitmap mapping.
        matrix.reset();
        matrix.preRotate(rotation, getWidth() / 2f, getHeight() / 2f);
        if (mirrorX) {
            // Applied in reverse order, the translate then the scale give x -> width - x, a mirror
            // about the view's vertical centre line.
            matrix.preScale(-1f, 1f);
            matrix.preTranslate(-getWidth(), 0f);
        }
        matrix.preTranslate(getAllTranX(), getAllTranY());
        matrix.preScale(getAllScale(), getAllScale());
        matrix.invert(inverse);
        point[0] = x;
        point[1] = y;
        inverse.mapPoints(point);
        return point;
    }

    /**
     * The new bound takes effect at the next zoomBy; the current scale is not clamped again.
     */
    public void setDoodleMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setDoodleMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    @Override
    public void setZoomerScale(float zoomerScale) {
        this.zoomerScale = zoomerScale;
    }

    // ---- crop ----

    public RectF getCropRect() {
        return cropRect;
    }

    /**
     * rect is copied, so the caller may reuse it. The zoom and pan stay as they are until
     * resetTransform refits them.
     */
    public void setCropRect(RectF rect) {
        cropRect.set(rect);
        refresh();
    }

    /** A crop is set (a frame wider than 0.001 px). */
    public static boolean shouldClip(DoodleView view) {
        return view.cropRect.width() > 0.001f;
    }

    /**
     * The whole image as the crop frame. The frame stays in bitmap coordinates, which rotation
     * (about the frame's centre, applied when drawing and saving) does not change.
     */
    public static void fitRect(RectF out, int width, int height, int rotation) {
        out.set(0, 0, width, height);
    }

    /** The largest frame of width / height = ratio centred in the image; ratio 0 = the whole image. */
    public static void computeCropRect(RectF out, int width, int height, float ratio) {
        // A negative ratio also takes the whole image.
        if (ratio <= 0f) {
            out.set(0, 0, width, height);
            return;
        }
        // For a 1000x800 image at ratio 1, w = 1000 gives h = 1000 > 800, so h = 800 and w = 800,
        // placed at left 100, top 0. At ratio 2 the frame is 1000x500 at left 0, top 150.
        float w = width;
        float h = w / ratio;
        if (h > height) {
            h = height;
            w = h * ratio;
        }
        float left = (width - w) / 2;
        float top = (height - h) / 2;
        out.set(left, top, left + w, top + h);
    }

    /** Puts the copy pen's source marker at the centre of rect (bitmap coordinates). */
    public void clipCircle(RectF rect) {
        // CropMode.COPY is reached statically, so every view reading it shares this handle. Only
        // the centre of rect is used.
        Handle handle = CropMode.COPY.handle;
        handle.centerX = rect.centerX();
        handle.centerY = rect.centerY();
        refresh();
    }

    // ---- items ----

    public void addItem(BaseDoodleItem item) {
        // A new item clears the redo stack, so redo after drawing cannot bring back undone items.
        items.add(item);
        removedItems.clear();
        refresh();
    }

    public void removeItem(Object item) {
        if (items.remove(item)) {
            refresh();
        }
    }

    /** Takes item off the undo history (it is put back by the caller). */
    public void detachItem(Object item) {
        // The item stays in items if it is there; only the redo stack changes.
        removedItems.remove(item);
    }

    /**
     * On an empty list nothing happens. The removed item is deselected, so redo brings it back
     * unselected.
     */
    public void undo() {
        if (items.isEmpty()) return;
        Object item = items.remove(items.size() - 1);
        if (item instanceof BaseDoodleItem) ((BaseDoodleItem) item).selected = false;
        removedItems.add(item);
        refresh();
    }

    /**
     * Restores the most recently undone item on top.
     */
    public void redo() {
        if (removedItems.isEmpty()) return;
        items.add(removedItems.remove(removedItems.size() - 1));
        refresh();
    }

    /** The topmost item at the bitmap point (x, y) that is of the given type, or null. */
    public BaseDoodleItem findItem(float x, float y, Class<?> type) {
        // The walk goes from the end, the topmost drawn item, so an item hides any matching one
        // beneath it.
        for (int i = items.size() - 1; i >= 0; i--) {
            BaseDoodleItem item = (BaseDoodleItem) items.get(i);
            if (type.isInstance(item) && item.contains(x, y)) return item;
        }
        return null;
    }

    /**
     * Passing null, or an item not in the list, deselects every item.
     */
    public void select(BaseDoodleItem item) {
        for (Object o : items) {
            ((BaseDoodleItem) o).selected = o == item;
        }
        refresh();
    }

    /**
     * The text panel closed: the edited text stays, unless it is blank, then it is taken off.
     * Nothing stays selected.
     */
    public void setActiveText(TextDoodleItem item) {
        // Blank means whitespace only after trim, so "  " is removed. The removal bypasses
        // removedItems, so undo cannot bring that item back.
        if (item != null && item.text.trim().length() == 0) {
            items.remove(item);
        }
        select(null);
    }

    public boolean getEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        refresh();
    }

    /** Renders the items onto a copy of the bitmap (cachedBitmap). */
    public void refreshCache(boolean force) {
        // Without force, an existing cache is kept even if the items changed since it was made.
        if (cachedBitmap != null && !force) return;
        // getConfig() can return null for some bitmaps; those copies use ARGB_8888.
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap copy = bitmap.copy(config, true);
        Canvas canvas = new Canvas(copy);
        for (Object o : items) {
            ((CanvasItem) o).draw(canvas);
        }
        cachedBitmap = copy;
    }

    /**
     * Both layers are invalidated because each draws a different part: mode 0 the image, mode 1
     * the items and the frames.
     */
    public void refresh() {
        imageLayer.invalidate();
        itemLayer.invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
        refresh();
    }

    // ---- pen, colour, size, shape, rotation ----

    @Override
    public void setPen(Selection pen) {
        // Leaving the text pen clears the selection, so no item stays highlighted under another
        // tool.
        this.selection = pen;
        if (pen != CropMode.TEXT) select(null);
    }

    public Selection getPen() {
        return selection;
    }

    public DoodleColor getColor() {
        return color;
    }

    @Override
    public void setColor(DoodleColor color) {
        // The new colour applies only to items created afterwards, because StrokeItem reads it at
        // construction; no redraw is needed.
        this.color = color;
    }

    public float getSize() {
        return size;
    }

    @Override
    public void setSize(float size) {
        this.size = size;
        refresh();
    }

    @Override
    public void setShape(GeneratedComponentMarker shape) {
        // Only a ShapeType marker picks a stroke shape; StrokeItem uses HAND_WRITE for any other
        // marker.
        this.marker = shape;
    }

    @Override
    public int getDoodleRotation() {
        return rotation;
    }

    @Override
    public void setDoodleRotation(int rotation) {
        this.rotation = rotation;
        refresh();
    }

    @Override
    public boolean getMirrorX() {
        return mirrorX;
    }

    @Override
    public void setMirrorX(boolean flip) {
        this.mirrorX = flip;
        refresh();
    }

    public void setIsDrawableOutside(boolean outside) {
        this.skipClip = outside;
    }

    public TouchDetector getDefaultTouchDetector() {
        return defaultTouchDetector;
    }

    public void setDefaultTouchDetector(TouchDetector detector) {
        this.defaultTouchDetector = detector;
    }

    /** A brush stroke in the current shape, colour and size (bitmap coordinates). */
    public static final class StrokeItem extends BaseDoodleItem {
        /**
         * The shape is fixed when the stroke starts, so changing the shape later does not alter
         * existing strokes.
         */
        public final ShapeType shape;
        public final Path path = new Path();
        public float endX;
        public float endY;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF tmp = new RectF();

        /**
         * The width is the brush size divided by the total scale, so the stroke looks as wide as
         * the brush at the zoom it was drawn at. Size 18 at total scale 2 gives 9 bitmap px.
         */
        public StrokeItem(DoodleView view, float x, float y) {
            super(view, view.color, view.size / view.getAllScale(), x, y);
            this.shape = view.marker instanceof ShapeType ? (ShapeType) view.marker : ShapeType.HAND_WRITE;
            path.moveTo(x, y);
            endX = x;
            endY = y;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        /**
         * The curve runs to the midpoint between the previous point and the new one, with the
         * previous point as control, which smooths the line. The path ends half a segment behind
         * endX/endY. From (0,0), lineTo(10,0) curves to (5,0).
         */
        public void lineTo(float px, float py) {
            path.quadTo(endX, endY, (endX + px) / 2, (endY + py) / 2);
            endX = px;
            endY = py;
        }

        @Override
        public void translate(float dx, float dy) {
            // The path and the end point move here as well, because shapes draw from x, y to endX,
            // endY and freehand strokes draw from the path.
            super.translate(dx, dy);
            path.offset(dx, dy);
            endX += dx;
            endY += dy;
        }

        @Override
        public void computeBounds(RectF out) {
            // Freehand shapes use the path's bounds; the other shapes use the box between the
            // start and end points. The inset grows the box by half the stroke width on each side,
            // since the stroke is centred on its line: a 10 px stroke adds 5 px.
            if (shape == ShapeType.HAND_WRITE || shape == ShapeType.CUSTOM1) {
                path.computeBounds(out, true);
            } else {
                out.set(Math.min(x, endX), Math.min(y, endY), Math.max(x, endX), Math.max(y, endY));
            }
            out.inset(-size / 2, -size / 2);
        }

        @Override
        public void draw(Canvas canvas) {
            applyColor(paint, color);
            paint.setStrokeWidth(size);
            switch (shape) {
                case HOLLOW_RECT:
                    tmp.set(Math.min(x, endX), Math.min(y, endY), Math.max(x, endX), Math.max(y, endY));
                    canvas.drawRect(tmp, paint);
                    break;
                case HOLLOW_CIRCLE:
                    tmp.set(Math.min(x, endX), Math.min(y, endY), Math.max(x, endX), Math.max(y, endY));
                    canvas.drawOval(tmp, paint);
                    break;
                case ARROW: {
                    canvas.drawLine(x, y, endX, endY, paint);
                    // Each head line leaves the tip at the shaft's reverse direction plus or minus
                    // 30 degrees (PI/6) and is three brush widths long. A shaft pointing right
                    // gets head lines pointing back up-left and down-left.
                    double angle = Math.atan2(endY - y, endX - x);
                    float head = size * 3;
                    for (int side = -1; side <= 1; side += 2) {
                        double a = angle + Math.PI - side * Math.PI / 6;
                        canvas.drawLine(endX, endY, (float) (endX + head * Math.cos(a)), (float) (endY + head * Math.sin(a)), paint);
                    }
                    break;
                }
                // HAND_WRITE, CUSTOM1 and any other shape draw the smoothed path.
                default:
                    canvas.drawPath(path, paint);
                    break;
            }
        }
    }
}

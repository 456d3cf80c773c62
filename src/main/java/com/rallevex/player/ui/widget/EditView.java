/*
 * Hosts the editing preview: a TextureView for playback, a StickerView carrying the selected text
 * clip as an editable layer, and a CropOverlayView drawing a dashed alignment guide.
 * updateSelectedClip builds viewMatrix from the clip's stored translate, scale and degree relative
 * to the letterboxed crop rectangle, copies it into clipMatrix and records initClipTransform as
 * the baseline. onTouchEvent drives one-finger drags, two-finger pinch and rotate, and taps
 * through TouchTracker2 state. Non-text clips move clipMatrix, and applyClipTransform writes it
 * back into the Clip; text clips move their ShapeLayer's stickerMatrix. setTimeline must run
 * before anything that reaches getCropRectF.
 */
package com.rallevex.player.ui.widget;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.ClipType;
import com.rallevex.player.model.TextSource;
import com.rallevex.player.model.Timeline;
import com.rallevex.player.model.Track;
import com.rallevex.player.model.TrackType;
import com.rallevex.recgo.ClipBoundsHelper;
import com.rallevex.recgo.ClickHandler;
import com.rallevex.recgo.DensityUtils;
import com.rallevex.recgo.DashAnimator;
import com.rallevex.recgo.DispatchLambda2;
import com.rallevex.recgo.ActionRunnable;
import com.rallevex.recgo.GestureCallbacks;
import com.rallevex.recgo.PointerVector;
import com.rallevex.recgo.PreviewActionHandler;
import com.rallevex.recgo.PreviewCallback;
import com.rallevex.recgo.Pair2;
import com.rallevex.recgo.Provider3;
import com.rallevex.recgo.ShapeLayer;
import com.rallevex.recgo.StickerOverlay;
import com.rallevex.recgo.StickerView;
import com.rallevex.recgo.SwitchFunction2;
import com.rallevex.recgo.TaskRunnable2;
import com.rallevex.recgo.TouchTracker2;
import com.rallevex.recgo.TransitionRunnable;
import com.rallevex.recgo.ClipTransform;
import com.rallevex.recgo.CropOverlayView;
import com.rallevex.recgo.LayerRenderer;
import com.rallevex.recgo.ValueCallback3;

import java.util.ArrayList;

/**
 * Children are stacked in the order they are added, so the guide overlay draws above the sticker
 * view, which draws above the video surface.
 */
public final class EditView extends FrameLayout {

    public final TextureView textureView;
    public final StickerView stickerView;
    public final CropOverlayView dashView;
    public boolean enableClick = true;
    public final TouchTracker2 touchHandler;

    /**
     * Builds all three children and every scratch buffer once, so the touch and layout paths
     * allocate only small point arrays.
     */
    public EditView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.textureView = new TextureView(context);
        addView(this.textureView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.stickerView = new StickerView(context);
        // Stays hidden until a text clip is selected or the playhead enters the selected text
        // clip's range.
        this.stickerView.setVisibility(View.GONE);
        this.stickerView.setDeleteCallback(new DispatchLambda2(9, this));
        addView(this.stickerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.dashView = new CropOverlayView(context);
        addView(this.dashView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.viewMatrix = new Matrix();
        this.clipMatrix = new Matrix();
        // scratch buffers used to compute a clip's on-screen bounds
        ClipBoundsHelper holder = new ClipBoundsHelper();
        holder.matrix = new Matrix();
        // Eight floats hold four x,y pairs, which are mapped and then collapsed to a bounding box
        // by ClipBoundsHelper.mapBounds.
        holder.points = new float[8];
        holder.sourcePoints = new float[]{0.0f, 0.0f};
        holder.bounds = new RectF();
        holder.destPoints = new float[]{0.0f, 0.0f};
        // Nine floats is the size Matrix values are read into when the rotation is recovered
        // during the tap hit test.
        holder.angleValues = new float[9];
        this.clipHelper = holder;
        this.cropRect = new RectF();
        // Shared scratch array for the scale and rotation readers in calculateClipTransform,
        // applyClipTransform and updateDashView.
        this.matrixValues = new float[9];

        // onTouchEvent casts handler.callback.target back to EditView, so this handler must keep
        // wrapping this view.
        this.touchHandler = new TouchTracker2(context, new ClickHandler(11, this));
    }

    /**
     * Only acts while a text clip is selected, and the range check is inclusive at both ends. With
     * mediaStart 1000000 and mediaEnd 3000000, position 3000000 shows a GONE sticker view and
     * position 3000001 hides a VISIBLE one. Inside the range with the view already visible, or
     * outside it with the view already hidden, nothing changes.
     */
    public final void updateStickerVisibility(long positionUs) {
        Clip selectClip = this.selectClip;
        if (selectClip != null && selectClip.getType() == ClipType.TEXT) {
            if (positionUs >= selectClip.getMediaStart()
                    && positionUs <= selectClip.getMediaEnd()
                    && this.stickerView.getVisibility() == View.GONE) {
                this.stickerView.setVisibility(View.VISIBLE);
            } else {
                // Reached when the position is outside the range or the view is not GONE, so an
                // in-range position must return here before the hide step runs.
                if (positionUs >= selectClip.getMediaStart()
                        && positionUs <= selectClip.getMediaEnd()) {
                    return;
                }
                if (this.stickerView.getVisibility() == View.VISIBLE) {
                    this.stickerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Order matters: the crop rect is read first, viewMatrix is rebuilt, clipMatrix copies it, and
     * only then is initClipTransform taken. The previously selected clip is released only after
     * the new one is stored.
     */
    public final void updateSelectedClip(Clip newClip) {
        Intrinsics.checkNotNullParameter(newClip, "clip");
        Clip oldClip = selectClip;
        this.selectClip = newClip;
        if (newClip.getType() == ClipType.TEXT) {
            // The text clip itself is hidden while its sticker layer stands in for it.
            // setVisible(true) restores it when another clip is selected or clearSelection runs.
            newClip.setVisible(false);
        }
        RectF cropRectF = getCropRectF();
        float[] fArr = {newClip.getWidth() / 2.0f, newClip.getHeight() / 2.0f};
        this.viewMatrix.reset();
        // Centres the clip on the crop rect, then shifts it by translate times half the crop size.
        // With crop centre x 540, crop width 1080, clip width 400 and translateX 0.5, tx = 540 -
        // 200 + 270 = 610, which puts the clip centre at 810.
        this.viewMatrix.postTranslate(
            (cropRectF.centerX() - (newClip.getWidth() / 2.0f)) + ((newClip.getTranslateX() * cropRectF.width()) / 2),
            (cropRectF.centerY() - (newClip.getHeight() / 2.0f)) + ((newClip.getTranslateY() * cropRectF.height()) / 2)
        );
        float scale = newClip.getScale();
        // The local clip centre is mapped to screen space so scale and rotation pivot on where the
        // clip now sits.
        this.viewMatrix.mapPoints(fArr);
        this.viewMatrix.postScale(scale, scale, fArr[0], fArr[1]);
        // The degree is negated here, and calculateClipTransform and applyClipTransform negate the
        // matrix angle back, so stored values round-trip.
        this.viewMatrix.postRotate(-newClip.getDegree(), fArr[0], fArr[1]);
        this.clipMatrix.reset();
        // clipMatrix is the live matrix that gestures edit. viewMatrix stays the baseline until a
        // finished gesture is accepted in onTouchEvent.
        this.clipMatrix.set(this.viewMatrix);
        // With fromClip true, the translation comes straight from the clip, and scale and rotation
        // are read back from viewMatrix.
        this.initClipTransform = calculateClipTransform(this.viewMatrix, newClip, true);
        this.clipHelper.updateFromClip(newClip);
        // Selecting the same clip again skips this, so its visible and selecting flags are not
        // reset.
        if (!Intrinsics.areEqual(oldClip, newClip) && oldClip != null) {
            oldClip.setVisible(true);
            oldClip.setSelecting(false);
            TextSource textSource = oldClip.getMediaSource().getTextSource();
            if (textSource != null) {
                textSource.increateVersion();
            }
            GestureCallbacks gestureCallbacks = this.gestureCallbacks;
            if (gestureCallbacks != null) {
                ActionRunnable actionRunnable = gestureCallbacks.onChanged;
                if (actionRunnable != null) {
                    actionRunnable.invoke();
                }
            }
        }
        if (newClip.getType() == ClipType.TEXT) {
            // A text clip is not flagged as selecting, because the sticker view draws its
            // selection instead.
            newClip.setSelecting(false);
            this.stickerView.setVisibility(View.VISIBLE);
            Object sourcePoint = ShapeLayer.ZERO_POINT;
            TextSource textSource2 = newClip.getMediaSource().getTextSource();
            Intrinsics.checkNotNull(textSource2);
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // The layer is built over clipMatrix and becomes the renderer's current layer. The
            // touch code then reads and moves its stickerMatrix.
            ShapeLayer shapeLayer = new ShapeLayer(textSource2, context, this.clipMatrix);
            RectF rectF = getCropRectF();
            Intrinsics.checkNotNullParameter(rectF, "rectF");
            // The crop rect is passed as the sticker's clip bounds. This is the shared cropRect
            // instance, so later getCropRectF calls update it in place.
            this.stickerView.clipBounds = rectF;
            StickerView stickerView = this.stickerView;
            LayerRenderer layerRenderer = stickerView.drawer;
            layerRenderer.getClass();
            StickerOverlay stickerOverlay = (StickerOverlay) layerRenderer.shadowConfig;
            Intrinsics.checkNotNullParameter(stickerOverlay, "decorater");
            shapeLayer.parentSticker = stickerOverlay;
            layerRenderer.currentLayer = shapeLayer;
            stickerView.invalidate();
            return;
        }
        StickerView stickerView = this.stickerView;
        stickerView.setVisibility(View.GONE);
        // Non-text clips show their selection through the clip itself, with the sticker view
        // hidden.
        newClip.setSelecting(true);
    }

    /**
     * Called after every move that changes the selected clip. It shows the guide only at whole
     * quarter turns and buzzes once each time the clip's centre lines up with the crop centre.
     */
    public static final void updateDashView(EditView view) {
        CropOverlayView cropOverlayView = view.dashView;
        Matrix clipMatrix = view.clipMatrix;
        // the dashed guide is only shown while the clip is axis-aligned
        if (((int) DensityUtils.getRotationDegrees(clipMatrix, view.matrixValues)) % 90 == 0) {
            ClipBoundsHelper clipHelper = view.clipHelper;
            // The clip's corners are mapped through the live clipMatrix, so the dashed region
            // follows the clip mid-gesture.
            clipHelper.updateFromClip(view.selectClip);
            float[] fArr = (float[]) clipHelper.points;
            clipMatrix.mapPoints(fArr);
            RectF rectF = (RectF) clipHelper.bounds;
            ClipBoundsHelper.mapBounds(fArr, rectF);
            RectF rectF2 = view.getCropRectF();
            Intrinsics.checkNotNullParameter(rectF2, "rectF");
            cropOverlayView.setDashRegion(rectF);
            cropOverlayView.setCropRectF(rectF2);
            DashAnimator dashAnimator = cropOverlayView.invalidator;
            cropOverlayView.removeCallbacks(new TransitionRunnable(dashAnimator, 0));
            // Visibility is switched from INVISIBLE only; a visible guide is just redrawn with the
            // new region.
            if (cropOverlayView.getVisibility() == View.INVISIBLE) {
                cropOverlayView.setVisibility(View.VISIBLE);
            } else {
                cropOverlayView.invalidate();
            }

            boolean aligned = false;

            // Centres are compared as truncated ints on either axis. A region centre x of 540.7
            // against a crop centre x of 540.0 gives 540 == 540, which counts as aligned.
            if (((int) cropOverlayView.getDashRegion().centerX()) == ((int) cropOverlayView.getCropRectF().centerX()) || ((int) cropOverlayView.getDashRegion().centerY()) == ((int) cropOverlayView.getCropRectF().centerY())) {
                aligned = true;
            }
            // Leaving alignment clears dashEnabled, which re-arms the haptic pulse for the next
            // time the clip lines up.
            if (!aligned) {
                cropOverlayView.dashEnabled = false;
            }
            // The pulse fires only on the transition into alignment, not on every move while
            // aligned.
            if (aligned && !cropOverlayView.dashEnabled) {
                cropOverlayView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                cropOverlayView.dashEnabled = true;
            }
            return;
        }
        // Reached for any angle that is not a whole multiple of 90 after truncation.
        cropOverlayView.setVisibility(View.INVISIBLE);
    }

    /**
     * Undoes what updateSelectedClip set on the clip, notifies onChanged, and clears selectClip.
     * viewMatrix, clipMatrix and initClipTransform are left as they were.
     */
    public static void clearSelection(EditView editView) {
        View stickerView = editView.stickerView;
        Clip clip = editView.selectClip;
        if (clip != null) {
            clip.setVisible(true);
            clip.setSelecting(false);
            TextSource textSource = clip.getMediaSource().getTextSource();
            if (textSource != null) {
                textSource.increateVersion();
            }
            GestureCallbacks gestureCallbacks = editView.gestureCallbacks;
            if (gestureCallbacks != null) {
                ActionRunnable actionRunnable = gestureCallbacks.onChanged;
                if (actionRunnable != null) {
                    actionRunnable.invoke();
                }
            }
            editView.selectClip = null;
        }
        // The sticker view is touched only while visible, and its task is posted 16 ms later, as
        // the delete-handle path in onTouchEvent also does.
        if (stickerView.getVisibility() == View.VISIBLE) {
            stickerView.postDelayed(new TaskRunnable2(29, stickerView), 16L);
        }
    }

    /**
     * Letterboxes the canvas aspect ratio into this view. With a 1080x1920 view (0.5625) and
     * aspect 1.0, the else branch gives a content height of 1080 and a top of 420, so the rect is
     * (0,420,1080,1500). With a 2000x1000 view and aspect 1.0, the rect is (500,0,1500,1000).
     * Ratios are compared with exact float equality.
     */
    public final RectF getCropRectF() {
        float aspectRatio = getTimeline().getCurrentBackgroundCanvas().getAspectRatio();
        float width = (float) getWidth() / getHeight();
        if (width == aspectRatio) {
            this.cropRect.set(0.0f, 0.0f, getWidth(), getHeight());
        } else if (width > aspectRatio) {
            // In this branch the value is the content width, despite the local's name.
            float height = getHeight() * aspectRatio;
            float width2 = (getWidth() - height) / 2;
            this.cropRect.set(width2, 0.0f, (getWidth() + height) / 2, getHeight());
        } else {
            float width3 = getWidth() / aspectRatio;
            float height2 = (getHeight() - width3) / 2;
            this.cropRect.set(0.0f, height2, getWidth(), (getHeight() + width3) / 2);
        }
        // The same RectF is returned every time, so a caller keeping it sees it change on the next
        // call.
        return this.cropRect;
    }

    public final boolean getEnableClick() {
        return this.enableClick;
    }

    public final Clip getSelectClip() {
        return this.selectClip;
    }

    /**
     * Returns the field as set, which is null before setTimeline. getCropRectF dereferences it
     * directly.
     */
    public final Timeline getTimeline() {
        Timeline timeline = this.timeline;

        return timeline;
    }

    /**
     * Runs the whole gesture state machine. DOWN starts tracking, POINTER_DOWN adds a second
     * finger, MOVE drags or pinches, POINTER_UP reassigns finger slots, and UP or CANCEL either
     * handles a tap or commits the finished gesture.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        TouchTracker2 handler = this.touchHandler;
        // downPoint is where the first finger went down and is used for the slop test. firstPoint
        // and secondPoint are current positions, and lastFirstPoint and lastSecondPoint are
        // positions from the previous step. activeIndex and lastIndex hold pointer ids, with -1
        // meaning the slot is free.
        PointerVector pointerVector = handler.downPoint;
        PointerVector pointerVector2 = handler.secondPoint;
        EditView editView = (EditView) handler.callback.target;
        PointerVector currentPointerVector = handler.lastSecondPoint;
        PointerVector pointerVector3 = handler.firstPoint;
        PointerVector pointerVector4 = handler.lastFirstPoint;
        // A null event matches no action, falls through every branch, and returns isFlinging
        // unchanged.
        Integer actionMasked = motionEvent != null ? Integer.valueOf(motionEvent.getActionMasked()) : null;
        if (actionMasked != null && actionMasked.intValue() == MotionEvent.ACTION_DOWN) {
            // Cleared first so a down outside the crop rect returns false, and the rest of that
            // gesture is not delivered here.
            handler.isFlinging = false;
            if (!editView.getCropRectF().contains(motionEvent.getX(), motionEvent.getY())) {
                return false;
            }
            StickerView stickerView = editView.stickerView;
            LayerRenderer renderer = stickerView.drawer;
            renderer.getClass();
            ShapeLayer layer = (ShapeLayer) renderer.currentLayer;
            // For a text layer, the touch is stored in scratchA and scratchB, and the layer
            // centre, mapped through stickerMatrix from layer.point, is stored in scratchC. These
            // seed the handle drag in the MOVE branch.
            if (layer != null) {
                renderer.dirty = false;
                ((PointerVector) renderer.scratchA).updateFromEvent(motionEvent, 0);
                ((PointerVector) renderer.scratchB).updateFromEvent(motionEvent, 0);
                float[] pos = {0.0f, 0.0f};
                layer.stickerMatrix.mapPoints(pos, layer.point);
                PointerVector scratchC = (PointerVector) renderer.scratchC;
                scratchC.getClass();
                scratchC.x = pos[0];
                scratchC.y = pos[1];
                // computeBounds fills matrixCache and boundsCache. The touch is then mapped by
                // matrixCache into the same space as the bounds.
                renderer.computeBounds(layer);
                float[] point = {motionEvent.getX(), motionEvent.getY()};
                ((Matrix) renderer.matrixCache).mapPoints(point);
                RectF rectF = (RectF) renderer.boundsCache;
                // a touch on the bottom-right handle starts a scale/rotate drag
                boolean contains = rectF.contains(point[0], point[1]);
                if (contains) {
                    float right = rectF.right;
                    Bitmap bitmap;
                    int width = layer.parentSticker != null && (bitmap = (Bitmap) StickerOverlay.sharedState.currentSegment) != null ? bitmap.getWidth() : 0;
                    // The handle is a square the size of the overlay bitmap's width at the bounds'
                    // bottom-right corner. With right 500, bottom 300 and width 48, it spans x 452
                    // to 500 and y 252 to 300. Without a bitmap the width is 0 and only the exact
                    // corner matches.
                    if (right - width <= point[0] && point[0] <= rectF.right) {
                        float bottom = rectF.bottom;
                        Bitmap bitmap2;
                        int width2 = layer.parentSticker != null && (bitmap2 = (Bitmap) StickerOverlay.sharedState.currentSegment) != null ? bitmap2.getWidth() : 0;
                        contains = bottom - width2 <= point[1] && point[1] <= rectF.bottom;
                    } else {
                        contains = false;
                    }
                }
                // dirty selects the single-finger behaviour: false translates the layer, and true
                // scales and rotates it.
                renderer.dirty = contains;
                rectF.contains(point[0], point[1]);
            }
            pointerVector4.x = motionEvent.getX();
            pointerVector4.y = motionEvent.getY();
            pointerVector.x = motionEvent.getX();
            pointerVector.y = motionEvent.getY();
            // Stores the pointer id, not the index, in the primary slot.
            handler.activeIndex = motionEvent.getPointerId(0);
            // isPressed means the finger has moved past the slop. isDragging marks a possible tap.
            // isFlinging marks a tracked gesture and is the usual return value.
            handler.isPressed = false;
            handler.isDragging = true;
            handler.isFlinging = true;
        } else if (actionMasked == null || actionMasked.intValue() != MotionEvent.ACTION_POINTER_DOWN) {
            if (actionMasked == null || actionMasked.intValue() != MotionEvent.ACTION_MOVE) {
                if (actionMasked == null || actionMasked.intValue() != MotionEvent.ACTION_POINTER_UP) {
                    // After the state is cleared, isDragging decides the outcome. It is still true
                    // only when one finger never passed the slop and no second finger went down,
                    // which makes this a tap.
                    if ((actionMasked != null && actionMasked.intValue() == MotionEvent.ACTION_CANCEL) || (actionMasked != null && actionMasked.intValue() == MotionEvent.ACTION_UP)) {
                        handler.activeIndex = -1;
                        handler.isPressed = false;
                        handler.isFlinging = false;
                        if (handler.isDragging) {
                            if (motionEvent != null && editView.getEnableClick()) {
                                Clip clip = editView.getSelectClip();
                                // A tap on a selected text clip is first tested against its
                                // sticker: pair2.first is inside the box and pair2.second is on
                                // the delete handle.
                                if (clip != null && clip.getType() == ClipType.TEXT) {
                                    StickerView stickerView2 = editView.stickerView;
                                    LayerRenderer renderer2 = stickerView2.drawer;
                                    renderer2.getClass();
                                    ShapeLayer layer = (ShapeLayer) renderer2.currentLayer;
                                    // first: tap inside the text box, second: tap on its top-left delete handle
                                    Pair2 pair2;
                                    if (layer == null) {
                                        Boolean none = Boolean.FALSE;
                                        pair2 = new Pair2(none, none);
                                    } else {
                                        RectF bounds = (RectF) renderer2.boundsCache;
                                        renderer2.computeBounds(layer);
                                        float[] point = {motionEvent.getX(), motionEvent.getY()};
                                        ((Matrix) renderer2.matrixCache).mapPoints(point);
                                        Bitmap bitmap;
                                        int width = layer.parentSticker != null && (bitmap = (Bitmap) StickerOverlay.sharedState.currentSegment) != null ? bitmap.getWidth() : 0;
                                        boolean onDelete;
                                        if (width != 0) {
                                            float left = bounds.left;
                                            float size = width;
                                            // The delete handle is a bitmap-width square at the
                                            // top-left of the bounds, mirroring the bottom-right
                                            // scale handle.
                                            if (left <= point[0] && point[0] <= left + size) {
                                                float top = bounds.top;
                                                onDelete = top <= point[1] && point[1] <= size + top;
                                            } else {
                                                onDelete = false;
                                            }
                                        } else {
                                            onDelete = false;
                                        }
                                        pair2 = new Pair2(Boolean.valueOf(bounds.contains(point[0], point[1])), Boolean.valueOf(onDelete));
                                    }
                                    boolean contains = ((Boolean) pair2.first).booleanValue();
                                    if (((Boolean) pair2.second).booleanValue()) {
                                        Provider3 doneCallback = stickerView2.deleteCallback;
                                        if (doneCallback != null) {
                                            doneCallback.invoke();
                                        }
                                        stickerView2.postDelayed(new TaskRunnable2(29, stickerView2), 16L);
                                    }
                                    stickerView2.invalidate();
                                    if (contains) {
                                        // isFlinging was just cleared, so this returns false. A
                                        // tap inside the text box also skips the clip hit test
                                        // below, so the selection is kept.
                                        return handler.isFlinging;
                                    }
                                }
                                // viewMatrix is used as scratch and rebuilt for every clip tested,
                                // so its earlier contents do not survive a tap.
                                Matrix matrix2 = editView.viewMatrix;
                                RectF rectF2 = editView.getCropRectF();
                                Iterable<Track> tracks = editView.getTimeline().getTracks();
                                ArrayList<Track> arrayList = new ArrayList<>();
                                for (Track track : tracks) {
                                    // Only overlay tracks are hit-tested, in timeline order, and
                                    // the first clip containing the point wins.
                                    if (track.getType() == TrackType.TEXT || track.getType() == TrackType.PIP || track.getType() == TrackType.STICKER) {
                                        arrayList.add(track);
                                    }
                                }
                                Track foundTrack = null;
                                Clip foundClip = null;
                                trackLoop:
                                for (Track track2 : arrayList) {
                                    Iterable<Clip> clipList = track2.getClips();

                                    ArrayList<Clip> arrayList2 = new ArrayList<>();
                                    for (Clip clip4 : clipList) {
                                        GestureCallbacks callbacks = editView.gestureCallbacks;
                                        PreviewCallback function1;
                                        // A clip is a candidate only when onClipFilter returns
                                        // true; with no callbacks set, nothing is hit.
                                        boolean matches = callbacks != null && (function1 = callbacks.onClipFilter) != null ? ((Boolean) function1.invoke(clip4)).booleanValue() : false;
                                        if (matches) {
                                            arrayList2.add(clip4);
                                        }
                                    }

                                    for (Clip temp : arrayList2) {
                                        // Builds the same matrix as updateSelectedClip, so the hit
                                        // area matches the drawn clip.
                                        float[] fArr = new float[]{temp.getWidth() / 2.0f, temp.getHeight() / 2.0f};
                                        matrix2.reset();
                                        matrix2.postTranslate(
                                                (rectF2.centerX() - (temp.getWidth() / 2))
                                                        + ((temp.getTranslateX() * rectF2.width()) / 2.0f),
                                                (rectF2.centerY() - (temp.getHeight() / 2))
                                                        + ((temp.getTranslateY() * rectF2.height()) / 2.0f));
                                        matrix2.mapPoints(fArr);
                                        matrix2.postScale(temp.getScale(), temp.getScale(), fArr[0], fArr[1]);
                                        // The degree is posted negated here, as in
                                        // updateSelectedClip.
                                        matrix2.postRotate(-temp.getDegree(), fArr[0], fArr[1]);
                                        editView.clipHelper.updateFromClip(temp);
                                        float[] transformedSource = (float[]) editView.clipHelper.destPoints;
                                        // destPoints becomes the clip's screen centre, mapped from
                                        // the sourcePoints that updateFromClip prepared.
                                        matrix2.mapPoints(transformedSource, (float[]) editView.clipHelper.sourcePoints);

                                        // undo the clip's rotation so the hit test runs on an axis-aligned box
                                        float f = DensityUtils.getRotationDegrees(matrix2, (float[]) editView.clipHelper.angleValues);

                                        Matrix clipMatrix = (Matrix) editView.clipHelper.matrix;
                                        clipMatrix.reset();
                                        // Rotating by the negated angle about the centre
                                        // straightens the clip. Its corners and the touch point
                                        // both go through this matrix, so a 30 degree clip is
                                        // tested as an upright box.
                                        clipMatrix.postRotate(-f, transformedSource[0], transformedSource[1]);

                                        Object sourcePoints = editView.clipHelper.points;
                                        matrix2.mapPoints((float[]) sourcePoints);
                                        clipMatrix.mapPoints((float[]) sourcePoints);
                                        RectF bound = (RectF) editView.clipHelper.bounds;
                                        ClipBoundsHelper.mapBounds((float[]) sourcePoints, bound);
                                        float[] fArr3 = new float[]{motionEvent.getX(), motionEvent.getY()};

                                        clipMatrix.mapPoints(fArr3);
                                        if (bound.contains(fArr3[0], fArr3[1])) {
                                            foundClip = temp;
                                            foundTrack = track2;
                                            break trackLoop;
                                        }
                                    }

                                }
                                // No hit passes the current selection, if any, to onClipTap. A hit
                                // passes the track and clip to onSwitch.
                                if (foundTrack == null || foundClip == null) {
                                    Clip clip5 = editView.getSelectClip();
                                    if (clip5 != null) {
                                        GestureCallbacks gestureCallbacks = editView.gestureCallbacks;
                                        PreviewCallback onClipTap;
                                        if (gestureCallbacks != null && (onClipTap = gestureCallbacks.onClipTap) != null) {
                                            onClipTap.invoke(clip5);
                                        }
                                    }
                                } else {
                                    GestureCallbacks gestureCallbacks = editView.gestureCallbacks;
                                    SwitchFunction2 onSwitch;
                                    if (gestureCallbacks != null && (onSwitch = gestureCallbacks.onSwitch) != null) {
                                        onSwitch.invoke(foundTrack, foundClip);
                                    }
                                }

                            }
                        } else {
                            // Ending a drag or pinch compares the baseline transform (viewMatrix,
                            // which maps to initClipTransform's translation) with the live one
                            // (clipMatrix).
                            Clip clip6 = editView.getSelectClip();
                            Matrix matrix3 = editView.viewMatrix;
                            if (clip6 != null) {
                                Matrix matrix4 = editView.clipMatrix;
                                ClipTransform oldClipTransForm = editView.calculateClipTransform(matrix3, clip6, false);
                                ClipTransform newClipTransForm = editView.calculateClipTransform(matrix4, clip6, false);
                                Boolean bool = false;
                                // onTransform is asked only when something changed, and it decides
                                // whether the change is kept as the new baseline.
                                if (!oldClipTransForm.equals(newClipTransForm)) {
                                    GestureCallbacks gestureCallbacks = editView.gestureCallbacks;
                                    PreviewActionHandler function2;
                                    if (gestureCallbacks != null && (function2 = gestureCallbacks.onTransform) != null) {
                                        bool = (Boolean) function2.invoke(clip6, oldClipTransForm, newClipTransForm);
                                    }
                                }
                                // Only an explicit true moves viewMatrix and initClipTransform to
                                // the new state. Otherwise the baseline stays put while
                                // clipMatrix, and any values already written to the clip, keep the
                                // moved state.
                                if (bool.booleanValue()) {
                                    matrix3.set(matrix4);
                                    editView.initClipTransform = new ClipTransform(newClipTransForm.translateX,
                                            newClipTransForm.translateY,
                                            newClipTransForm.scale,
                                            newClipTransForm.rotate);
                                }
                            }
                            editView.dashView.setVisibility(View.INVISIBLE);
                            // Clears the handle-drag flag so the next gesture starts as a plain
                            // translate unless DOWN lands on the handle again.
                            editView.stickerView.drawer.dirty = false;
                        }
                    }
                } else {
                    // Only the release of a tracked finger changes the slots. Ids are used
                    // throughout.
                    int pointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
                    int primaryIndex = handler.activeIndex;
                    int secondaryIndex = handler.lastIndex;
                    if (pointerId == primaryIndex || pointerId == secondaryIndex) {

                        int primaryIndex2 = pointerId == primaryIndex
                                ? -1
                                : primaryIndex;
                        handler.activeIndex = primaryIndex2;
                        int secondaryIndex2 = pointerId == secondaryIndex
                                ? -1
                                : secondaryIndex;
                        handler.lastIndex = secondaryIndex2;
                        // hand the released slot over to another pointer still down
                        int pointerCount = motionEvent.getPointerCount();
                        // Free slots are refilled from fingers still down. With A in the primary
                        // slot, B in the secondary and an untracked C, lifting A leaves B
                        // secondary and makes C primary.
                        for (int i = 0; i < pointerCount; i++) {
                            int pointerId2 = motionEvent.getPointerId(i);
                            if (pointerId != pointerId2) {
                                if (handler.activeIndex == -1 && handler.lastIndex != pointerId2) {
                                    handler.activeIndex = pointerId2;
                                } else if (handler.lastIndex == -1 && pointerId2 != handler.activeIndex) {
                                    handler.lastIndex = pointerId2;
                                }
                            }
                        }
                        // When no other finger can fill the primary slot, the secondary finger is
                        // promoted, so a single remaining finger still drives drags.
                        if (handler.activeIndex == -1 && handler.lastIndex != -1) {
                            handler.activeIndex = handler.lastIndex;
                            handler.lastIndex = -1;
                        }
                        // The last positions are refreshed from the new slot owners, so the next
                        // move does not jump by the distance between fingers.
                        if (handler.activeIndex != -1 && !pointerVector4.updateFromEvent(motionEvent, handler.activeIndex)) {
                            return false;
                        }
                        if (handler.lastIndex != -1 && !currentPointerVector.updateFromEvent(motionEvent, handler.lastIndex)) {
                            return false;
                        }
                    }
                }
            } else if (handler.isFlinging && motionEvent.getPointerCount() <= 2) {
                if (handler.activeIndex != -1 && !pointerVector3.updateFromEvent(motionEvent, handler.activeIndex)) {
                    return false;
                }
                if (handler.lastIndex != -1 && !pointerVector2.updateFromEvent(motionEvent, handler.lastIndex)) {
                    return false;
                }
                if (motionEvent.getPointerCount() == 2) {
                    // Here isPressed means the previous pair of positions is valid. POINTER_DOWN
                    // clears it, so the first two-finger move only records positions.
                    if (handler.isPressed) {
                        float lastDist = currentPointerVector.distanceTo(pointerVector4);
                        float currentDist = pointerVector2.distanceTo(pointerVector3);
                        float scale;
                        if (lastDist > 0.0f) {
                            // The relative distance change is amplified by 1.2 and clamped to 0.8
                            // to 1.2 per event. A distance going from 200 to 210 gives 1.06, and
                            // one going from 200 to 300 gives 1.6, clamped to 1.2. A zero previous
                            // distance leaves the scale at 1.
                            scale = currentDist / lastDist - 1;
                            scale = scale * 1.2f + 1.0f;
                            scale = Math.min(Math.max(scale, 0.8f), 1.2f);
                        } else {
                            scale = 1.0f;
                        }

                        // 角度差
                        float rotation = (float) Math.toDegrees(currentPointerVector.angleTo(pointerVector4) - pointerVector2.angleTo(pointerVector3)) % 360.0f;

                        // 标准化角度到 [-180, 180]
                        if (rotation < -180) rotation += 360.0f;
                        if (rotation > 180) rotation -= 360.0f;

                        // Negated so that the screen rotation follows the direction the fingers
                        // turned.
                        float finalRotation = -rotation;


                        // The pivot is the midpoint of the previous finger positions.
                        float centerX = (pointerVector4.x + currentPointerVector.x) / 2;
                        float centerY = (pointerVector4.y + currentPointerVector.y) / 2;
                        Clip selectedClip = editView.getSelectClip();
                        Matrix clipMatrix2 = editView.clipMatrix;
                        if (selectedClip != null) {
                            GestureCallbacks gestureCallbacks3 = editView.gestureCallbacks;
                            // Unlike the tap path, having no callbacks defaults to accepting the
                            // selected clip here.
                            boolean accepted = true;
                            if (gestureCallbacks3 != null) {
                                PreviewCallback onClipFilter = gestureCallbacks3.onClipFilter;
                                if (onClipFilter != null) {
                                    Clip clip7 = editView.getSelectClip();
                                    Intrinsics.checkNotNull(clip7);
                                    accepted = ((Boolean) onClipFilter.invoke(clip7)).booleanValue();
                                }
                            }
                            if (accepted) {
                                Clip clip8 = editView.getSelectClip();
                                Intrinsics.checkNotNull(clip8);
                                if (clip8.getType() == ClipType.TEXT) {
                                    StickerView stickerView3 = editView.stickerView;
                                    LayerRenderer renderer3 = stickerView3.drawer;
                                    ShapeLayer shapeLayer = (ShapeLayer) renderer3.currentLayer;
                                    if (shapeLayer != null) {

                                        Matrix matrix5 = shapeLayer.stickerMatrix;
                                        // Text clips change only their sticker layer's matrix
                                        // here; the clip is not written until some other code
                                        // reads the layer.
                                        matrix5.postScale(scale, scale, centerX, centerY);
                                        matrix5.postRotate(finalRotation, centerX, centerY);


                                    }
                                    stickerView3.invalidate();
                                } else {
                                    clipMatrix2.postScale(scale, scale, centerX, centerY);
                                    clipMatrix2.postRotate(finalRotation, centerX, centerY);

                                    Clip clip9 = editView.getSelectClip();
                                    if (clip9 != null) {
                                        // Non-text clips write the live matrix back on every move,
                                        // so playback reflects the gesture immediately.
                                        editView.applyClipTransform(clip9);
                                        GestureCallbacks gestureCallbacks4 = editView.gestureCallbacks;
                                        ActionRunnable actionRunnable2;
                                        if (!(gestureCallbacks4 == null || (actionRunnable2 = gestureCallbacks4.onChanged) == null)) {
                                            actionRunnable2.invoke();

                                        }
                                    }
                                }
                                updateDashView(editView);
                            }
                        }
                    }
                    // Runs after every two-finger move, including ignored ones, so the next delta
                    // is measured from these positions.
                    handler.isPressed = true;
                    pointerVector4.set(pointerVector3);
                    currentPointerVector.set(pointerVector2);
                    return true;
                }
                if (!pointerVector3.updateFromEvent(motionEvent, handler.activeIndex)) {
                    return false;
                }
                // Translation is applied only after the slop has been passed. The delta is
                // measured from the last applied position.
                if (handler.isPressed) {
                    float centerX = pointerVector3.x - pointerVector4.x;
                    float centerY = pointerVector3.y - pointerVector4.y;
                    Clip selectedClip = editView.getSelectClip();
                    if (!(selectedClip == null)) {
                        GestureCallbacks gestureCallbacks2 = editView.gestureCallbacks;
                        boolean accepted = true;
                        if (gestureCallbacks2 != null) {
                            PreviewCallback onClipFilter = gestureCallbacks2.onClipFilter;
                            if (onClipFilter != null) {
                                Clip clip11 = editView.getSelectClip();
                                Intrinsics.checkNotNull(clip11);
                                accepted = ((Boolean) onClipFilter.invoke(clip11)).booleanValue();
                            }
                        }
                        if (accepted) {
                            Clip clip12 = editView.getSelectClip();
                            Intrinsics.checkNotNull(clip12);
                            if (clip12.getType() == ClipType.TEXT) {
                                StickerView stickerView4 = editView.stickerView;
                                LayerRenderer renderer4 = stickerView4.drawer;
                                ShapeLayer shapeLayer = (ShapeLayer) renderer4.currentLayer;
                                if (shapeLayer != null) {
                                    Matrix matrix6 = shapeLayer.stickerMatrix;
                                    PointerVector scratchA = (PointerVector) renderer4.scratchA;
                                    PointerVector scratchB = (PointerVector) renderer4.scratchB;
                                    PointerVector scratchC = (PointerVector) renderer4.scratchC;
                                    // dirty was set at DOWN when the touch landed on the
                                    // bottom-right handle.
                                    if (!renderer4.dirty) {
                                        matrix6.postTranslate(centerX, centerY);
                                    } else {
                                        // dragging the handle scales and rotates around the layer's center
                                        scratchB.x = scratchB.x + centerX;
                                        scratchB.y = scratchB.y + centerY;
                                        // scratchB follows the finger while scratchC stays at the
                                        // layer centre. With the centre at (100,100), moving from
                                        // (200,100) to (300,100) gives scale 2 and rotation 0.
                                        float scale_distance = scratchB.distanceTo(scratchC) / scratchA.distanceTo(scratchC);
                                        float rotation_preProcess = (float) Math.toDegrees(scratchB.angleTo(scratchC) - scratchA.angleTo(scratchC)) % 360.0f;
                                        if (rotation_preProcess < -180) rotation_preProcess += 360.0f;
                                        if (rotation_preProcess > 180) rotation_preProcess -= 360.0f;
                                        // The current finger position becomes the reference, so
                                        // each move applies only its own increment.
                                        scratchA.set(scratchB);
                                        float[] originalLocation = new float[]{shapeLayer.getLayoutWidth() / 2.0f, shapeLayer.getLayoutHeight() / 2.0f};
                                        shapeLayer.point = originalLocation;
                                        float[] afterScalePoint = ShapeLayer.ZERO_POINT;
                                        // ZERO_POINT is a shared static array used as output,
                                        // overwritten by each mapPoints. The centre is mapped
                                        // again between scaling and rotating so both steps pivot
                                        // on the layer's current centre.
                                        matrix6.mapPoints(afterScalePoint, originalLocation);
                                        matrix6.postScale(scale_distance, scale_distance, afterScalePoint[0], afterScalePoint[1]);
                                        float[] originalLocation2 = new float[]{shapeLayer.getLayoutWidth() / 2.0f, shapeLayer.getLayoutHeight() / 2.0f};
                                        shapeLayer.point = originalLocation2;
                                        float[] afterRotatePoint = ShapeLayer.ZERO_POINT;
                                        matrix6.mapPoints(afterRotatePoint, originalLocation2);
                                        matrix6.postRotate(rotation_preProcess, afterRotatePoint[0], afterRotatePoint[1]);
                                    }
                                }
                                stickerView4.invalidate();
                            } else {
                                Matrix matrix8 = editView.clipMatrix;
                                matrix8.postTranslate(centerX, centerY);
                                Clip clip13 = editView.getSelectClip();
                                if (clip13 != null) {
                                    editView.applyClipTransform(clip13);
                                    GestureCallbacks gestureCallbacks5 = editView.gestureCallbacks;
                                    ActionRunnable actionRunnable;
                                    if (!(gestureCallbacks5 == null || (actionRunnable = gestureCallbacks5.onChanged) == null)) {
                                        actionRunnable.invoke();
                                    }
                                }
                            }
                            updateDashView(editView);
                        }
                    }
                    pointerVector4.set(pointerVector3);
                    // Once a drag has moved anything, releasing commits the gesture instead of
                    // counting as a tap.
                    handler.isDragging = false;
                }
                if (!handler.isPressed) {
                    // The move that first passes the slop applies no delta and leaves
                    // lastFirstPoint at the down point. The next move's delta therefore includes
                    // that distance, and no motion is lost.
                    handler.isPressed = pointerVector3.distanceTo(pointerVector) > handler.touchSlop;
                }
            }
        } else {
            // Only a free secondary slot takes the new finger, so a third finger is not tracked.
            if (handler.lastIndex == -1) {
                handler.lastIndex = motionEvent.getPointerId(motionEvent.getActionIndex());
                currentPointerVector.updateFromEvent(motionEvent, handler.lastIndex);
                handler.isPressed = false;
            }
            // Once a second finger has gone down, the release is no longer treated as a tap.
            handler.isDragging = false;
        }
        // true while a gesture tracked since an in-bounds DOWN is active. UP and CANCEL clear it
        // first, so they return false.
        return handler.isFlinging;
    }

    public final void setEnableClick(boolean enableClick) {
        this.enableClick = enableClick;
    }

    /**
     * A fresh GestureCallbacks is filled by the caller and replaces the previous set entirely.
     */
    public final void setGestureCallback(ValueCallback3 callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        GestureCallbacks gestureCallbacks = new GestureCallbacks();
        callback.invoke(gestureCallbacks);
        this.gestureCallbacks = gestureCallbacks;
    }

    /**
     * Sets the field only. The matrices, initClipTransform and the sticker view keep their old
     * state, unlike with updateSelectedClip.
     */
    public final void setSelectClip(Clip clip) {
        this.selectClip = clip;
    }

    public final void setSurfaceTextureListener(TextureView.SurfaceTextureListener surfaceTextureListener) {
        Intrinsics.checkNotNullParameter(surfaceTextureListener, "listener");
        this.textureView.setSurfaceTextureListener(surfaceTextureListener);
    }

    public final void setTimeline(Timeline timeline) {
        Intrinsics.checkNotNullParameter(timeline, "<set-?>");
        this.timeline = timeline;
    }

    /**
     * Converts a matrix back to the clip's stored form. The centre offset mapped through the
     * matrix relative to viewMatrix becomes a fraction of the half crop size, added to the
     * baseline translation. With fromClip true, or no baseline yet, the clip's own values are used.
     */
    public final ClipTransform calculateClipTransform(Matrix transform, Clip clip, boolean fromClip) {
        // Example: with crop width 1080 and a mapped x offset of 270, the new translateX is
        // 270*2/1080 = 0.5 plus the baseline.
        float initTransX = (fromClip || this.initClipTransform == null) ? clip.getTranslateX() : this.initClipTransform.translateX;
        float initTransY = (fromClip || this.initClipTransform == null) ? clip.getTranslateY() : this.initClipTransform.translateY;
        RectF rectF = getCropRectF();
        float[] fArr = {clip.getWidth() / 2.0f, clip.getHeight() / 2.0f};
        float[] mapped = DensityUtils.getTranslationDelta(transform, this.viewMatrix, fArr);
        return new ClipTransform(
                ((mapped[0] * 2) / rectF.width()) + initTransX,
                ((mapped[1] * 2) / rectF.height()) + initTransY,
                DensityUtils.getScaleFactor(transform, this.matrixValues),
                -DensityUtils.getRotationDegrees(transform, this.matrixValues));
    }

    /**
     * Requires initClipTransform, which updateSelectedClip sets. Translation is the offset of
     * clipMatrix from viewMatrix, added to that baseline. Scale and degree are read straight from
     * clipMatrix, with the degree negated to undo updateSelectedClip's sign flip.
     */
    public final void applyClipTransform(Clip clip) {
        Intrinsics.checkNotNullParameter(clip, "clip");
        RectF rectF = getCropRectF();
        float[] fArr = {clip.getWidth() / 2.0f, clip.getHeight() / 2.0f};
        float[] mapped = DensityUtils.getTranslationDelta(this.clipMatrix, this.viewMatrix, fArr);
        clip.setTranslateX(((mapped[0] * 2) / rectF.width()) + this.initClipTransform.translateX);
        clip.setTranslateY(((mapped[1] * 2) / rectF.height()) + this.initClipTransform.translateY);
        clip.setScale(DensityUtils.getScaleFactor(this.clipMatrix, this.matrixValues));
        clip.setDegree(-DensityUtils.getRotationDegrees(this.clipMatrix, this.matrixValues));
    }

    /**
     * Baseline matrix for the selected clip. It changes only in updateSelectedClip, in an accepted
     * transform, and as scratch during the tap hit test.
     */
    public final Matrix viewMatrix;
    /**
     * Live matrix that two-finger and drag gestures post to for non-text clips, and the matrix the
     * text ShapeLayer is built over.
     */
    public final Matrix clipMatrix;
    /**
     * Scratch buffers shared by updateDashView and the tap hit test, so their contents are valid
     * only within one call.
     */
    public final ClipBoundsHelper clipHelper;
    public GestureCallbacks gestureCallbacks;
    /**
     * Translation baseline added to matrix offsets. It is null until a clip has been selected.
     */
    public ClipTransform initClipTransform;
    public final float[] matrixValues;
    public final RectF cropRect;
    /**
     * The clip currently being edited, or null after clearSelection.
     */
    public Clip selectClip;
    public Timeline timeline;

}

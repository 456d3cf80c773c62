/*
 * Repeats a group of earlier drawing contents several times, placing each copy with a transform
 * evaluated at its copy index plus offset. absorbContent takes every content before this one out
 * of the shared list into its own ContentGroup; drawing, paths, bounds and key paths then go
 * through that group. The copies and offset animations are registered with the layer and
 * invalidate the drawable when they change. Value callbacks go to the transform first, then to
 * copies or offset.
 */
package com.rallevex.recgo;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class RepeaterContent
        implements CanvasLayer, PathProvider, ContentAbsorber, AnimationUpdateListener2, TaskHandle {

    /**
     * Scratch matrix overwritten for each copy in draw and getPath, so its contents only hold for
     * one iteration.
     */
    public final Matrix transformMatrix = new Matrix();
    /**
     * getPath clears and rebuilds this same Path on every call and returns it, rather than a new
     * object.
     */
    public final Path pathCache = new Path();

    public final SessionRequest lottieDrawable;

    public final SessionCallback layer;

    public final String name;
    public final boolean hidden;

    public final AnimatableValue offsetAnimation;

    public final AnimatableValue copiesAnimation;

    public final TransformAnimation transform;

    public final String getName() {
        return name;
    }

    public void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }

    /**
     * Null until absorbContent runs; the drawing, path, bounds, setContents and key-path methods
     * all dereference it, so absorbContent must come first.
     */
    public ContentGroup contentGroup;
    public void setContents(List contentsBefore, List contentsAfter) {
        contentGroup.setContents(contentsBefore, contentsAfter);
    }

    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha,
                     DrawingContext contentGroupDrawingContext) {
        // Copies is truncated for the loop but not for the opacity ratio: 3.7 draws copies 2, 1
        // and 0, each divided by 3.7.
        float copies = (float) copiesAnimation.getValue();
        float offset = (float) offsetAnimation.getValue();
        TransformAnimation transform = this.transform;
        // Opacities are percentages turned into fractions, so 100 becomes 1.0.
        float startOpacity = (float) transform.startOpacity.getValue() / (float) 100;
        float endOpacity = (float )transform.endOpacity.getValue() / (float) 100;

        // Highest index first, so copy 0 is drawn last and ends up on top.
        for (int i = (int) copies - 1; i >= 0; --i) {
            Matrix matrix = this.transformMatrix;
            matrix.set(parentMatrix);
            float offsetScaled = i + offset;
            matrix.preConcat(this.transform.getMatrix(offsetScaled));
            // Alpha blends from start toward end opacity: with 4 copies, start 100 and end 0, copy
            // 2 gets lerp(1, 0, 0.5) = 0.5 times parentAlpha.
            contentGroup.draw(canvas, matrix,
                    (int)(parentAlpha * PathUtils2.lerp(startOpacity, endOpacity, (float)i / copies)),
                    contentGroupDrawingContext);
        }

    }

    public Path getPath() {
        Path path = this.contentGroup.getPath();
        Path pathCache = this.pathCache;
        pathCache.reset();

        float copies = (float) copiesAnimation.getValue();
        float offset = (float) offsetAnimation.getValue();
        for (int i = (int) copies - 1; i >= 0; --i) {
            // Unlike draw, no parent matrix is applied; each copy's path is added under its own
            // repeater transform only.
            Matrix matrix = this.transform.getMatrix(i + offset);
            Matrix transformMatrix = this.transformMatrix;
            transformMatrix.set(matrix);
            pathCache.addPath(path, transformMatrix);
        }

        return pathCache;
    }

    public void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // Bounds come from the single group and are not widened by the copies' transforms.
        this.contentGroup.computeBounds(outBounds, parentMatrix, applyParents);
    }

    public void absorbContent(ListIterator iterator) {
        // Once the group is built, later calls leave the list untouched.
        if (this.contentGroup != null) {
            return;
        }

        // skip back past this content; everything before it gets repeated
        while (iterator.hasPrevious() && iterator.previous() != this) {
        }

        // Earlier contents are removed from the caller's list as they are collected, so the
        // repeater takes their place. previous() walks backwards, so the list is reversed to
        // restore the original order.
        ArrayList contents = new ArrayList<>();

        while (iterator.hasPrevious()) {
            contents.add((ChangeListener) iterator.previous());
            iterator.remove();
        }

        Collections.reverse(contents);
        // The group gets no transform of its own; each copy's placement comes from this.transform
        // in draw.
        this.contentGroup = new ContentGroup(this.lottieDrawable, this.layer, "Repeater", this.hidden, contents, (AnimatableTransform) null);
    }

    public void resolveKeyPath(MatchNode keyPath, int depth, ArrayList accumulator,
                               MatchNode currentPartialKeyPath) {
        // Matches the repeater itself, then each direct group content that is a TaskHandle, all at
        // the same depth.
        PathUtils2.appendMatch(keyPath, depth, accumulator, currentPartialKeyPath, this);
        List groupContents = this.contentGroup.contents;

        Iterator contentIterator = groupContents.iterator();

        while (contentIterator.hasNext()) {
            ChangeListener content = (ChangeListener) contentIterator.next();
            if (content instanceof TaskHandle) {
                TaskHandle element = (TaskHandle) content;
                PathUtils2.appendMatch(keyPath, depth, accumulator, currentPartialKeyPath, element);
            }
        }
    }
    public RepeaterContent(SessionRequest lottieDrawable, SessionCallback layer,
                           RectangleShapeSpec repeater) {
        this.lottieDrawable = lottieDrawable;
        this.layer = layer;
        this.name = repeater.name;
        this.hidden = repeater.hidden;
        // Each animation is registered with the layer so it advances with it, and listens back so
        // onValueChanged invalidates the drawable.
        this.copiesAnimation = repeater.copies.createAnimation();
        layer.addAnimation(this.copiesAnimation);
        copiesAnimation.addUpdateListener(this);
        this.offsetAnimation = ((FloatAnimatable) repeater.offset).createAnimation();
        layer.addAnimation(this.offsetAnimation);
        offsetAnimation.addUpdateListener(this);
        AnimatableTransform transformDrawable = (AnimatableTransform) repeater.transform;
        // getClass serves as a null check and throws before the transform is built.
        transformDrawable.getClass();
        this.transform = new TransformAnimation(transformDrawable);
        this.transform.addAnimationsTo(layer);
        transform.setOwner(this);
    }

    public void addValueCallback(LottieProperty property, Object callback) {
        TransformAnimation transform = this.transform;
        // Transform properties take precedence. A callback the transform does not accept goes to
        // copies or offset only when it is DrawingDefaults.four or five by identity; any other
        // callback is dropped.
        if (!transform.applyValueCallback(property, callback)) {
            if (callback == DrawingDefaults.four) {
                copiesAnimation.setValueCallback(property);
            } else if (callback == DrawingDefaults.five) {
                offsetAnimation.setValueCallback(property);
            }
        }
    }
}

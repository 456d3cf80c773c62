/*
 * Layer that draws a group of shapes, built from the layer model's shapes under a container named
 * "__container". It optionally uses a TransformGroup when the model has a transform. Bounds,
 * drawing and key-path resolution are passed on to the content group after the superclass does its
 * part. Value callbacks are routed into the transform group's animations by matching the second
 * argument against PropertyKeys constants.
 */
package com.rallevex.recgo;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CompositionLayer extends SessionCallback {
    public final ContentGroup contentGroup;
    public final CompositionContext composition;
    public TransformGroup transformGroup;

    public CompositionLayer(SessionRequest requestManager, LayerModel layerModel, CompositionContext composition,
                            LogSink layerView) {
        super(requestManager, layerModel);
        this.composition = composition;
        ShapeGroup shapeGroup = new ShapeGroup("__container", layerModel.shapes, false);
        this.contentGroup = new ContentGroup(requestManager, this, shapeGroup, layerView);
        List list = Collections.EMPTY_LIST;
        // Starts the content group with empty before and after content lists.
        this.contentGroup.setContents(list, list);
        ComponentContainer transform = this.layerModel.transform;
        // transformGroup stays null without a model transform, so every use below checks for null
        // first.
        if (transform != null) {
            this.transformGroup = new TransformGroup(this, this, transform);
        }
    }

    @Override
    public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.getBounds(outBounds, parentMatrix, applyParents);
        // The superclass fills outBounds first, then the content group extends them using the
        // inherited boundsMatrix.
        this.contentGroup.getBounds(outBounds, this.boundsMatrix, applyParents);
    }

    @Override
    public final void addValueCallback(LottieProperty property, Object callback) {
        super.addValueCallback(property, callback);
        PointF pointF = PropertyKeys.audioConfig;
        Integer num = 5;
        TransformGroup transformGroup = this.transformGroup;
        // Matching is by reference identity. The first argument is handed to the chosen animation,
        // and callbacks that match no key, or arrive without a transform group, reach only the
        // superclass.
        if (callback == num && transformGroup != null) {
            transformGroup.colorAnimation.setValueCallback(property);
        } else if (callback == PropertyKeys.degree && transformGroup != null) {
            transformGroup.setOpacityCallback(property);
        } else if (callback == PropertyKeys.half && transformGroup != null) {
            transformGroup.directionAnimation.setValueCallback(property);
        } else if (callback == PropertyKeys.violationState && transformGroup != null) {
            transformGroup.distanceAnimation.setValueCallback(property);
        } else if (callback == PropertyKeys.category && transformGroup != null) {
            transformGroup.radiusAnimation.setValueCallback(property);
        }
    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha, DrawingContext shapeModifierContext) {
        TransformGroup transformGroup = this.transformGroup;
        if (transformGroup != null) {
            // When present, the transform group's drawing context replaces the one passed in, so
            // the content draws with it instead.
            shapeModifierContext = transformGroup.createDrawingContext(parentMatrix, parentAlpha);
        }
        this.contentGroup.draw(canvas, parentMatrix, parentAlpha, shapeModifierContext);
    }

    @Override
    public final LayerFont getFont() {
        LayerFont textDelegate = this.layerModel.font;
        if (textDelegate != null) {
            return textDelegate;
        }
        // Falls back to the font of the composition's layer model when this layer's own model has
        // none.
        return this.composition.layerModel.font;
    }

    @Override
    public final void resolveKeyPath(MatchNode keyPath, int depth, ArrayList list, MatchNode currentPartialKeyPath) {
        this.contentGroup.resolveKeyPath(keyPath, depth, list, currentPartialKeyPath);
    }
}

/*
 * Holds a set of callbacks in public mutable fields, all null after the no-argument constructor.
 * The Object-typed fields carry no type, so the reader casts them to what the writer stored.
 */
package com.rallevex.recgo;

/**
 * Holder handed to ClickContext kind 1. The name stands for several small holders in the tree;
 * their users add the members they read.
 */
public class CallbackHolder {
    /** The image editor brush panel's close callback (PaintbrushPanel.callbackHolder): RatioCallback kind 9's HandlerFactory(9), as the rotate panel's done. */
    public Provider3 callback;
    /** The brush panel's shape, colour and bitmap-colour callbacks (DispatchingFunction kind 9). */
    public Object shapeCallback, colorCallback, bitmapColorCallback;
    /** The brush panel's other parts RatioCallback kind 9 hands over: ImageEditAction 17, brush size (RatioCallback 3). */
    public Object onSelect, sizeCallback;
    /** The brush panel's undo (PaintbrushCallback's default kind; RatioCallback kind 9). */
    public Object undo;

    public CallbackHolder() {}
}

/*
 * The stored value is the ordinal, so reordering or inserting constants changes what saved choices
 * load as. New shapes belong at the end.
 */
package com.rallevex.recgo;

/**
 * Shapes of the image editor's brush, in the order of the brush panel's buttons. The brush panel
 * stores the chosen shape by ordinal ("paintbrush_shape").
 */
public enum ShapeType implements GeneratedComponentMarker {
    HAND_WRITE,
    HOLLOW_RECT,
    HOLLOW_CIRCLE,
    ARROW,
    CUSTOM1
}

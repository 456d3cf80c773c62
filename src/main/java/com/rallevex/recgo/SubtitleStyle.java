/*
 * Holds one subtitle style's attributes, each with an unset marker: null for references, -1 for
 * int flags, Float.MAX_VALUE for shear, and a has-flag for each color. inherit fills only unset
 * attributes from another style, so calling it on successive ancestors, nearest first, keeps the
 * nearest value that was set.
 */
package com.rallevex.recgo;

import android.text.Layout;

public final class SubtitleStyle {
    public String fontName;
    public int textColor;
    /**
     * Colors need a separate flag because every int, including 0, is a valid color value.
     */
    public boolean hasTextColor;
    public int backgroundColor;
    public boolean hasBackgroundColor;
    public float size;
    public String id;
    public Layout.Alignment textAlignment;
    public Layout.Alignment multiRowAlignment;
    public EmphasisStyle emphasis;
    // -1 marks an attribute that has not been set.
    public int strikethrough = -1;
    public int underline = -1;
    public int bold = -1;
    public int italic = -1;
    public int sizeUnit = -1;
    public int annotationType = -1;
    public int annotationPosition = -1;
    public int combine = -1;
    public float shear = Float.MAX_VALUE;

    /** Copies every attribute that is still unset here from {@code ancestor}. */
    public final void inherit(SubtitleStyle ancestor) {
        // A null ancestor leaves this style unchanged; id is never copied.
        if (ancestor != null) {
            if (!this.hasTextColor && ancestor.hasTextColor) {
                this.textColor = ancestor.textColor;
                this.hasTextColor = true;
            }
            // Copying -1 leaves the field unset, so a later call with a further ancestor can still
            // fill it. Example: bold -1 with ancestor bold 1 becomes 1, while bold 0 stays 0.
            if (this.bold == -1) {
                this.bold = ancestor.bold;
            }
            if (this.italic == -1) {
                this.italic = ancestor.italic;
            }
            if (this.fontName == null) {
                String name = ancestor.fontName;
                if (name != null) {
                    this.fontName = name;
                }
            }
            if (this.strikethrough == -1) {
                this.strikethrough = ancestor.strikethrough;
            }
            if (this.underline == -1) {
                this.underline = ancestor.underline;
            }
            if (this.annotationPosition == -1) {
                this.annotationPosition = ancestor.annotationPosition;
            }
            if (this.textAlignment == null) {
                Layout.Alignment alignment = ancestor.textAlignment;
                if (alignment != null) {
                    this.textAlignment = alignment;
                }
            }
            if (this.multiRowAlignment == null) {
                Layout.Alignment alignment = ancestor.multiRowAlignment;
                if (alignment != null) {
                    this.multiRowAlignment = alignment;
                }
            }
            if (this.combine == -1) {
                this.combine = ancestor.combine;
            }
            // sizeUnit and size move together, so a size is never taken without its unit, and a
            // set sizeUnit keeps this style's own size.
            if (this.sizeUnit == -1) {
                this.sizeUnit = ancestor.sizeUnit;
                this.size = ancestor.size;
            }
            if (this.emphasis == null) {
                this.emphasis = ancestor.emphasis;
            }
            if (this.shear == Float.MAX_VALUE) {
                this.shear = ancestor.shear;
            }
            if (!this.hasBackgroundColor && ancestor.hasBackgroundColor) {
                this.backgroundColor = ancestor.backgroundColor;
                this.hasBackgroundColor = true;
            }
            if (this.annotationType == -1) {
                int type = ancestor.annotationType;
                if (type != -1) {
                    this.annotationType = type;
                }
            }
        }
    }
}

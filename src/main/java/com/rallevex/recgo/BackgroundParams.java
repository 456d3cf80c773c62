/*
 * Background settings that hold a colour int, a blur flag and an image texture id, where -1 means
 * no image.
 */
package com.rallevex.recgo;

public final class BackgroundParams implements SupportMarker {
    public static final BackgroundParams DEFAULT = new BackgroundParams(7);
    public int backgroundColor = -16777216;
    public boolean backgroundBlurable = false;
    /** The background image's texture; -1 is none (the render thread draws colour or blur). */
    public int backgroundImageTextureID = -1;

    public BackgroundParams(int mask) {
    }

    public String toString() {
        return new StringBuilder("BackgroundParams(backgroundColor=")
                .append(this.backgroundColor)
                .append(", backgroundImageTextureID=-1, backgroundBlurable=").append(this.backgroundBlurable).append(')').toString();
    }

    /**
     * Equality uses only colour and the blur flag, so two instances with different texture ids
     * still compare equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof BackgroundParams) {
            BackgroundParams backgroundParams = (BackgroundParams) obj;
            return this.backgroundColor == backgroundParams.backgroundColor && this.backgroundBlurable == backgroundParams.backgroundBlurable;
        }
        return false;
    }

    public int hashCode() {
        // Hashes the same two fields as equals. For example, colour 0 and not blurable gives
        // ((0*31)-1)*31+1237 = 1206.
        return (((this.backgroundColor * 31) - 1) * 31) + (this.backgroundBlurable ? 1231 : 1237);
    }
}

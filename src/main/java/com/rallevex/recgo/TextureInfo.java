/*
 * Value type describing a texture by width, height and type, with a mutable id that starts at -1
 * and plays no part in equality.
 */
package com.rallevex.recgo;

public final class TextureInfo {
    /**
     * All three dimensions are set to -1.
     */
    public static final TextureInfo UNSET = new TextureInfo(-1, -1, -1);
    public final int height;
    public int id;
    public final int type;
    public final int width;

    public TextureInfo(int width, int height, int type) {
        this.width = width;
        this.height = height;
        this.type = type;
        this.id = -1;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextureInfo)) {
            return false;
        }
        TextureInfo textureInfo = (TextureInfo) obj;
        return this.width == textureInfo.width && this.height == textureInfo.height && this.type == textureInfo.type;
    }

    public final int hashCode() {
        // 1237 is the hash Java gives Boolean false, matching the isExternal=false that toString
        // always prints. id is left out, so changing it keeps the hash and equality unchanged.
        return ((((this.width * 31) + this.height) * 31) + this.type) * 31 + 1237;
    }

    public final String toString() {
        int i = this.width;
        int i2 = this.height;
        int i3 = this.type;
        StringBuilder sb = new StringBuilder("Texture(width=");
        sb.append(i);
        sb.append(", height=");
        sb.append(i2);
        sb.append(", type=");
        return TextJoiner.appendIntString(sb, i3, ", isExternal=false)");
    }
}

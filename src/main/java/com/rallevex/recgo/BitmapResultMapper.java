/*
 * Turns a bitmap into a texture for the player: invoke casts its argument to Bitmap, pairs it with
 * the float 1.0f and returns whatever the player's textureLoader.createTexture returns.
 */
package com.rallevex.recgo;

import android.graphics.Bitmap;

public final class BitmapResultMapper implements ValueCallback3 {

    public final int kind;

    public final MediaPlayer2 player;

    public BitmapResultMapper(MediaPlayer2 mediaPlayer2, int i) {
        this.kind = i;
        this.player = mediaPlayer2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        MediaPlayer2 mediaPlayer2 = this.player;
        Bitmap bitmap = (Bitmap) obj;
        // Every kind, 0 or any other value, makes the same call, so kind does not change the
        // result.
        switch (i) {
            case 0:
                return mediaPlayer2.textureLoader.createTexture(new kotlin.Pair<>(bitmap, Float.valueOf(1.0f)));
            default:
                return mediaPlayer2.textureLoader.createTexture(new kotlin.Pair<>(bitmap, Float.valueOf(1.0f)));
        }
    }
}

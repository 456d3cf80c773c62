/*
 * Keeps offscreen RGBA textures for reuse, grouped by a TextureInfo of width, height and
 * GL_TEXTURE_2D. obtain takes a free one of that size before making a new one, recycle puts one
 * back, and clear deletes the GL names of everything free. obtain and clear call GL, so they need
 * the textures' GL context current on the calling thread.
 */
package com.rallevex.recgo;

import android.opengl.GLES20;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Render targets of the filter passes, kept by size: obtain hands out a free RGBA texture of that
 * size (made on the GL thread when none is free) and recycle takes it back. The screen
 * (FramebufferTexture.DEFAULT) is never pooled.
 */
public final class FramebufferPool {
    public final HashMap<TextureInfo, LinkedList<FramebufferTexture>> free = new HashMap<>();

    public FramebufferTexture obtain(int width, int height) {
        TextureInfo key = new TextureInfo(width, height, GLES20.GL_TEXTURE_2D);
        // A fresh key finds the recycled list only through TextureInfo's equals and hashCode; a
        // missing list and an empty one both lead to a new texture, since poll returns null on an
        // empty list.
        LinkedList<FramebufferTexture> list = free.get(key);
        FramebufferTexture target = list == null ? null : list.poll();
        if (target != null) {
            return target;
        }
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Null data allocates storage without filling it: 1280 by 720 takes 1280 × 720 × 4 =
        // 3,686,400 bytes.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        TextureInfo spec = new TextureInfo(width, height, GLES20.GL_TEXTURE_2D);
        spec.id = ids[0];
        return new FramebufferTexture(spec);
    }

    public void recycle(FramebufferTexture target) {
        if (target == FramebufferTexture.DEFAULT) {
            return;
        }
        LinkedList<FramebufferTexture> list = free.get(target.textureSpec);
        if (list == null) {
            list = new LinkedList<>();
            free.put(target.textureSpec, list);
        }
        // Nothing checks for repeats, so each obtained target must be recycled once.
        list.add(target);
    }

    /** Deletes every free target's texture and framebuffer. */
    public void clear() {
        for (LinkedList<FramebufferTexture> list : free.values()) {
            for (FramebufferTexture target : list) {
                GLES20.glDeleteTextures(1, new int[]{target.textureSpec.id}, 0);
                // A framebuffer id of 0 means none was made for this target, so only a positive
                // one is deleted.
                if (target.framebufferId > 0) {
                    GLES20.glDeleteFramebuffers(1, new int[]{target.framebufferId}, 0);
                }
            }
        }
        free.clear();
    }
}

/*
 * Connects a PreviewActivity's TextureView to its player and renderer. When the surface becomes
 * available, the listener gives the player a Surface over the texture, sizes and prepares it, and
 * rebinds the GL render thread if the activity is marked initialized. It then records the view
 * size in ContextUtils and launches a coroutine that saves viewport preferences. Destroying the
 * surface only marks the activity initialized, so the next availability callback also rebinds the
 * renderer.
 */
package com.rallevex.recgo;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.rallevex.player.ui.PreviewActivity;

public final class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {

    public final PreviewActivity activity;

    public PreviewSurfaceListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
        PreviewActivity previewActivity = activity;
        MediaPlayer2 player = previewActivity.getPlayer();
        player.setSurface(new Surface(surfaceTexture));
        // The video size is taken from the view's width and height, not from the media.
        player.setVideoHeight(height);
        player.setVideoWidth(width);
        activity.getPlayer().prepare();
        // initialized is set by onSurfaceTextureDestroyed, so this branch runs when a surface
        // comes back after being destroyed.
        if (activity.initialized) {
            GlRenderThread glRenderThread = activity.getRender();
            // A missing render thread throws through throwUninitializedProperty, so the throw null
            // that follows is never reached.
            if (glRenderThread == null) {
                Intrinsics.throwUninitializedProperty("render");
                throw null;
            }
            // The renderer gets its own new Surface over the same texture rather than the one
            // given to the player.
            glRenderThread.updateSurface(activity.getPlayer(), new Surface(surfaceTexture));
        }
        // Remember the new surface size and flag it as changed
        if (ContextUtils.width != width || ContextUtils.height != height) {
            ContextUtils.viewPortChanged = true;
            ContextUtils.width = width;
            ContextUtils.height = height;
        }
        // The save is launched on the activity's lazily created scope on every call, even when the
        // size did not change.
        CoroutineLauncher.launch((CoroutineScope) activity.lazyScope.getValue(), null, null, new ViewPortPrefsSaver(activity, null), 3);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
        activity.initialized = true;
        // Returning false tells TextureView not to release the SurfaceTexture after this callback.
        return false;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
    }
}

/*
 * Dialog dismiss listener whose behaviour is chosen by kind. For kind 0 it reattaches the edit
 * screen's texture surface to its render thread after the dialog closes; any other kind does
 * nothing here.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.rallevex.player.ui.PreviewActivity;
import com.rallevex.recgo.edit.ui.VideoEditActivity;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * kind selects the handler: 0 for the edit screen (the ad SDK dialogs' kinds are in
     * DismissHandlerLibraryKinds).
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (this.kind) {
            case 0:
                PreviewActivity activity = (VideoEditActivity) this.target;
                TextureView textureView = activity.getBinding().editView.textureView;
                // Both textureView and render are required at this point. If either is null, the
                // Kotlin uninitialized-property exception is thrown instead of returning.
                if (textureView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textureView");
                    throw null;
                }
                SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
                // With a live SurfaceTexture, a new Surface wrapping it is handed to the render
                // thread along with the activity's player. Without one, the activity is only
                // marked initialized.
                if (surfaceTexture != null) {
                    GlRenderThread renderThread = activity.render;
                    if (renderThread != null) {
                        renderThread.updateSurface(activity.getPlayer(), new Surface(surfaceTexture));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("render");
                        throw null;
                    }
                } else {
                    activity.initialized = true;
                }
                break;
        }
    }
}

/*
 * Passes a path straight to Outline.setConvexPath, keeping the call in its own static method
 * marked so tools do not inline it into callers.
 */
package com.rallevex.recgo;

import android.graphics.Outline;
import android.graphics.Path;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;

public abstract class OutlineCompat {
    @DoNotInline
    public static void setConvexPath(@NonNull Outline outline, @NonNull Path path) {
        outline.setConvexPath(path);
    }
}

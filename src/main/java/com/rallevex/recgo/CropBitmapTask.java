/*
 * Renders the doodle editor's image into a new bitmap with its crop, mirror and rotation applied,
 * then passes the result to the edit screen. doInBackground either refreshes and uses the editor's
 * cached bitmap, or copies the base bitmap and draws every canvas item on it. It then builds a
 * transform matrix and cuts out the final bitmap. onPostExecute launches an ImageResultCallback on
 * the main dispatcher only when a bitmap was produced.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.AsyncTask;

import com.rallevex.recgo.edit.ui.ImageEditActivity;

import java.util.ArrayList;

public final class CropBitmapTask extends AsyncTask {

    public final DoodleView editor;

    public CropBitmapTask(DoodleView editor) {
        this.editor = editor;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        Bitmap bitmapOrNull;
        // execute() from Kotlin hands an Object[] (the raw AsyncTask), so no Void[] cast.
        Object[] voidArr = params;
        Intrinsics.checkNotNullParameter(voidArr, "voids");
        DoodleView editor = this.editor;
        if (editor.hasCachedBitmap) {
            editor.refreshCache(true);
            bitmapOrNull = editor.cachedBitmap;
        } else {
            Bitmap bitmap = editor.bitmap;
            Bitmap.Config config = bitmap.getConfig();
            Intrinsics.checkNotNull(config);
            // The copy is mutable (true), so the Canvas can draw the items on it while
            // editor.bitmap stays unchanged.
            bitmapOrNull = bitmap.copy(config, true);
            Canvas canvas = new Canvas(bitmapOrNull);
            ArrayList arrayList = editor.items;
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                ((CanvasItem) arrayList.get(i)).draw(canvas);
            }
        }
        Bitmap result = null;
        RectF rectF = (DoodleView.shouldClip(editor) ? editor.getCropRect() : null);
        Intrinsics.checkNotNull(bitmapOrNull);
        int rotation = editor.rotation;
        boolean flipX = editor.getMirrorX();
        Matrix matrix = new Matrix();
        // The flip negates x, and the shift by the width brings it back into range; at width 400,
        // x=0 maps to 400 and x=400 to 0.
        if (flipX) {
            matrix.preScale(-1.0f, 1.0f);
            matrix.postTranslate(bitmapOrNull.getWidth(), 0.0f);
        }
        int width = bitmapOrNull.getWidth();
        int height = bitmapOrNull.getHeight();
        float pivotX = bitmapOrNull.getWidth() / 2f;
        float pivotY = bitmapOrNull.getHeight() / 2f;
        int top;
        int left;
        // The crop rect sets both the cut region and the rotation pivot. For rect
        // (100,50)-(300,250), left is 100, top is 50, the size is 200x200 and the pivot is
        // (200,150). The int casts truncate fractional bounds.
        if (rectF != null) {
            left = (int) rectF.left;
            int rectTop = (int) rectF.top;
            int rectWidth = (int) rectF.width();
            height = (int) rectF.height();
            pivotX = rectF.centerX();
            pivotY = rectF.centerY();
            width = rectWidth;
            top = rectTop;
        } else {
            top = 0;
            left = 0;
        }
        // preRotate places the rotation first in the mapping, so points turn about the pivot
        // before the flip and the shift are applied.
        matrix.preRotate(rotation, pivotX, pivotY);
        try {
            Bitmap createBitmap = Bitmap.createBitmap(bitmapOrNull, left, top, width, height, matrix, true);
            Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
            // The source is recycled only after createBitmap succeeds; on OutOfMemoryError the
            // task returns null.
            bitmapOrNull.recycle();
            result = createBitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
        Intrinsics.checkNotNull(result);
        return result;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        Bitmap result = (Bitmap) obj;
        DoodleView doodleView = editor;
        // A null result, from running out of memory, skips the callback entirely.
        if (result != null) {
            ImageEditActivity imageeditactivity = (ImageEditActivity) doodleView.getContext();
            kotlinx.coroutines.CoroutineDispatcher dispatcher = Defaults.defaultLevel;
            CoroutineLauncher.launch(AppHelpers.wrapContext(kotlinx.coroutines.Dispatchers.getMain()), null, null, new ImageResultCallback(imageeditactivity, result, null), 3);
        }
    }
}

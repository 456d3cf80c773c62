/*
 * Packs many DoodleEditActivity actions into one Provider3 callback type: the caseIndex fixed at
 * construction picks which branch invoke() runs, and each call reads the activity's fields as they
 * are then. Some branches return values for lazy lookups (views, preferences, the intent path, the
 * decoded bitmap); the rest change the doodle view or controller and return Unit. Crop state links
 * branches: case 1 enters cropping and saves the prior crop in savedCropRect, case 18 restores it,
 * and case 19 ends cropping by resetting the transform. As a panel callback the object simply runs
 * invoke().
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ImageEditAction implements Provider3, PanelAnimationCallback {
    /**
     * Set by the caller and never changed; values 0 to 22 select named branches and any other
     * value falls through to the mirror toggle.
     */
    public final int caseIndex;
    public final DoodleEditActivity activity;

    public ImageEditAction(DoodleEditActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override // com.rallevex.recgo.Provider3
    public final Object invoke() {
        // Branches that read mDoodleView or mDoodle throw UninitializedPropertyAccessException if
        // the activity has not assigned that field yet.
        switch (this.caseIndex) {
            case 0:
                this.activity.applyTextItem();
                return kotlin.Unit.INSTANCE;
            case 1:
                DoodleView doodleView = this.activity.mDoodleView;
                if (doodleView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mDoodleView");
                    throw null;
                }
                RectF imageRect = doodleView.imageRect;
                Bitmap image = doodleView.bitmap;
                doodleView.cropping = true;
                // No frame is reported yet in this crop session.
                doodleView.bounds.setEmpty();
                RectF cropRect = doodleView.getCropRect();
                // A width of at most 0.001 means no crop has been set, so the image rect becomes
                // the full bitmap and the crop rect is fitted to it for the current rotation;
                // otherwise the existing crop is kept and copied to savedCropRect so case 18 can
                // bring it back.
                if (cropRect.width() <= 0.001d) {
                    imageRect.set(0.0f, 0.0f, image.getWidth(), image.getHeight());
                    DoodleView.fitRect(cropRect, image.getWidth(), image.getHeight(), doodleView.rotation);
                } else {
                    doodleView.savedCropRect.set(cropRect);
                }
                CropOverlay cropOverlay = doodleView.cropOverlay;
                float rotation = doodleView.rotation;
                LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(13, doodleView);
                cropOverlay.getClass();
                Intrinsics.checkNotNullParameter(imageRect, "imageRect");
                CropRegion cache = cropOverlay.touchHelper;
                cache.getClass();
                // The region takes the crop as its frame, the callback, the image rect as the area
                // the frame may cover and the rotation before update(), so update() sees all the
                // new values together.
                cache.rect.set(cropRect);
                cache.onChanged = lambdaDispatcher;
                cache.bounds.set(imageRect);
                cache.rotation = rotation;
                cache.update();
                Objects.toString(cropRect);
                // Redraws so the overlay appears with the new crop frame.
                doodleView.refresh();
                return kotlin.Unit.INSTANCE;
            case 2:
                DoodleEditActivity doodleEditActivity = this.activity;
                // Private preferences under a fixed name, so every case-2 instance reaches the
                // same stored values.
                return doodleEditActivity.getSharedPreferences("spImageEdit", Context.MODE_PRIVATE);
            case 3:
                // Cases 3 to 6 and 9 to 16 look up a view by id and throw a NullPointerException
                // if the layout lacks it; the casts in cases 5, 6, 12 and 13 narrow the returned
                // type.
                View rotateButton = this.activity.findViewById(R.id.btn_rotate);
                Intrinsics.checkNotNull(rotateButton);
                return rotateButton;
            case 4:
                View panelContainer = this.activity.findViewById(R.id.panelContainer);
                Intrinsics.checkNotNull(panelContainer);
                return panelContainer;
            case 5:
                View previewContainer = this.activity.findViewById(R.id.preview_container);
                Intrinsics.checkNotNull(previewContainer);
                return (FrameLayout) previewContainer;
            case 6:
                View progress = this.activity.findViewById(R.id.progress);
                Intrinsics.checkNotNull(progress);
                return (FrameLayout) progress;
            case 7:
                // Returns null when the intent carries no "path" extra.
                return this.activity.getIntent().getStringExtra("path");
            case 8:
                DoodleEditActivity doodleEditActivity2 = this.activity;
                Bitmap bitmap;
                // Any exception, from a bad Uri to a stream that cannot be opened, is printed and
                // turns into a null bitmap; data that cannot be decoded also yields null from
                // decodeStream.
                try {
                    ContentResolver contentResolver = doodleEditActivity2.getContentResolver();
                    String str = doodleEditActivity2.getMediaUri().toString();
                    Intrinsics.checkNotNull(str);
                    bitmap = BitmapFactory.decodeStream(contentResolver.openInputStream(Uri.parse(str)));
                } catch (Exception e) {
                    e.printStackTrace();
                    bitmap = null;
                }
                return bitmap;
            case 9:
                View toolbar = this.activity.findViewById(R.id.toolbar);
                Intrinsics.checkNotNull(toolbar);
                return toolbar;
            case 10:
                View layerMenuButton = this.activity.findViewById(R.id.layer_menu);
                Intrinsics.checkNotNull(layerMenuButton);
                return layerMenuButton;
            case 11:
                View exportButton = this.activity.findViewById(R.id.btn_export);
                Intrinsics.checkNotNull(exportButton);
                return exportButton;
            case 12:
                View closeButton = this.activity.findViewById(R.id.btn_close);
                Intrinsics.checkNotNull(closeButton);
                return (MaterialButton) closeButton;
            case 13:
                View cancelButton = this.activity.findViewById(R.id.btn_cancel);
                Intrinsics.checkNotNull(cancelButton);
                return (MaterialButton) cancelButton;
            case 14:
                View cropButton = this.activity.findViewById(R.id.btn_crop);
                Intrinsics.checkNotNull(cropButton);
                return cropButton;
            case 15:
                View paintBrushButton = this.activity.findViewById(R.id.btn_paintbrush);
                Intrinsics.checkNotNull(paintBrushButton);
                return paintBrushButton;
            case 16:
                View textButton = this.activity.findViewById(R.id.btn_text);
                Intrinsics.checkNotNull(textButton);
                return textButton;
            case 17:
                DoodleView doodleView4 = this.activity.mDoodle;
                if (doodleView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mDoodle");
                    throw null;
                }
                ArrayList arrayList = doodleView4.removedItems;
                // At most one item is restored per call: with three removed items min is 1 and the
                // sublist spans index 2 to 3, the last removed item.
                if (arrayList.size() > 0) {
                    int min = (int) Math.min(arrayList.size(), 1);
                    List subList = arrayList.subList(arrayList.size() - min, arrayList.size());
                    // Iterate over a copy, since detaching changes the source list
                    Iterator it = new ArrayList<>((Collection) subList).iterator();
                    while (it.hasNext()) {
                        BaseDoodleItem baseDoodleItem = (BaseDoodleItem) it.next();
                        doodleView4.detachItem(baseDoodleItem);
                        // After detaching, the item is inserted at index 0 of items rather than at
                        // any former position.
                        doodleView4.items.add(0, baseDoodleItem);
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 18:
                DoodleView doodleView5 = this.activity.mDoodleView;
                if (doodleView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mDoodleView");
                    throw null;
                }
                // Ending cropping and restoring savedCropRect undoes the crop started in case 1.
                doodleView5.cropping = false;
                doodleView5.getCropRect().set(doodleView5.savedCropRect);
                doodleView5.refresh();
                return kotlin.Unit.INSTANCE;
            case 19:
                DoodleView doodleView6 = this.activity.mDoodleView;
                if (doodleView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mDoodleView");
                    throw null;
                }
                doodleView6.cropping = false;
                // Unlike case 18, the saved crop is not restored; the view's transform is reset
                // instead.
                doodleView6.resetTransform();
                doodleView6.refresh();
                return kotlin.Unit.INSTANCE;
            case 20:
                DoodleEditActivity doodleEditActivity3 = this.activity;
                ValueAnimator valueAnimator = doodleEditActivity3.mRotateAnimator;
                // A running rotation animation is stopped first so it cannot keep changing the
                // angle after the jump to pendingRotation.
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                DoodleEditActivity.rotateDoodle(doodleEditActivity3, doodleEditActivity3.pendingRotation);
                return kotlin.Unit.INSTANCE;
            case 21:
                DoodleEditActivity doodleEditActivity4 = this.activity;
                DoodleController doodleController = doodleEditActivity4.mDoodle;
                if (doodleController != null) {
                    // Rotates by -90 degrees from the controller's current angle, e.g. 90 becomes
                    // 0; case 22 adds 90 instead.
                    DoodleEditActivity.rotateDoodle(doodleEditActivity4, doodleController.getDoodleRotation() - 90);
                    return kotlin.Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mDoodle");
                throw null;
            case 22:
                DoodleEditActivity doodleEditActivity5 = this.activity;
                DoodleController doodleController2 = doodleEditActivity5.mDoodle;
                if (doodleController2 != null) {
                    DoodleEditActivity.rotateDoodle(doodleEditActivity5, doodleController2.getDoodleRotation() + 90);
                    return kotlin.Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mDoodle");
                throw null;
            default:
                DoodleController doodleController3 = this.activity.mDoodle;
                if (doodleController3 != null) {
                    // XOR with true flips the flag, so successive calls alternate between mirrored
                    // and unmirrored.
                    doodleController3.setMirrorX(true ^ doodleController3.getMirrorX());
                    return kotlin.Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mDoodle");
                throw null;
        }
    }

    /** As a panel's shown callback (DoodleEditActivity.openPanel) the action runs then. */
    @Override
    public final void onPanelShown() {
        // The returned value is dropped, so here only the branches with side effects have any
        // effect.
        invoke();
    }
}

/*
 * Draws one bitmap as a layer. The constructor looks up the layer's image asset by reference id
 * and builds a transform group when the model has one. addValueCallback routes property callbacks
 * to a colour filter, a bitmap override or the transform channels. getBounds and drawLayer both
 * size the image from the asset or the loaded bitmap, scaled by display density. loadBitmap tries,
 * in order, a callback value, a cached thumbnail, then decoding from a data URL or an asset file,
 * and it caches what it decodes in the request's resource holder.
 */
package com.rallevex.recgo;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class ImageLayer extends SessionCallback {
    public final FrameInfo imageAsset;
    /**
     * Set only by a callback on the colour filter property, after which drawLayer applies its
     * current value to the paint.
     */
    public FloatAnimator colorFilterAnimation;

    /**
     * Set by a callback on the defaultTypeface property key, after which any non-null value from
     * it replaces the loaded bitmap in loadBitmap.
     */
    public FloatAnimator bitmapAnimation;

    /**
     * The paint and rects are reused on every draw, while maskHelper and layerPaint are created
     * lazily the first time a mask is drawn.
     */
    public final CompatPaint paint = new CompatPaint(3, 0);
    public final Rect srcRect = new Rect();
    public final Rect dstRect = new Rect();
    public final RectF dstRectF = new RectF();
    public TransformGroup transform;
    public MaskHelper maskHelper;
    public LayerPaint layerPaint;

    public ImageLayer(SessionRequest request, LayerModel layerModel) {
        super(request, layerModel);
        String refId = layerModel.refId;
        LogSink composition = request.composition;
        // This stays null when the request has no composition or the composition has no entry for
        // refId, in which case drawLayer draws nothing and getBounds keeps the base bounds.
        this.imageAsset = composition == null ? null : (FrameInfo) ((HashMap) composition.getScaledImages()).get(refId);

        ComponentContainer transformModel = this.layerModel.transformModel;
        if (transformModel != null) {
            this.transform = new TransformGroup(this, this, transformModel);
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix,
                          boolean applyParents) {
        super.getBounds(outBounds, parentMatrix, applyParents);
        // For an asset of 100 by 50 at density 2, the bounds become 0,0,200,100 before mapping
        // through baseMatrix. When useAssetSize is false, the loaded bitmap's own size is used
        // instead, with a fall back to the asset size if loading yields nothing.
        if (imageAsset != null) {
            int height = imageAsset.height;
            int width = imageAsset.width;
            float density = PathUtils.getDisplayDensity();
            boolean useAssetSize = request.useAssetSize;
            if (useAssetSize) {
                outBounds.set(0, 0, width * density, height * density);
            } else {
                Bitmap bitmap0 = loadBitmap();
                if (bitmap0 != null) {
                    int rawWidth = bitmap0.getWidth();
                    int rawHeight = bitmap0.getHeight();
                    outBounds.set(0, 0, rawWidth * density, rawHeight * density);
                } else {
                    outBounds.set(0, 0, width * density, height * density);
                }
            }
            baseMatrix.mapRect(outBounds);
        }
    }

    @Override
    public void addValueCallback(ValueCallback3 callback, Object property) {
        super.addValueCallback(callback, property);

        // Properties are compared by reference, so only the shared constant objects match, and
        // Integer.valueOf(5) matches because boxing always caches small integers. Transform
        // properties are ignored while transform is null.
        if (property == DrawingDefaults.emptyColorFilter) {
            colorFilterAnimation = new FloatAnimator(callback, null);
        } else if (property == DrawingDefaults.defaultTypeface) {
            bitmapAnimation = new FloatAnimator(callback, null);
        } else if (property == Integer.valueOf(5) && this.transform != null) {
            this.transform.index.setValueCallback(callback);
        } else if (property == DrawingDefaults.size15Alias && this.transform != null) {
            this.transform.setAnchorCallback(callback);
        } else if (property == DrawingDefaults.size16Alias && this.transform != null) {
            this.transform.position.setValueCallback(callback);
        } else if (property == DrawingDefaults.size17Alias && this.transform != null) {
            this.transform.scale.setValueCallback(callback);
        } else if (property == DrawingDefaults.eighteen && this.transform != null) {
            this.transform.rotation.setValueCallback(callback);
        }
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha, DrawingContext parentContext) {
        Bitmap bitmap = loadBitmap();
        // A missing or recycled bitmap, or a missing asset, skips drawing entirely and leaves the
        // canvas untouched.
        if (bitmap == null || bitmap.isRecycled() || imageAsset == null) {
            return;
        }
        float density = PathUtils.getDisplayDensity();
        paint.setAlpha(parentAlpha);
        if (colorFilterAnimation != null) {
            paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }
        // A present transform supplies its own drawing context in place of the one passed in, and
        // any non-null context turns on the mask path below.
        if (transform != null) {
            parentContext = transform.drawingContextFor(parentMatrix, parentAlpha);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        srcRect.set(0, 0, width, height);
        boolean useAssetSize = request.useAssetSize;
        // The source rect always covers the whole bitmap, so drawBitmap stretches it to the
        // destination. For example, a 64 by 64 bitmap at density 3 without asset sizing gives a
        // 192 by 192 destination, with int casts truncating any fraction.
        if (useAssetSize) {
            dstRect.set(0, 0, (int) (imageAsset.width * density), (int) (imageAsset.height * density));
        } else {
            dstRect.set(0, 0, (int) (bitmap.getWidth() * density), (int) (bitmap.getHeight() * density));
        }
        boolean applyMask = parentContext != null;
        if (applyMask) {
            if (maskHelper == null) {
                maskHelper = new MaskHelper();
            }

            if (layerPaint == null) {
                layerPaint = new LayerPaint(3);
            }

            // Alpha and context are reset before a fresh copy of the parent context is attached,
            // so nothing from the previous draw carries over, and the parent alpha is applied to
            // that copy.
            layerPaint.alpha = 255;
            layerPaint.drawingContext = null;
            DrawingContext contextCopy = new DrawingContext(parentContext);
            layerPaint.drawingContext = contextCopy;
            contextCopy.applyAlpha(parentAlpha);

            float left = dstRect.left;
            float top = dstRect.top;
            float right = dstRect.right;
            float bottom = dstRect.bottom;
            dstRectF.set(left, top, right, bottom);
            // The destination rect is mapped through parentMatrix so that the saved layer covers
            // the bitmap's on-canvas area, and drawing then goes to the canvas that saveLayer
            // returns.
            parentMatrix.mapRect(dstRectF);
            canvas = maskHelper.saveLayer(canvas, dstRectF, layerPaint);
        }

        // The matrix is concatenated inside a save, so the restore at the end pops it off the
        // canvas.
        canvas.save();
        canvas.concat(parentMatrix);
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        if (applyMask) {
            maskHelper.applyMask();

            if (maskHelper.state == 4) {
                return;
            }
        }
        canvas.restore();
    }

    public Bitmap loadBitmap() {
        // A non-null callback value always wins over any asset lookup.
        if (bitmapAnimation != null) {
            Bitmap value = (Bitmap) bitmapAnimation.getValue();
            if (value != null) {
                return value;
            }
        }
        String fileName = layerModel.refId;

        // A cached holder is dropped when its context no longer matches the request's. Two nulls
        // match, a holder with an Application context matches the request context's application
        // context, and any other pair must be the same object.
        if (request.resourceHolder != null) {
            Context context = request.getContext();
            Context context2 = (Context) request.resourceHolder.context;
            boolean hasSameContext;
            if (context == null) {
                hasSameContext = context2 == null;
            } else if (context2 instanceof Application) {
                hasSameContext = context.getApplicationContext() == context2;
            } else {
                hasSameContext = context == context2;
            }
            if (!hasSameContext) {
                request.resourceHolder = null;
            }
        }
        if (request.resourceHolder == null) {
            // A new holder is built from the request's callback, image options and the
            // composition's scaled images.
            request.resourceHolder = new ResourceHolder(request.getCallback(), request.imageOptions, request.composition.getScaledImages());
        }

        ResourceHolder imageAssetDelegate = request.resourceHolder;
        Bitmap bitmap = null;
        lookup:
        if (imageAssetDelegate != null) {
            String imagesFolder = (String) imageAssetDelegate.imagesFolder;
            FrameInfo asset = (FrameInfo) ((Map) imageAssetDelegate.imageAssets).get(fileName);
            // An unknown file name, an existing thumbnail or a holder with no context ends the
            // lookup early. break lookup jumps to the fallbacks after the block.
            if (asset == null) {
                break lookup;
            }
            int height = asset.height;
            int width = asset.width;
            bitmap = asset.thumbnail;
            if (bitmap != null) {
                break lookup;
            }
            Context context = (Context) imageAssetDelegate.context;
            if (context == null) {
                break lookup;
            }
            String assetFileName = asset.fileName;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = true;
            options.inDensity = 160;
            // A data URL needs a "data:" prefix and a "base64," marker after the start, as in
            // "data:image/png;base64,...", and only the text after the first comma is decoded.
            if (assetFileName.startsWith("data:") && assetFileName.indexOf("base64,") > 0) {
                // Embedded image: the base64 payload follows the first comma
                byte[] data;
                try {
                    // Malformed base64 or undecodable bytes log a warning and fall through to the
                    // layer's asset thumbnail, and a null decode result is logged as well.
                    data = Base64.decode(assetFileName.substring(assetFileName.indexOf(',') + 1), Base64.DEFAULT);
                } catch (IllegalArgumentException e) {
                    LogHelper.warning("data URL did not have correct base64 format.", e);
                    break lookup;
                }
                Bitmap decoded;
                try {
                    decoded = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                } catch (IllegalArgumentException e) {
                    LogHelper.warning("Unable to decode image `" + fileName + "`.", e);
                    break lookup;
                }
                if (decoded != null) {
                    bitmap = PathUtils.scaleBitmap(decoded, width, height);
                    // The scaled bitmap is written back into the holder's asset entry under the
                    // shared bitmapLock so that later calls find it as the thumbnail, whereas the
                    // asset-file path stores through putBitmap instead.
                    synchronized (ResourceHolder.bitmapLock) {
                        ((FrameInfo) ((Map) imageAssetDelegate.imageAssets).get(fileName)).thumbnail = bitmap;
                    }
                    break lookup;
                }
                LogHelper.warn("Decoded image `" + fileName + "` is null.");
            } else {
                InputStream stream;
                try {
                    // An empty images folder throws IllegalStateException, which the IOException
                    // handler does not catch, so it propagates out of loadBitmap. Otherwise the
                    // asset path is the folder followed by the file name, for example "images/"
                    // plus "img_0.png".
                    if (TextUtils.isEmpty(imagesFolder)) {
                        throw new IllegalStateException("You must set an images folder before loading an image. Set it with LottieComposition#setImagesFolder or LottieDrawable#setImagesFolder");
                    }
                    stream = context.getAssets().open(imagesFolder + assetFileName);
                } catch (IOException e) {
                    LogHelper.warning("Unable to open asset.", e);
                    break lookup;
                }
                Bitmap decoded;
                try {
                    decoded = BitmapFactory.decodeStream(stream, null, options);
                } catch (IllegalArgumentException e) {
                    LogHelper.warning("Unable to decode image `" + fileName + "`.", e);
                    break lookup;
                }
                if (decoded != null) {
                    bitmap = PathUtils.scaleBitmap(decoded, width, height);
                    imageAssetDelegate.putBitmap(bitmap, fileName);
                    break lookup;
                }
                LogHelper.warn("Decoded image `" + fileName + "` is null.");
            }
        }
        if (bitmap != null) {
            return bitmap;
        }
        // When nothing was found or decoded, the layer's own asset thumbnail is returned, which
        // may itself be null.
        if (imageAsset != null) {
            return imageAsset.thumbnail;
        }
        return null;
    }
}

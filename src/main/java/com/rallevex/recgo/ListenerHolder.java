/*
 * Packs many small interface implementations into one class whose final int type is read only by
 * build and supply. Both of those switch with no cases, so every type throws
 * IllegalArgumentException there. The other members ignore type: they return fixed defaults, do
 * nothing, open or close streams, apply window insets or wrap components. ZERO through TEN are
 * shared instances for types 0 to 10, and createFromStyle makes one of type 18. The static helpers
 * stand alone: they build stroke paints, load calendar item styles, decode base64 image data URLs
 * and make default clip configs.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Base64;
import android.view.View;

import com.airbnb.lottie.value.Keyframe;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

import androidx.core.util.Preconditions;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.ComponentRegistrar;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ListenerHolder
        implements
        FlagSupplier, KeyframeSource, com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener, com.bumptech.glide.load.model.ModelLoaderFactory, SuccessContinuation, SettingsParser,
        DiskStore, StreamOpener, com.bumptech.glide.util.pool.FactoryPools.Resetter, BitmapSink, Continuation {
    public final int type;

    public ListenerHolder(int type) {
        this.type = type;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    /**
     * The json argument is never read, so any input yields the default config built from the
     * current time.
     */
    @Override
    public ClipSnapshot parseConfig(EditState timeProvider, JSONObject json) {
        return createDefaultConfig(timeProvider);
    }

    /**
     * Fixed defaults: scale 0, and alpha 1, which is fully opaque.
     */
    @Override
    public float getDefaultScale() {
        return 0f;
    }

    @Override
    public float getDefaultAlpha() {
        return 1f;
    }

    /**
     * drawBitmap, save, reset, release and teardown have empty bodies: the bitmap listener is
     * never notified and the cache writer is never used.
     */
    @Override
    public void drawBitmap(Bitmap bitmap, BitmapListener listener) {
    }

    @Override
    public void save(Key key, DiskCache.Writer writer) {
    }

    @Override
    public void reset(Object obj) {
    }

    @Override
    public void release() {
    }

    /**
     * Opens a new FileInputStream that the caller owns; writeTo casts such a stream back and
     * closes it. A missing file throws FileNotFoundException.
     */
    @Override
    public Object readFrom(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    @Override
    public void writeTo(Object obj) throws IOException {
        ((InputStream) obj).close();
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public File getFile(Key key) {
        // Every lookup misses: no cache file is returned for any key.
        return null;
    }

    @Override
    public Keyframe createPlaceholder() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public boolean isEnabledFor(float f) {
        return false;
    }

    @Override
    public boolean isScaled(float f) {
        throw new IllegalStateException("not implemented");
    }

    /**
     * Adds the system window insets to the relative padding and applies it: bottom gets the bottom
     * inset, and physical left and right map to start and end by layout direction, where 1 is
     * right-to-left. Example in left-to-right with insets left 10 and right 20, and padding start
     * 4 and end 6: start becomes 14 and end becomes 26. In right-to-left, start would be 24 and
     * end 16.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(
            View view, WindowInsetsCompat insets, com.google.android.material.internal.ViewUtils.RelativePadding padding) {
        padding.bottom += insets.getSystemWindowInsetBottom();
        boolean isRtl = view.getLayoutDirection() == 1;
        int leftInset = insets.getSystemWindowInsetLeft();
        int rightInset = insets.getSystemWindowInsetRight();
        padding.start += isRtl ? rightInset : leftInset;
        int i = padding.end;
        // leftInset is reused as the end-side inset: it keeps the left inset in right-to-left and
        // takes the right inset otherwise.
        if (!isRtl) {
            leftInset = rightInset;
        }
        padding.end = i + leftInset;
        view.setPaddingRelative(
                padding.start, padding.top, padding.end, padding.bottom);
        return insets;
    }

    @Override
    public Object then(Task task) {
        if (!task.isSuccessful()) {
            task.getException();
        }
        return null;
    }

    /**
     * Ignores its input and returns an already completed task holding TRUE.
     */
    @Override
    public Task then(Object obj) {
        return Tasks.forResult(Boolean.TRUE);
    }

    // Gives every named component a callback that carries its name.
    public List wrapComponents(ComponentRegistrar componentRegistrar) {
        // Order follows getComponents. A component with a null name is added as it is, and a named
        // one is replaced by the component that withFactory returns.
        ArrayList arrayList = new ArrayList();
        for (com.google.firebase.components.Component component : componentRegistrar.getComponents()) {
            String str = component.getName();
            if (str != null) {
                SwitchingCallback callback = new SwitchingCallback(str, 3, component);
                component = component.withFactory(callback);
            }
            arrayList.add(component);
        }
        return arrayList;
    }

    @Override
    public com.bumptech.glide.load.model.ModelLoader build(com.bumptech.glide.load.model.MultiModelLoaderFactory modelLoaderRegistry) {
        // The switch has only a default branch, so any type, including 0 to 10 and 18, throws with
        // the type in the message.
        switch (type) {
            default:
                throw new IllegalArgumentException("type " + type);
        }
    }

    @Override
    public void teardown() {
    }

    // Each type reads its own flag.
    @Override
    public Object supply() {
        // Only a default branch exists here too, so supply throws IllegalArgumentException for
        // every type.
        switch (type) {
            default:
                throw new IllegalArgumentException("type " + type);
        }
    }

    /**
     * timeProvider is not read. The first value is now plus 3,600,000 ms, which is one hour ahead;
     * the other arguments are constants, so calls differ only in that time.
     */
    public static ClipSnapshot createDefaultConfig(EditState timeProvider) {
        return new ClipSnapshot(
                System.currentTimeMillis() + 3600000,
                new GradientStopParser(
                        8),
                new ClipLocator(
                        true,
                        false,
                        false),
                10.0,
                1.2,
                60);
    }

    /**
     * type is the only field and it is final, so one shared instance per type serves every caller.
     */
    public static final ListenerHolder ZERO = new ListenerHolder(0);
    public static final ListenerHolder ONE = new ListenerHolder(1);
    public static final ListenerHolder TWO = new ListenerHolder(2);
    public static final ListenerHolder THREE = new ListenerHolder(3);
    public static final ListenerHolder FOUR = new ListenerHolder(4);
    public static final ListenerHolder FIVE = new ListenerHolder(5);
    public static final ListenerHolder SIX = new ListenerHolder(6);
    public static final ListenerHolder SEVEN = new ListenerHolder(7);
    public static final ListenerHolder EIGHT = new ListenerHolder(8);
    public static final ListenerHolder NINE = new ListenerHolder(9);
    public static final ListenerHolder TEN = new ListenerHolder(10);

    /**
     * Returns null unless the width is positive, and !(f > 0) also rejects NaN. Otherwise it
     * returns an anti-aliased stroke paint: f = 2 gives a 2 px stroke, while f = 0 gives null.
     */
    public static Paint createStrokePaint(float f, int i) {
        if (!(f > 0.0f)) {
            return null;
        }
        Paint paint = new Paint();
        paint.setColor(i);
        paint.setStrokeWidth(f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        return paint;
    }

    public static ListenerHolder createFromStyle(Context context, int i) {
        // A style id of 0 throws IllegalArgumentException before any attribute is read.
        Preconditions.checkArgument(i != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, com.google.android.material.R.styleable.MaterialCalendarItem);
        // Rect takes left, top, right and bottom, filled from styleable indices 0, 2, 1 and 3 in
        // that order, each 0 when unset.
        Rect rect =
                new Rect(
                        obtainStyledAttributes.getDimensionPixelOffset(0, 0),
                        obtainStyledAttributes.getDimensionPixelOffset(2, 0),
                        obtainStyledAttributes.getDimensionPixelOffset(1, 0),
                        obtainStyledAttributes.getDimensionPixelOffset(3, 0));
        com.google.android.material.resources.MaterialResources.getColorStateList(context, obtainStyledAttributes, 4);
        com.google.android.material.resources.MaterialResources.getColorStateList(context, obtainStyledAttributes, 9);
        com.google.android.material.resources.MaterialResources.getColorStateList(context, obtainStyledAttributes, 7);
        obtainStyledAttributes.getDimensionPixelSize(8, 0);
        com.google.android.material.shape.ShapeAppearanceModel.builder(context, obtainStyledAttributes.getResourceId(5, 0), obtainStyledAttributes.getResourceId(6, 0)).build();
        obtainStyledAttributes.recycle();
        ListenerHolder listenerHolder = new ListenerHolder(18);
        // All four offsets must be non-negative; a negative one throws IllegalArgumentException,
        // and the new holder is never returned.
        Preconditions.checkArgumentNonnegative(rect.left);
        Preconditions.checkArgumentNonnegative(rect.top);
        Preconditions.checkArgumentNonnegative(rect.right);
        Preconditions.checkArgumentNonnegative(rect.bottom);
        return listenerHolder;
    }

    /**
     * Decodes a data URL that uses a base64 encoded image and returns an {@link InputStream} that
     * contains the image data.
     *
     * @param imageStr the base64 encoded image data URL
     * @return an InputStream that contains the image data
     * @throws IllegalArgumentException if {@code imageStr} is invalid (not a valid data URL, not
     *     an image data URL, or not base64 encoded)
     */
    public static ByteArrayInputStream decodeBase64ImageUrl(String imageStr) {
        if (!imageStr.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }

        int commaIndex = imageStr.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }

        // Only the text before the first comma is checked, so "data:image/png;base64,<payload>"
        // passes and the image subtype itself is not validated.
        if (!imageStr.substring(0, commaIndex).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }

        // Everything after the first comma is decoded. Base64.decode throws
        // IllegalArgumentException on malformed input, and an empty payload gives an empty stream.
        byte[] image = Base64.decode(imageStr.substring(commaIndex + 1), Base64.DEFAULT);
        return new ByteArrayInputStream(image);
    }
}

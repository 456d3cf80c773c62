/*
 * Holds the options for one load request: disk cache strategy, priority, error and placeholder
 * drawables, size override, signature, theme, decode option values, and transformations keyed by
 * resource class. The int flags records which options were set explicitly, and apply() uses the
 * other object's flags to decide which fields to copy onto this one. Each option setter checks
 * autoCloneEnabled first, either directly or through the method it calls. After lock(), every such
 * call changes and returns a fresh clone instead of this object. The transform helpers all end in
 * transformImpl and setTransformation, which register one transformer per resource class and set
 * the transformation bits.
 */
package com.rallevex.recgo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class BaseRequestOptions implements Cloneable {

    public Resources.Theme theme;
    public boolean isTransformationAllowed;
    public boolean isTransformationRequired;
    public boolean locked;
    /**
     * Bits used in this class: 0x4 disk cache, 0x8 priority, 0x10 and 0x20 error id cleared or
     * set, 0x40 and 0x80 placeholder cleared or set, 0x100 memory cache, 0x200 size, 0x400
     * signature, 0x800 transformations, 0x1000 resource class, 0x2000 and 0x4000 an exclusive
     * pair, 0x8000 theme, 0x10000 and 0x20000 transformation set and required, 0x100000 unlimited
     * pool.
     */
    public int flags;
    public boolean useUnlimitedPool;
    public BaseFactory signature;
    public DecodeOptions options;
    public Class<?> resourceClass;
    public CacheStrategy diskCacheStrategy;
    public TransformationMap transformations;
    public LoadPriority priority;
    public int overrideWidth;
    public int overrideHeight;

    public int errorId;

    public int placeholderId;

    public boolean isMemoryCacheable;

    /**
     * Set only by lock(). While it is true, each option setter edits a clone and returns that
     * clone. clone() resets this field to false on the copy.
     */
    public boolean autoCloneEnabled;

    public BaseRequestOptions() {

        diskCacheStrategy = CacheStrategy.DEFAULT;
        priority = LoadPriority.NORMAL;
        isMemoryCacheable = true;
        // Both sizes start at -1 and change only through override(), or through apply() when the
        // other object has bit 0x200.
        overrideWidth = -1;
        overrideHeight = -1;
        signature = EmptySignature.INSTANCE;

        // Each instance starts with its own DecodeOptions and an empty TransformationMap. clone()
        // replaces both, so a copy never holds the same containers as its source.
        options = new DecodeOptions();
        transformations = new TransformationMap(0);
        resourceClass = Object.class;
        isTransformationAllowed = true;
    }

    public static boolean isSet(int flags, int flag) {

        return (flags & flag) != 0;
    }

    /**
     * A field is copied only when its bit is set in the other object's flags. The error pair and
     * the placeholder pair evict each other before the final OR. Example: this object has flags
     * 0x20 with errorId 7, and the other has 0x10. errorId becomes 0, 0x20 is cleared, and the OR
     * leaves 0x10.
     */
    public BaseRequestOptions apply(BaseRequestOptions baseRequestOptions) {

        // After lock(), the overlay lands on a clone, so the locked original keeps its values.
        if (this.autoCloneEnabled) {
            return clone().apply(baseRequestOptions);
        }

        int otherFlags = baseRequestOptions.flags;

        if (isSet(baseRequestOptions.flags, 1048576)) {
            useUnlimitedPool = baseRequestOptions.useUnlimitedPool;
        }

        if (isSet(baseRequestOptions.flags, 4)) {
            diskCacheStrategy = baseRequestOptions.diskCacheStrategy;
        }

        if (isSet(baseRequestOptions.flags, 8)) {
            priority = baseRequestOptions.priority;
        }

        if (isSet(baseRequestOptions.flags, 16)) {
            errorId = 0;
            flags &= ~0x20;
        }

        if (isSet(baseRequestOptions.flags, 32)) {
            errorId = baseRequestOptions.errorId;
            flags &= ~0x10;
        }

        if (isSet(baseRequestOptions.flags, 64)) {
            placeholderId = 0;
            flags &= ~0x80;
        }

        if (isSet(baseRequestOptions.flags, 128)) {
            placeholderId = baseRequestOptions.placeholderId;
            flags &= ~0x40;
        }

        if (isSet(baseRequestOptions.flags, 256)) {
            isMemoryCacheable = baseRequestOptions.isMemoryCacheable;
        }

        if (isSet(baseRequestOptions.flags, 512)) {
            overrideWidth = baseRequestOptions.overrideWidth;
            overrideHeight = baseRequestOptions.overrideHeight;
        }

        if (isSet(baseRequestOptions.flags, 1024)) {
            signature = baseRequestOptions.signature;
        }

        if (isSet(baseRequestOptions.flags, 4096)) {
            resourceClass = baseRequestOptions.resourceClass;
        }

        // Bits 0x2000 and 0x4000 carry no field here; they only clear each other before the OR
        // below.
        if (isSet(baseRequestOptions.flags, 8192)) {
            flags &= ~0x4000;
        }

        if (isSet(baseRequestOptions.flags, 16384)) {
            flags &= ~0x2000;
        }

        if (isSet(baseRequestOptions.flags, 32768)) {
            theme = baseRequestOptions.theme;
        }

        if (isSet(baseRequestOptions.flags, 131072)) {
            isTransformationRequired = baseRequestOptions.isTransformationRequired;
        }

        // The other object's transformations go through putAll into this map.
        // isTransformationAllowed follows the other object only when this same bit is set.
        if (isSet(baseRequestOptions.flags, 2048)) {
            transformations.putAll(baseRequestOptions.transformations);
            isTransformationAllowed = baseRequestOptions.isTransformationAllowed;
        }

        // The OR runs after the exclusive-pair clears, so the other object's chosen bit survives
        // while the bit it cancelled stays cleared.
        flags |= baseRequestOptions.flags;
        // Decode option values are not guarded by any flag bit; they are passed to È on every
        // apply().
        options.values.È(baseRequestOptions.options.values);

        checkNotLocked();
        return this;
    }

    /**
     * 锁定，不可修改
     */
    public BaseRequestOptions lock() {
        if (this.locked && !this.autoCloneEnabled) {
            throw new IllegalStateException("You cannot auto lock an already locked options object, try clone() first");
        }
        this.autoCloneEnabled = true;
        return markLocked();
    }

    public BaseRequestOptions centerCrop() {
        return transformWithStrategy(SampleSizeStrategy.DOWNSAMPLE_AT_LEAST_OR_EXACT, new CenterCropTransformer());
    }

    public BaseRequestOptions optionalCenterInside() {
        return optionalTransform(SampleSizeStrategy.DOWNSAMPLE_AT_MOST, new CenterInsideTransformer(), false);
    }

    /**
     * 克隆 复制
     *
     * @return BaseRequestOptions
     */
    @Override
    public BaseRequestOptions clone() {
        try {
            // super.clone() copies fields shallowly, so new options and transformations containers
            // are set below. The copy is unlocked and has auto-clone off, so it can be edited
            // directly.
            BaseRequestOptions clone = (BaseRequestOptions) super.clone();
            clone.options = new DecodeOptions();
            clone.options.values.È(options.values);
            clone.transformations = new TransformationMap(0);
            clone.transformations.putAll(transformations);
            clone.locked = false;
            clone.autoCloneEnabled = false;
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Instances of any subclass can be equal. The comparison covers option values only, not
        // flags, lock state, isTransformationAllowed or useUnlimitedPool.
        if (o instanceof BaseRequestOptions) {
            return isEquivalentTo((BaseRequestOptions) o);
        }
        return false;
    }

    /**
     * 根据给定class设置Request将被解码的类型
     *
     * @param resourceClass clazz
     * @return BaseRequestOptions
     */
    public BaseRequestOptions setResourceClass(Class<?> resourceClass) {
        if (this.autoCloneEnabled) {
            return clone().setResourceClass(resourceClass);
        }
        this.resourceClass = resourceClass;
        // Bit 0x1000 lets apply() copy resourceClass onto another options object.
        this.flags |= 0x1000;
        checkNotLocked();
        return this;
    }

    public BaseRequestOptions setDiskCacheStrategy(CacheStrategy strategy) {
        if (this.autoCloneEnabled) {
            return clone().setDiskCacheStrategy(strategy);
        }
        this.diskCacheStrategy = strategy;
        this.flags |= 4;
        checkNotLocked();
        return this;
    }

    /**
     * 配置降比例的策略
     *
     * @param sampleSizeStrategy 采样策略
     * @return BaseRequestOptions
     */
    public BaseRequestOptions setDownsampleStrategy(SampleSizeStrategy sampleSizeStrategy) {
        return setOption(SampleSizeStrategy.OPTION, sampleSizeStrategy);
    }

    /**
     * 使用 bad_video 作为错误图
     *
     * @return BaseRequestOptions
     */
    public BaseRequestOptions placeholder() {
        if (this.autoCloneEnabled) {
            return clone().placeholder();
        }
        errorId = R.drawable.bad_video;
        // Sets errorId, not placeholderId. Marking 0x20 and clearing 0x10 makes a later apply() of
        // this object copy the id instead of zeroing it.
        flags = (flags | 0x20) & ~0x10;
        checkNotLocked();
        return this;
    }

    public BaseRequestOptions setFrameZero() {
        // Stored as a long 0 under VideoFrameOptions.FRAME through setOption, so it follows the
        // same auto-clone and lock rules.
        return setOption(VideoFrameOptions.FRAME, 0L);
    }

    public final boolean isEquivalentTo(BaseRequestOptions o) {
        // The theme is compared with HashUtil.bothNullOrEqual. The other reference-typed fields
        // call equals on this object's values.
        return Float.compare(1.0F, 1.0F) == 0 &&
                errorId == o.errorId &&
                placeholderId == o.placeholderId &&
                isMemoryCacheable == o.isMemoryCacheable &&
                overrideHeight == o.overrideHeight &&
                overrideWidth == o.overrideWidth &&
                isTransformationRequired == o.isTransformationRequired &&
                diskCacheStrategy.equals(o.diskCacheStrategy) &&
                priority == o.priority &&
                options.equals(o.options) &&
                transformations.equals(o.transformations) &&
                resourceClass.equals(o.resourceClass) &&
                signature.equals(o.signature) &&
                HashUtil.bothNullOrEqual(theme, o.theme);
    }

    /**
     * 锁
     *
     * @see #lock()
     * @return BaseRequestOptions
     */
    public BaseRequestOptions markLocked() {
        // Sets locked without autoCloneEnabled. Later setters therefore run on this object itself
        // and throw when they reach checkNotLocked.
        locked = true;
        return this;
    }

    public BaseRequestOptions fitCenter() {
        // Registered with isRequired false, unlike centerCrop, which goes through
        // transformWithStrategy and transform.
        return transformNoRequirement(SampleSizeStrategy.DOWNSAMPLE_AT_LEAST_OR_EXACT, new FitCenterTransformer());
    }

    public BaseRequestOptions centerInside() {
        return optionalTransform(SampleSizeStrategy.DOWNSAMPLE_AT_MOST, new CenterInsideTransformer(), false);
    }

    public BaseRequestOptions circleCrop() {
        return optionalTransform(SampleSizeStrategy.DOWNSAMPLE_AT_LEAST, new CircleCropTransformer(), false);
    }

    public final BaseRequestOptions transformNoRequirement(SampleSizeStrategy downsample,
                                                           BitmapTransformer mbTransformation) {
        // The check comes before the two calls below, so the downsample option and the
        // transformations end up on one object. Without it, after lock() each call would clone
        // separately.
        if (this.autoCloneEnabled) {
            return clone().transformNoRequirement(downsample, mbTransformation);
        }
        setDownsampleStrategy(downsample);
        return transformImpl(mbTransformation, false);
    }

    /**
     * @param width 宽
     * @param height 高
     * @return BaseRequestOptions
     */
    public BaseRequestOptions override(int width, int height) {
        if (this.autoCloneEnabled) {
            return clone().override(width, height);
        }
        this.overrideWidth = width;
        this.overrideHeight = height;
        // Bit 0x200 makes apply() copy both sizes together.
        this.flags |= 0x200;
        checkNotLocked();
        return this;
    }

    public BaseRequestOptions fallback() {
        if (this.autoCloneEnabled) {
            return clone().fallback();
        }
        placeholderId = R.drawable.update_bg;
        // Mirrors placeholder() for placeholderId: it sets 0x80 and clears 0x40.
        flags = (flags | 0x80) & ~0x40;
        checkNotLocked();
        return this;
    }

    /**
     * 优先级低
     *
     * @return BaseRequestOptions
     */
    public BaseRequestOptions setPriorityLow() {
        if (this.autoCloneEnabled) {
            return clone().setPriorityLow();
        }
        this.priority = LoadPriority.LOW;
        this.flags |= 8;
        checkNotLocked();
        return this;
    }

    /**
     * 已锁定时抛出异常
     */
    public final void checkNotLocked() {
        if (locked) {
            throw new IllegalStateException("You cannot modify locked T, consider clone()");
        }
    }

    /**
     * 移除
     *
     * @param option {@link Option}
     * @return BaseRequestOptions
     */
    public final BaseRequestOptions removeOption(Option option) {
        if (autoCloneEnabled) {
            return clone().removeOption(option);
        }
        // The option is removed from the decode values without touching flags, because no flag bit
        // tracks decode options.
        options.values.remove(option);
        checkNotLocked();
        return this;
    }

    /**
     * 设置主题，为 null 时移除该选项
     *
     * @param theme The theme to apply.
     * @return BaseRequestOptions
     */
    public BaseRequestOptions setTheme(Resources.Theme theme) {
        if (this.autoCloneEnabled) {
            return clone().setTheme(theme);
        }
        // The theme is kept both in the field, with bit 0x8000 for apply(), and in the decode
        // options under ThemeOptions.THEME. Null clears both.
        this.theme = theme;
        if (theme != null) {
            this.flags |= 0x8000;
            return setOption(ThemeOptions.THEME, theme);
        } else {
            this.flags &= ~0x8000;
            return removeOption(ThemeOptions.THEME);
        }
    }

    /**
     * 以必须的方式应用变换
     *
     * @param frameTransformer to be applied.
     * @return BaseRequestOptions
     */
    public BaseRequestOptions transform(BitmapTransformer frameTransformer) {
        return transformImpl(frameTransformer, true);

    }

    /**
     * @param downsampleStrategy strategy
     * @param transformation 变换
     * @param isRequired 是否必须
     * @return BaseRequestOptions
     */
    public final BaseRequestOptions optionalTransform(SampleSizeStrategy downsampleStrategy,
                                                      BitmapTransformer transformation, boolean isRequired) {
        // Works on the returned object, which is a clone after lock(). Setting
        // isTransformationAllowed back to true undoes the false that setTransformation has just
        // set.
        BaseRequestOptions result = isRequired ? transformWithStrategy(downsampleStrategy, transformation) : transformNoRequirement(downsampleStrategy, transformation);
        result.isTransformationAllowed = true;
        return result;
    }

    /**
     * @param downsampleStrategy strategy
     * @param transformation 变换
     * @return BaseRequestOptions
     */
    public final BaseRequestOptions transformWithStrategy(SampleSizeStrategy downsampleStrategy,
                                                          BitmapTransformer transformation) {
        if (this.autoCloneEnabled) {
            return clone().transformWithStrategy(downsampleStrategy, transformation);
        }
        // The strategy is stored as a decode option before transform() registers the transformer
        // as required.
        setDownsampleStrategy(downsampleStrategy);
        return transform(transformation);
    }

    /**
     * 设置选项值
     *
     * @param option {@link Option}
     * @param objData any data
     * @return BaseRequestOptions
     */
    public BaseRequestOptions setOption(Option option, Object objData) {
        if (this.autoCloneEnabled) {
            return clone().setOption(option, objData);
        }
        // Both arguments go through AppHelpers.requireNonNull before the value is stored under the
        // option key.
        AppHelpers.requireNonNull(option);
        AppHelpers.requireNonNull(objData);
        options.values.put(option, objData);
        checkNotLocked();
        return this;
    }

    /**
     * @param signature {@link BaseFactory}
     * @return BaseRequestOptions
     */
    public BaseRequestOptions setSignature(BaseFactory signature) {
        if (this.autoCloneEnabled) {
            return clone().setSignature(signature);
        }
        this.signature = signature;
        this.flags |= 0x400;
        checkNotLocked();
        return this;
    }

    /**
     * 是否跳过内存缓存
     *
     * @param isSkip 是否跳过
     * @return BaseRequestOptions
     */
    public BaseRequestOptions skipMemoryCache(boolean isSkip) {
        if (this.autoCloneEnabled) {
            return clone().skipMemoryCache(isSkip);
        }
        // The stored value is the inverse of isSkip: skipMemoryCache(true) leaves
        // isMemoryCacheable false.
        this.isMemoryCacheable = !isSkip;
        this.flags |= 0x100;
        checkNotLocked();
        return this;


    }

    /**
     * 为 Bitmap、Drawable 及动图资源设置同一变换
     *
     * @param transformation 变换
     * @param isRequired 是否必须
     * @return BaseRequestOptions
     */
    public final BaseRequestOptions transformImpl(FrameTransformer transformation,
                                                  boolean isRequired) {
        if (this.autoCloneEnabled) {
            return clone().transformImpl(transformation, isRequired);
        }
        // One DrawableTransformer wraps the bitmap transformer and serves both Drawable and
        // BitmapDrawable. Animated frames get their own AnimatedFrameTransformer wrapper.
        DrawableTransformer drawableTransformation =
                new DrawableTransformer(transformation, isRequired);
        setTransformation(Bitmap.class, transformation, isRequired);
        setTransformation(Drawable.class, drawableTransformation, isRequired);
        setTransformation(BitmapDrawable.class, drawableTransformation, isRequired);
        setTransformation(AnimatedFrameDrawable.class,
                new AnimatedFrameTransformer(transformation),
                isRequired);
        checkNotLocked();
        return this;
    }

    /**
     * 为资源类设置变换
     *
     * @param resourceClass 源class
     * @param transformation 变换
     * @param isRequired 是否必须
     * @return BaseRequestOptions
     */
    public final BaseRequestOptions setTransformation(Class<?> resourceClass,
                                                      FrameTransformer transformation, boolean isRequired) {
        if (this.autoCloneEnabled) {
            return clone().setTransformation(resourceClass, transformation, isRequired);
        }

        AppHelpers.requireNonNull(transformation);
        transformations.put(resourceClass, transformation);

        // 0x10800 sets bits 0x800 and 0x10000. The required case adds 0x20000, so apply() also
        // copies isTransformationRequired. A later call that is not required never clears an
        // earlier required state.
        flags |= 0x10800;
        isTransformationAllowed = false;
        if (isRequired) {
            flags |= 0x30800;
            isTransformationRequired = true;
        }

        checkNotLocked();
        return this;
    }

    public BaseRequestOptions useUnlimitedSourceGeneratorsPool() {
        if (this.autoCloneEnabled) {
            return clone().useUnlimitedSourceGeneratorsPool();
        }
        this.useUnlimitedPool = true;
        // Bit 0x100000 lets apply() copy useUnlimitedPool onto another options object.
        this.flags |= 1048576;
        checkNotLocked();
        return this;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that isEquivalentTo compares, mixed with fixed constants. Each
        // HashUtil step takes the previous result as input.
        int result = HashUtil.hashInt(Float.floatToIntBits(1.0F), 17);
        result = HashUtil.hashObject(HashUtil.hashInt(errorId, result), null);
        result = HashUtil.hashObject(HashUtil.hashInt(0, HashUtil.hashObject(HashUtil.hashInt(placeholderId, result), null)), null);
        result = HashUtil.hashInt(this.isMemoryCacheable ? 1 : 0, result);
        result = HashUtil.hashInt(overrideHeight, result);
        result = HashUtil.hashInt(overrideWidth, result);
        result = HashUtil.hashInt(this.isTransformationRequired ? 1 : 0, result);
        result = HashUtil.hashInt(1, result);
        result = HashUtil.hashInt(0, result);
        result = HashUtil.hashInt(0, result);
        result = HashUtil.hashObject(HashUtil.hashObject(HashUtil.hashObject(HashUtil.hashObject(HashUtil.hashObject(HashUtil.hashObject(HashUtil.hashObject(result,
                diskCacheStrategy), priority), options), transformations), resourceClass), signature), theme);
        return result;
    }

}

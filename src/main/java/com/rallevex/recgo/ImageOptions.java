/*
 * Subclass of BaseRequestSettings that overrides inherited builder methods so each result is typed
 * as ImageOptions, which keeps chained calls on this class. Most overrides call the superclass and
 * cast the result. Ç stores the strategy under SampleSizeStrategy.OPTION through this class's Ú. Þ
 * forwards to à with true. Ì sets field Ö directly and returns this. clone goes through Ä_2
 * instead of Object.clone.
 */
package com.rallevex.recgo;

import android.content.res.Resources;

public final class ImageOptions
    extends BaseRequestSettings {
    @Override
    public final Object clone() {
        // The copy is whatever Ä_2 returns, cast to ImageOptions; if the superclass returned
        // another type, the cast would throw ClassCastException.
        return ((ImageOptions)super.Ä_2());
    }

    @Override
    public final RequestSettings À(RequestSettings other) {
        return ((ImageOptions)super.À(other));
    }

    @Override
    public final RequestSettings Á() {
        return ((ImageOptions)super.Á());
    }

    @Override
    public final RequestSettings Ã() {
        return ((ImageOptions)super.Ã());
    }

    @Override
    public final RequestSettings Ä_2() {
        return ((ImageOptions)super.Ä_2());
    }

    @Override
    public final RequestSettings Å(Class type) {
        return ((ImageOptions)super.Å(type));
    }

    @Override
    public final RequestSettings Æ(PolicyOption option) {
        return ((ImageOptions)super.Æ(option));
    }

    @Override
    public final RequestSettings Ç(SampleSizeStrategy strategy) {
        // Goes through this.Ú rather than super, so the key and value pass through the override
        // below.
        return ((ImageOptions)this.Ú(SampleSizeStrategy.OPTION, strategy));
    }

    @Override
    public final RequestSettings È() {
        return ((ImageOptions)super.È());
    }

    @Override
    public final RequestSettings É() {
        return ((ImageOptions)super.É());
    }

    @Override
    public final RequestSettings Ì() {
        // This override never calls the superclass: it sets Ö on this instance and returns the
        // same object.
        this.Ö = true;
        return this;
    }

    @Override
    public final RequestSettings Í() {
        return ((ImageOptions)super.Í());
    }

    @Override
    public final RequestSettings Ï() {
        return ((ImageOptions)super.Ï());
    }

    @Override
    public final RequestSettings Ð() {
        return ((ImageOptions)super.Ð());
    }

    @Override
    public final RequestSettings Ò(int width, int height) {
        return ((ImageOptions)super.Ò(width, height));
    }

    @Override
    public final RequestSettings Ó() {
        return ((ImageOptions)super.Ó());
    }

    @Override
    public final RequestSettings Ô() {
        return ((ImageOptions)super.Ô());
    }

    @Override
    public final RequestSettings Ú(OptionKey key, Object value) {
        return ((ImageOptions)super.Ú(key, value));
    }

    @Override
    public final RequestSettings Û(BaseFactory factory) {
        return ((ImageOptions)super.Û(factory));
    }

    @Override
    public final RequestSettings Ü(boolean flag) {
        return ((ImageOptions)super.Ü(flag));
    }

    @Override
    public final RequestSettings Ý(Resources.Theme theme) {
        return ((ImageOptions)super.Ý(theme));
    }

    @Override
    public final RequestSettings Þ(Strategy strategy) {
        // Delegates to à with true as the second argument instead of calling super.Þ.
        return ((ImageOptions)this.à(strategy, true));
    }

    @Override
    public final RequestSettings â() {
        return ((ImageOptions)super.â());
    }

    /**
     * Typed shortcut that gives the same result as À here, without a cast at the call site.
     */
    public final ImageOptions applyOptions(BaseRequestSettings options) {
        return ((ImageOptions)super.À(options));
    }
}

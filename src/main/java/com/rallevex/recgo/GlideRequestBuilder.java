/*
 * Glide request builder typed to this subclass. Most overrides call a wV method and cast the
 * returned builder to GlideRequestBuilder, so chained calls keep this type. A few route to a
 * differently named method or change arguments, as noted on each. Because every result is cast, a
 * super call that returned a builder of another type would throw ClassCastException.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.content.res.Resources;

public final class GlideRequestBuilder extends wV {
    public GlideRequestBuilder(com.bumptech.glide.uc0 glide, AV av, Class cls, Context context) {
        super(glide, av, cls, context);
    }

    @Override
    public final Object clone() {
        // clone goes through æ_2, the same call used by Ä_2 and by the wV-typed æ_2 override, so
        // all three give the same result.
        return (GlideRequestBuilder) super.æ_2();
    }

    @Override
    public final wa À(wa options) {
        // Delegates to ä_2 rather than a same-named super method, sharing its path with the
        // wV-typed ä_2 override below.
        return (GlideRequestBuilder) super.ä_2(options);
    }

    @Override
    public final wa Â() {
        return (GlideRequestBuilder) super.Â();
    }

    @Override
    public final wa Ä_2() {
        return (GlideRequestBuilder) super.æ_2();
    }

    @Override
    public final wa Å(Class cls) {
        return (GlideRequestBuilder) super.Å(cls);
    }

    @Override
    public final wa Æ(um umVar) {
        return (GlideRequestBuilder) super.Æ(umVar);
    }

    @Override
    public final wa Ç(tn tnVar) {
        // Instead of a same-named super call, this passes tn.Æ together with tnVar to this class's
        // own Ú override.
        return (GlideRequestBuilder) Ú(tn.Æ, tnVar);
    }

    @Override
    public final wa È() {
        return (GlideRequestBuilder) super.È();
    }

    @Override
    public final wa Ì() {
        // Sets the Ö flag directly and returns this same builder without calling super.
        this.Ö = true;
        return this;
    }

    @Override
    public final wa Í() {
        return (GlideRequestBuilder) super.Í();
    }

    @Override
    public final wa Ï() {
        return (GlideRequestBuilder) super.Ï();
    }

    @Override
    public final wa Ð() {
        return (GlideRequestBuilder) super.Ð();
    }

    @Override
    public final wa Ò(int i, int i2) {
        return (GlideRequestBuilder) super.Ò(i, i2);
    }

    @Override
    public final wa Ó() {
        return (GlideRequestBuilder) super.Ó();
    }

    @Override
    public final wa Ô() {
        return (GlideRequestBuilder) super.Ô();
    }

    @Override
    public final wa Ú(NO no, Object obj) {
        return (GlideRequestBuilder) super.Ú(no, obj);
    }

    @Override
    public final wa Û(DC dc) {
        return (GlideRequestBuilder) super.Û(dc);
    }

    @Override
    public final wa Ü(boolean z) {
        // The argument z is ignored; super.Ü always receives true.
        return (GlideRequestBuilder) super.Ü(true);
    }

    @Override
    public final wa Ý(Resources.Theme theme) {
        return (GlideRequestBuilder) super.Ý(theme);
    }

    @Override
    public final wa Þ(mb mbVar) {
        // Routed to à with true as its second argument instead of to a same-named super method.
        return (GlideRequestBuilder) à(mbVar, true);
    }

    @Override
    public final wa â() {
        return (GlideRequestBuilder) super.â();
    }

    @Override
    public final wV ã(m20 m20Var) {
        return (GlideRequestBuilder) super.ã(m20Var);
    }

    @Override
    public final wV ä_2(wa options) {
        return (GlideRequestBuilder) super.ä_2(options);
    }

    @Override
    public final wV æ_2() {
        return (GlideRequestBuilder) super.æ_2();
    }

    @Override
    public final wV é(m20 m20Var) {
        return (GlideRequestBuilder) super.é(m20Var);
    }

    @Override
    public final wV ê(Integer num) {
        return (GlideRequestBuilder) super.ê(num);
    }

    @Override
    public final wV ë(Object obj) {
        // Both ë and ì hand their argument to í, so an Object source and a String source take the
        // same path.
        return (GlideRequestBuilder) í(obj);
    }

    @Override
    public final wV ì(String str) {
        return (GlideRequestBuilder) í(str);
    }
}

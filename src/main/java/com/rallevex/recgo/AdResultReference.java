/*
 * Turns a three-argument function call into App.loadAdResult on the bound App, so the ad
 * placements can hold the call as a plain Function3.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.rallevex.ad.LoadAdErr;

/**
 * The bound reference App::loadAdResult that the ad placements report a failed load or show to.
 * The last constructor argument only tells the call sites apart; every one calls the same method.
 */
public final class AdResultReference extends FunctionReferenceImpl implements Function3 {
    public final int site;

    /**
     * The unused argument is dropped and site is only stored; invoke never reads it.
     */
    public AdResultReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int site) {
        super(arity, receiver, owner, name, signature, flags);
        this.site = site;
    }

    /**
     * The arguments are cast and isShow is unboxed, so a null or wrongly typed argument throws
     * here.
     */
    @Override
    public final Object invoke(Object placement, Object error, Object isShow) {
        ((App) this.receiver).loadAdResult((String) placement, (LoadAdErr) error, ((Boolean) isShow).booleanValue());
        return kotlin.Unit.INSTANCE;
    }
}

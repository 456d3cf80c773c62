/*
 * Holds three final values of type Object; the constructor stores whatever it is given without
 * checking, so every reader has to cast them.
 */
package com.rallevex.recgo;

/**
 * The settings of one app-open placement: its interval key, its interval and the probability
 * (percent) of showing an interstitial in place of the app-open ad.
 */
public final class AdConfigParams {
    public final Object key;
    public final Object interval;
    public final Object probability;

    public AdConfigParams(Object key, Object interval, Object probability) {
        this.key = key;
        this.interval = interval;
        this.probability = probability;
    }
}

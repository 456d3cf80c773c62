/*
 * Reads one flag from an AdProvider each time it is invoked, chosen by kind.
 */
package com.rallevex.recgo;

import com.rallevex.ad.AdProvider;

/**
 * kind 为 0 时返回 AdProvider 的就绪状态，其他值返回是否已缓存全屏广告。
 */
public final class AdAccessor implements Provider3 {
    public final int kind;
    public final AdProvider provider;

    public AdAccessor(AdProvider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 reports whether a fullscreen ad object is held; both values are
        // read fresh on each call.
        switch (kind) {
            case 0:
                return provider.isReady;
            default:
                return provider.cachedFullscreenAd != null;
        }
    }
}

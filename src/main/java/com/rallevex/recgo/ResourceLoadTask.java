/*
 * Wraps one of three loading jobs as a Callable, so a caller can run it on another thread and
 * collect the result. mode chooses how target and argument are cast. Mode 0 passes a byte array
 * and mode 1 a Uri to DataSourceBitmapLoader helpers; any other mode loads a Lottie composition
 * from an asset name.
 */
package com.rallevex.recgo;

import android.net.Uri;

import androidx.media3.datasource.DataSourceBitmapLoader;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public final class ResourceLoadTask implements Callable {
    public final int mode;
    public final Object target;
    public final Object argument;

    /**
     * Takes the target first and the mode second, which is not the order of the fields.
     */
    public ResourceLoadTask(Object obj, int i, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object call() {
        // mode selects the bitmap decode, the bitmap load or the Lottie asset load
        switch (this.mode) {
            case 0:
                return DataSourceBitmapLoader.À((DataSourceBitmapLoader) this.target, (byte[]) this.argument);
            case 1:
                return DataSourceBitmapLoader.Â((DataSourceBitmapLoader) this.target, (Uri) this.argument);
            default:
                LottieAnimationView lottieAnimationView = (LottieAnimationView) this.target;
                String str = (String) this.argument;
                // With cacheComposition set, the two-argument overload is used; otherwise null is
                // passed as the third argument.
                if (lottieAnimationView.cacheComposition) {
                    return LottieLoader.fromAssetSync(lottieAnimationView.getContext(), str);
                }
                return LottieLoader.fromAssetSync(lottieAnimationView.getContext(), str, null);
        }
    }
}

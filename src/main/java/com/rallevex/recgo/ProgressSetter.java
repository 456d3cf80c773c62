/*
 * Drives an export dialog's progress display from callbacks, with the type field choosing the
 * role. Type 0 receives an EncodingConfig and installs five callbacks on it, one of which is a new
 * type 1 ProgressSetter built from the same state, views and throttle objects. Any other type
 * receives a float progress and posts runnables to the dialog's tvProgress view. Instances built
 * from the same ProgressState and ThrottleTimestamp share the last animated value and the time of
 * the last throttled update.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class ProgressSetter implements ValueCallback3 {
    public final ProgressState state;
    public final ExportDialogFragment views;
    public final ThrottleTimestamp throttle;
    /**
     * 0 selects the config wiring branch; any other value selects the progress branch.
     */
    public final int type;

    public ProgressSetter(ProgressState progressState, ExportDialogFragment exportDialogFragment, ThrottleTimestamp throttleTimestamp, int i) {
        this.type = i;
        this.state = progressState;
        this.views = exportDialogFragment;
        this.throttle = throttleTimestamp;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                EncodingConfig onEncodingConfig = (EncodingConfig) obj;
                ProgressSetter onProgress = new ProgressSetter(this.state, this.views, this.throttle, 1);
                onEncodingConfig.extractor = onProgress;
                ExportDialogFragment views = this.views;
                onEncodingConfig.decoder = new ErrorCallback(0, views);
                onEncodingConfig.encoder = new ButtonStateCallback(views, 1);
                onEncodingConfig.inputFormat = new FragmentStateAction(views, 1);
                onEncodingConfig.outputFormat = new FragmentStateAction(views, 2);
                return Unit.INSTANCE;
            default:
                float floatValue = (Float) obj;
                // The difference is taken from the last animated value, because only the animated
                // path updates state.value, so small steps add up until they pass 0.01.
                float f = floatValue - this.state.value;
                if (((double) f) > 0.01) {
                    // Large jumps are animated in 10 ms steps.
                    long j = ((long) (f * 1200));
                    // Example: from 0.2 to 0.5, f is about 0.3 and j about 360, so the loop posts
                    // 36 runnables and blocks the calling thread for about 360 ms.
                    CounterRef counterRef = new CounterRef();
                    while (counterRef.value < j) {
                        ExportDialogFragment exportDialogFragment = this.views;
                        View textView = exportDialogFragment.tvProgress;
                        if (textView != null) {
                            // Every posted runnable gets the same CounterRef that the loop keeps
                            // advancing, plus the target value and the total j.
                            textView.post(new PostProgressRunnable(this.views, this.state, floatValue, counterRef, j, 0));
                            try {
                                Thread.sleep(10L);
                            } catch (InterruptedException e) {
                                // sneakyThrow rethrows the checked InterruptedException without a
                                // throws clause on invoke.
                                throw sneakyThrow(e);
                            }
                            counterRef.value += 10;
                        } else {
                            // An unset tvProgress raises the Kotlin uninitialized-property
                            // exception.
                            Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                            throw null;
                        }
                    }
                    this.state.value = floatValue;
                } else if (System.currentTimeMillis() - this.throttle.timestamp > 16) {
                    this.throttle.timestamp = System.currentTimeMillis();
                    View textView2 = this.views.tvProgress;
                    if (textView2 != null) {
                        textView2.post(new PostAlphaRunnable(this.views, floatValue, 0));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

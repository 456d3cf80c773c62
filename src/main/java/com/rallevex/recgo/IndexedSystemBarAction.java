/*
 * Switches on kind. Kind 6 toggles a view's selected state, kinds 7 and 8 report whether the given
 * Resources are in night mode, and every other kind returns Unit. target is stored, but none of
 * these kinds reads it.
 */
package com.rallevex.recgo;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

/**
 * One-argument callback shared by several screens; the kind picks what it does.
 */
@SuppressWarnings("rawtypes")
public final class IndexedSystemBarAction implements Function1<Object, Object>, ValueCallback3 {
    public final int kind;
    public final Object target;

    public IndexedSystemBarAction(int kind) {
        this(null, kind);
    }

    public IndexedSystemBarAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        // The argument's type depends on the kind: a View for 6 and Resources for 7 and 8. Any
        // other type throws ClassCastException.
        switch (this.kind) {
            case 6: {
                // A rating dialog's feedback item: each tap picks it or drops it again.
                android.view.View item = (android.view.View) arg;
                item.setSelected(!item.isSelected());
                return kotlin.Unit.INSTANCE;
            }
            // Example: uiMode 0x21 masked with UI_MODE_NIGHT_MASK (0x30) gives 0x20, which equals
            // UI_MODE_NIGHT_YES, so the result is true.
            case 7:
            case 8:
                // Onboarding's status bar (7) and navigation bar (8): dark while the system is in
                // night mode.
                return (((Resources) arg).getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                        == Configuration.UI_MODE_NIGHT_YES;
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}

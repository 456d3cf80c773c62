package com.rallevex.recgo;

import android.app.Application;

/**
 * One class for several small callbacks; kind picks the branch and target must be of the type that branch
 * casts to. 18: supplies the application's generated component.
 */
public final class ClipRangeListener {
    public final int kind;
    public final Object target;

    public ClipRangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public Object get() {
        switch (kind) {
            case 18:
                return new MultiInterfaceHolder((Application) target);
            default:
                throw new IllegalStateException("ClipRangeListener kind " + kind + " supplies nothing");
        }
    }
}

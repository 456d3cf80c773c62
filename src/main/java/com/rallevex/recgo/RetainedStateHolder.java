/*
 * Holds one CreationExtras reference, and isInvalid reports true until it is assigned.
 */
package com.rallevex.recgo;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Keeps the view-model creation extras of an activity while it is alive.
 */
public final class RetainedStateHolder {
    public CreationExtras extras;

    /** No extras are held yet. */
    public boolean isInvalid() {
        return extras == null;
    }
}

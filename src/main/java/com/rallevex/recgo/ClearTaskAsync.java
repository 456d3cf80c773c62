/*
 * Background task that sets its source ActionManager's cached value to null and returns null.
 */
package com.rallevex.recgo;

public final class ClearTaskAsync extends ResultTask {
    @Override
    public final Object doInBackground(Object[] voids) {
        this.source.cachedValue = null;
        return null;
    }

    public ClearTaskAsync(ActionManager actionManager) {
        super(actionManager);
    }
}

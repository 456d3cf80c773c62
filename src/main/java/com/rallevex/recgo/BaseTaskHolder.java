/*
 * Abstract RemoteService base that constructs its AbstractTask with argument 0.
 */
package com.rallevex.recgo;

public abstract class BaseTaskHolder extends AbstractTask implements RemoteService {
    public static final int DEFAULT_FLAGS = 0;

    protected BaseTaskHolder() {
        super(0);
    }
}

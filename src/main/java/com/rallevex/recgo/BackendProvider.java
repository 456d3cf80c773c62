/*
 * Abstract factory whose subclasses return a BackendHandle from provideHandle.
 */
package com.rallevex.recgo;

public abstract class BackendProvider {
    public abstract BackendHandle provideHandle();
}

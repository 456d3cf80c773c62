/*
 * Callback interface with a single method that receives a long and two boolean flags.
 */
package com.rallevex.recgo;

public interface SourceInfoListener
{
    void onSourceInfoRefreshed(final long p0, final boolean p1, final boolean p2);
}

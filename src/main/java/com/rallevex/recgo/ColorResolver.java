/*
 * A contract only; forceStaging applies only to the remote lookup.
 */
package com.rallevex.recgo;

import android.content.Context;

/**
 * Reports the local and the remote version of a module by name.
 */
public interface ColorResolver {
    int getLocalVersion(Context context, String name);

    int getRemoteVersion(Context context, String name, boolean forceStaging);
}

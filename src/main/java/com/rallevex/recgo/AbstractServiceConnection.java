/*
 * Abstract base that joins RequestParams with Android's ServiceConnection callbacks and adds no
 * members of its own.
 */
package com.rallevex.recgo;

import android.content.ServiceConnection;

public abstract class AbstractServiceConnection implements RequestParams, ServiceConnection {
}

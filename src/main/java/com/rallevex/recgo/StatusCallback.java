/*
 * Binder interface for reporting a status as an integer code plus name and value strings.
 */
package com.rallevex.recgo;

import android.os.IInterface;

public interface StatusCallback extends IInterface {
    void reportStatus(int code, String name, String value);
}

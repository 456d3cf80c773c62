/*
 * Marker interface extending IInterface without adding any methods.
 */
package com.rallevex.recgo;

import android.os.IInterface;

public interface BinderInterface extends IInterface {
}

/*
 * Callback with one method that receives an untyped result object.
 */
package com.rallevex.recgo;

public interface ResultListener {
    void onResult(Object object);
}

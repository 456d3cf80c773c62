/*
 * Single-method contract that receives a Bundle and a key string; what gets written is up to each
 * implementation.
 */
package com.rallevex.recgo;

import android.os.Bundle;

public interface StateWriter {
    void writeState(Bundle bundle, String key);
}

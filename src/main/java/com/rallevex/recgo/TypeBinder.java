/*
 * Pairs a Class with a factory that builds a DataRewinder for a given object.
 */
package com.rallevex.recgo;

import com.bumptech.glide.load.data.DataRewinder;

public interface TypeBinder {
    Class getType();

    DataRewinder createHandler(Object view);
}

package com.rallevex.recgo;

import androidx.core.util.Pools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Reads objects from a given file. writeTo takes no file, so the implementation fixes the target.
 */
public interface FileSerializer {

    /**
     * Reads an object from a file.
     *
     * @param input file from which the object is read
     * @return the object read from the file
     * @throws FileNotFoundException if the input file is not found
     */
    Object readFrom(File input) throws FileNotFoundException;

    /**
     * Writes data into the output file.
     *
     * @param data data to write
     * @throws IOException if there is an IO error while writing
     */
    void writeTo(Object data) throws IOException;

    /**
     * Type of object this serializer handles.
     */
    Class getDataClass();

    ListenerHolder DEFAULT_HOLDER = new ListenerHolder(27);

    /**
     * Pools.SynchronizedPool holds at most i objects and rejects a size of 0 or less. Every pool
     * shares DEFAULT_HOLDER.
     */
    static FactoryPool createPool(int i, com.bumptech.glide.util.pool.FactoryPools.Factory objectFactory) {
        Pools.SynchronizedPool pool = new Pools.SynchronizedPool(i);
        return new FactoryPool(pool, objectFactory, DEFAULT_HOLDER);
    }
}

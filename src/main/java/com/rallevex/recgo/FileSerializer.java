package com.rallevex.recgo;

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
}

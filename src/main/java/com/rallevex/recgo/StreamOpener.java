/*
 * Declares reading a File into an object of a class the implementer reports, and handing that
 * object back; either step can throw an I/O error.
 */
package com.rallevex.recgo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/** Opens a file as data of one class and closes that data again. */
public interface StreamOpener {
    Object readFrom(File file) throws FileNotFoundException;

    void writeTo(Object data) throws IOException;

    Class getDataClass();
}

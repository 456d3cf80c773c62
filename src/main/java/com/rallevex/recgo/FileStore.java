/*
 * Contract for saving a ResourceHolder against a BaseFactory and for getting a File for a
 * BaseFactory.
 */
package com.rallevex.recgo;

import java.io.File;

public interface FileStore {
    void save(BaseFactory baseFactory, ResourceHolder resourceHolder);

    File getFile(BaseFactory baseFactory);
}

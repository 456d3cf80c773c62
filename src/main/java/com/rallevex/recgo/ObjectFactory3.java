/*
 * Single-method factory that builds a FrameSource from a ModelLoaderRegistry.
 */
package com.rallevex.recgo;

public interface ObjectFactory3 {

    FrameSource createLoader(ModelLoaderRegistry loaderRegistry);
}

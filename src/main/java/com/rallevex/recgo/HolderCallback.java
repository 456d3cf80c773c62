/*
 * Declares an empty callback interface with no methods to implement.
 */
package com.rallevex.recgo;

public interface HolderCallback {}

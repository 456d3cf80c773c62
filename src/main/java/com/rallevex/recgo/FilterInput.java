/*
 * Declares only the size; how the texture or colour is read is left to implementers.
 */
package com.rallevex.recgo;

/**
 * What a GL filter pass draws from: a texture or a solid colour, with the size of the target it
 * needs.
 */
public interface FilterInput {
    int getWidth();

    int getHeight();
}

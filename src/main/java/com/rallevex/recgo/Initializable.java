/*
 * Declares a single initialize method taking no arguments and returning nothing.
 */
package com.rallevex.recgo;

public interface Initializable {
    void initialize();
}

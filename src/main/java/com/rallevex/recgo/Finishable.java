/*
 * What reuse returns is left to each implementation.
 */
package com.rallevex.recgo;

/**
 * A reader that can be rewound and reused (reuse), then cleaned up once done (finish).
 */
public interface Finishable {
    void finish();

    Object reuse();
}

/*
 * Single-method interface that exposes the Pipeline configuration of its implementer.
 */
package com.rallevex.recgo;

public interface CoroutineScope {
    Pipeline getConfig();
}

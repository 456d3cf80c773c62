/*
 * Interface that declares no methods; implementing types gain only this type.
 */
package com.rallevex.recgo;

public interface Sentinel {
}

package com.rallevex.recgo;

/**
 * Empty interface; implementing it adds no methods or behavior.
 */
public interface MarkerInterface5 {
}

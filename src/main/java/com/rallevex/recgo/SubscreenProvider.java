/*
 * ItemSource that can also return a nested ItemSource for a given index.
 */
package com.rallevex.recgo;

public interface SubscreenProvider extends ItemSource {
    ItemSource getSubscreen(int index);
}

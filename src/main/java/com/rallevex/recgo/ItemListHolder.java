/*
 * Wraps a single List reference in a final field, storing it without copying.
 */
package com.rallevex.recgo;

import java.util.List;

public final class ItemListHolder {
    public final List items;

    public ItemListHolder(List items) {
        this.items = items;
    }
}

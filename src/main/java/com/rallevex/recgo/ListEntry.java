/*
 * Collects script values in order and renders them as comma-separated text.
 */
package com.rallevex.recgo;

import java.util.ArrayList;

/**
 * A list value of the script runtime; its string form joins the items' string forms with commas.
 */
public final class ListEntry implements CacheEntry {
    public final ArrayList<CacheEntry> items = new ArrayList<>();

    public void add(CacheEntry entry) {
        items.add(entry);
    }

    @Override
    public String asString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) builder.append(',');
            CacheEntry item = items.get(i);
            // UNDEFINED and NULL_VALUE add no text but still keep their comma. For example, the
            // items a, NULL_VALUE and b give "a,,b", and an empty list gives no characters at all.
            if (item != CacheEntry.UNDEFINED && item != CacheEntry.NULL_VALUE) builder.append(item.asString());
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        // Unlike asString, this uses each item's toString inside the ArrayList's bracketed form.
        return items.toString();
    }
}

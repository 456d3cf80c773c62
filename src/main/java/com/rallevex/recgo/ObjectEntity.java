/*
 * Holds a name and an argument list. asString gives only the name, while toString appends the
 * items' own text, such as move[1, 2] for an ArrayList of two numbers.
 */
package com.rallevex.recgo;

import java.util.List;

/**
 * A statement of the script runtime: its name and its argument values, in order.
 */
public final class ObjectEntity implements CacheEntry {
    public final String name;
    public final List<CacheEntry> items;

    public ObjectEntity(String name, List<CacheEntry> items) {
        this.name = name;
        this.items = items;
    }

    @Override
    public String asString() {
        return name;
    }

    @Override
    public String toString() {
        return name + items;
    }
}

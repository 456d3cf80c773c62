/*
 * Stores an id, a level, a label and a tag set in final fields; the constructor only assigns its
 * arguments.
 */
package com.rallevex.recgo;

import java.util.Set;

public final class Descriptor {
    public final String id;
    public final int level;

    public final String label;
    public final Set tags;

    public Descriptor(String str, int i, String str2, Set set) {
        this.level = i;
        this.id = str;
        this.label = str2;
        this.tags = set;
    }

}

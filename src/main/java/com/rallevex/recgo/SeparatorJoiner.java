/*
 * Joins items into one string with a fixed separator between them, calling toString on any item
 * that is not a CharSequence; an empty list gives an empty string.
 */
package com.rallevex.recgo;

import java.util.Objects;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class SeparatorJoiner {
    public final String separator;

    public SeparatorJoiner(String str) {
        // getClass forces a NullPointerException at construction when the separator is null.
        str.getClass();
        this.separator = str;
    }

    public final void appendTo(StringBuilder sb, Iterator<?> it) {
        try {
            if (it.hasNext()) {
                Object next = it.next();
                // A null item throws NullPointerException, and by then the builder may already
                // hold earlier items.
                Objects.requireNonNull(next);
                ((Appendable) sb).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                while (it.hasNext()) {
                    ((Appendable) sb).append((CharSequence) this.separator);
                    Object next2 = it.next();
                    Objects.requireNonNull(next2);
                    ((Appendable) sb).append(next2 instanceof CharSequence ? (CharSequence) next2 : next2.toString());
                }
            }
        } catch (IOException e) {
            // StringBuilder's append never throws IOException, so reaching this path is treated as
            // impossible.
            throw new AssertionError(e);
        }
    }

    public final String join(List<?> list) {
        Iterator<?> it = list.iterator();
        StringBuilder sb = new StringBuilder();
        appendTo(sb, it);
        return sb.toString();
    }
}

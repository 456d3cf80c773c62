/*
 * Map entry that is also a node of a balanced tree and of a circular doubly linked list. parent,
 * left and right link the tree, and height holds the subtree height, starting at 1 for a new
 * entry. next and prev thread the entries into a ring that starts and ends at a header node.
 * Equality and hash follow the Map.Entry contract on key and value.
 */
package com.rallevex.recgo;

import java.util.Map;

public final class TreeNode implements Map.Entry {

    public TreeNode parent;
    public TreeNode left;
    public TreeNode right;
    public TreeNode next;
    public TreeNode prev;

    public final Object key;
    public Object value;
    public int height;

    public final boolean allowsNull;

    /** Create the header entry */
    public TreeNode(boolean allowsNull) {
        this.key = null;
        this.allowsNull = allowsNull;
        // The header links to itself, so an empty ring has header.next == header.
        next = prev = this;
    }

    /** Create a regular entry */
    public TreeNode(boolean allowsNull, TreeNode parent, Object key,
             TreeNode next, TreeNode prev) {
        this.parent = parent;
        this.key = key;
        this.allowsNull = allowsNull;
        this.height = 1;
        this.next = next;
        this.prev = prev;
        // Splices itself between prev and next, so those two neighbors must already be linked to
        // each other.
        prev.next = this;
        next.prev = this;
    }

    @Override public final boolean equals(Object o) {
        if (o instanceof Map.Entry) {
            Map.Entry e = (Map.Entry) o;
            return (key == null ? e.getKey() == null : key.equals(e.getKey()))
                    && (value == null ? e.getValue() == null : value.equals(e.getValue()));
        }
        return false;
    }

    @Override public final Object getKey() {
        return key;
    }

    @Override public final Object getValue() {
        return value;
    }

    @Override public final int hashCode() {
        return (key == null ? 0 : key.hashCode())
                ^ (value == null ? 0 : value.hashCode());
    }

    @Override public final Object setValue(Object value) {
        // Null values are rejected only when allowsNull is false; the previous value is returned.
        if (value == null && !allowsNull) {
            throw new NullPointerException("value == null");
        }
        Object oldValue = this.value;
        this.value = value;
        return oldValue;
    }

    @Override public final String toString() {
        return key + "=" + value;
    }
}

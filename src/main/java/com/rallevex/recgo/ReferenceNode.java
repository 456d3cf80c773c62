/*
 * Circular doubly linked list node holding one key and its values; a new node points to itself
 * both ways.
 */
package com.rallevex.recgo;

import java.util.ArrayList;

public final class ReferenceNode {
    public final Object key;
    public ArrayList values;
    public ReferenceNode next = this;
    public ReferenceNode prev = this;

    public ReferenceNode(KeyContract key) {
        this.key = key;
    }
}

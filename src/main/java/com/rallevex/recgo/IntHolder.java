/*
 * Node of the coroutines lock-free linked list that carries one fixed int.
 */
package com.rallevex.recgo;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public final class IntHolder extends LockFreeLinkedListNode {
    public final int value;
    public IntHolder(int i) {
        this.value = i;
    }
}

/*
 * Fail-fast iterator over a map's linked entry list, serving two map types chosen by constructor:
 * LinkedMapCore with LinkedNode entries, or FlagHolder with TreeNode entries. Iteration starts at
 * header.next and stops on reaching the header again. It records modCount at the start and throws
 * ConcurrentModificationException if the map changes other than through this iterator's remove.
 */
package com.rallevex.recgo;

import java.util.AbstractMap;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public abstract class LinkedMapIterator implements Iterator {
    public final int kind;
    public final AbstractMap map;
    public Map.Entry nextEntry;
    public Map.Entry lastReturned;
    public int expectedModCount;

    public LinkedMapIterator(LinkedMapCore core) {
        this.kind = 0;
        this.map = core;
        // The header is a sentinel: its next is the first entry, or the header itself when the map
        // is empty, which makes hasNext false at once.
        this.nextEntry = core.header.next;
        this.lastReturned = null;
        this.expectedModCount = core.modCount;
    }

    public LinkedMapIterator(FlagHolder map) {
        this.kind = 1;
        this.map = map;
        this.nextEntry = map.header.next;
        this.lastReturned = null;
        this.expectedModCount = map.modCount;
    }

    @Override public final boolean hasNext() {
        if (kind == 0) return (LinkedNode) nextEntry != ((LinkedMapCore) map).header;
        return (TreeNode) nextEntry != ((FlagHolder) map).header;
    }

    @Override public Object next() {
        if (kind == 0) return nextNode();
        return nextTreeNode();
    }

    @Override public final void remove() {
        if (kind == 0) {
            LinkedMapCore core = (LinkedMapCore) map;
            LinkedNode entry = (LinkedNode) lastReturned;
            // remove needs a preceding next, and may run only once for each next call.
            if (entry == null) throw new IllegalStateException();
            core.removeNode(entry, true);
            lastReturned = null;
            // Refreshing the expected count after its own removal keeps the next call from
            // reporting a modification.
            expectedModCount = core.modCount;
        } else {
            FlagHolder map = (FlagHolder) this.map;
            TreeNode entry = (TreeNode) lastReturned;
            if (entry == null) throw new IllegalStateException();
            map.removeNode(entry, true);
            lastReturned = null;
            expectedModCount = map.modCount;
        }
    }

    public LinkedNode nextNode() {
        LinkedNode entry = (LinkedNode) nextEntry;
        LinkedMapCore map = (LinkedMapCore) this.map;
        // The end check comes first, so calling next past the end throws NoSuchElementException
        // even when the map has changed.
        if (entry == map.header) throw new NoSuchElementException();
        if (map.modCount != expectedModCount) throw new ConcurrentModificationException();
        // The iterator advances before returning, so removing the returned entry does not lose the
        // iteration's place.
        nextEntry = entry.next;
        lastReturned = entry;
        return entry;
    }

    public TreeNode nextTreeNode() {
        TreeNode entry = (TreeNode) nextEntry;
        FlagHolder map = (FlagHolder) this.map;
        if (entry == map.header) throw new NoSuchElementException();
        if (map.modCount != expectedModCount) throw new ConcurrentModificationException();
        nextEntry = entry.next;
        lastReturned = entry;
        return entry;
    }
}

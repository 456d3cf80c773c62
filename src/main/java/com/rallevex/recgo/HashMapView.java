/*
 * Set view over a FlagHolder map whose entries are TreeNode objects. Kind 0 acts as the entry set,
 * holding Map.Entry items matched by both key and value; any other kind acts as the key set. Every
 * operation reads or changes the backing map directly, so changes through the view appear in the
 * map and the other way round. size and clear behave the same for both kinds.
 */
package com.rallevex.recgo;

import java.util.Objects;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class HashMapView extends AbstractSet {
    /**
     * 0 selects entry-set behaviour; any other value selects key-set behaviour.
     */
    public final int kind;
    public final FlagHolder map;

    public HashMapView(FlagHolder flagHolder, int kind) {
        this.kind = kind;
        this.map = flagHolder;
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            default: {
                this.map.clear();
                return;
            }
            case 0: {
                this.map.clear();
                return;
            }
        }
    }

    @Override
    public final boolean contains(Object object) {
        switch (this.kind) {
            default: {
                // Key-set membership is whatever the map's containsKey reports.
                return this.map.containsKey(object);
            }
            // Entry-set membership: the key must be found and the stored value must equal the
            // entry's value. Objects.equals counts two nulls as equal, so an entry mapping to null
            // matches a stored null.
            case 0: 
        }
        if (object instanceof Map.Entry) {
            TreeNode treeNode;
            Map.Entry entry = (Map.Entry)object;
            Object key = entry.getKey();
            // A null key, or one whose type the map cannot compare, counts as absent instead of
            // throwing.
            if (key != null) {
                try {
                    treeNode = this.map.findNode(key, false);
                }
                catch (ClassCastException classCastException) {
                    treeNode = null;
                }
            } else {
                treeNode = null;
            }
            if (treeNode != null && Objects.equals(treeNode.value, entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            default: {
                // Non-zero kinds hand the iterator 1 and kind 0 hands it 0, so the same iterator
                // class serves both views.
                return new EntryIterator(this.map, 1);
            }
            case 0: 
        }
        return new EntryIterator(this.map, 0);
    }

    @Override
    public final boolean remove(Object object) {
        switch (this.kind) {
            // Key-set removal returns true only when a node for the key existed and was removed. A
            // null key returns false without a lookup.
            default: {
                TreeNode treeNode = null;
                if (object != null) {
                    try {
                        treeNode = this.map.findNode(object, false);
                    }
                    catch (ClassCastException classCastException) {
                        // a key of an incomparable type is simply absent
                    }
                }
                if (treeNode != null) {
                    this.map.removeNode(treeNode, true);
                }
                if (treeNode == null) break;
                return true;
            }
            case 0: {
                // Entry-set removal needs both the key and the value to match. For a map holding
                // a=1, removing a=2 leaves the map unchanged and returns false. Objects that are
                // not Map.Entry also return false.
                if (object instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry)object;
                    Object key = entry.getKey();
                    FlagHolder flagHolder = this.map;
                    TreeNode foundNode;
                    if (key != null) {
                        try {
                            foundNode = flagHolder.findNode(key, false);
                        }
                        catch (ClassCastException classCastException) {
                            foundNode = null;
                        }
                    } else {
                        foundNode = null;
                    }
                    TreeNode matchingNode = null;
                    if (foundNode != null && Objects.equals(foundNode.value, entry.getValue())) {
                        matchingNode = foundNode;
                    }
                    if (matchingNode == null) break;
                    flagHolder.removeNode(matchingNode, true);
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final int size() {
        switch (this.kind) {
            default: {
                break;
            }
            case 0: {}
        }
        // Both kinds report the backing map's size field, since each entry contributes exactly one
        // key.
        return this.map.size;
    }
}

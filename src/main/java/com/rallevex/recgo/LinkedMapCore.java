/*
 * Maps keys to values through a hash table of AVL trees. findOrInsert hashes a key to a bucket and
 * then searches or grows that bucket's tree in comparator order, and get, containsKey, put and
 * remove all go through it. Each node also carries prev and next links in an insertion-order list
 * that runs through the header sentinel, and removeNode and clear unlink them. Every structural
 * change bumps modCount. Inserts may double the table and split each bucket's tree in two, and
 * removals rebalance upward from the removed node's parent.
 */
package com.rallevex.recgo;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Set;

/**
 * A hash map whose buckets are AVL trees ordered by a comparator. Every node is also
 * linked into a list in insertion order, headed by {@link #header}.
 */
public final class LinkedMapCore extends AbstractMap implements Serializable {

    // Constants ====================================================================================

    public static final NaturalOrderComparator NATURAL_ORDER = new NaturalOrderComparator(2);

    private static final int DEFAULT_CAPACITY = 16;
    /**
     * (16 / 4) * 3 = 12. The resize test compares the size before each insertion with this value,
     * so the 14th insertion into a fresh map (old size 13 > 12) doubles the table.
     */
    private static final int DEFAULT_THRESHOLD = (DEFAULT_CAPACITY / 4) * 3;

    // Fields =======================================================================================

    public LinkedNode[] table = new LinkedNode[DEFAULT_CAPACITY];
    /**
     * Kept at three quarters of the table length and recomputed after each resize.
     */
    public int threshold = DEFAULT_THRESHOLD;

    public int modCount = 0;
    public int size = 0;

    /**
     * The only constructor sets NATURAL_ORDER, and findOrInsert checks for that exact instance so
     * it can call compareTo directly.
     */
    public final Comparator comparator;
    /**
     * Sentinel of the circular insertion-order list: walks end on reaching it again, and clear
     * leaves its next and prev pointing at itself.
     */
    public final LinkedNode header = new LinkedNode();

    public LinkedMapView keySetView;
    public LinkedMapView entrySetView;

    // Public constructor ===========================================================================

    @SuppressWarnings("unchecked") // If a key does not implement Comparable, inserting it will fail anyway
    public LinkedMapCore() {

        comparator = (Comparator) NATURAL_ORDER;
    }

    // Public methods ===============================================================================

    @Override
    public void clear() {

        // Nulling the bucket roots detaches every tree at once; only the list links have to be
        // broken node by node.
        Arrays.fill(table, null);

        //Destroy all links
        for (LinkedNode node = header.next; node != header;) {

            // The successor is read before this node's links are nulled, or the walk could not go
            // on.
            LinkedNode next = node.next;

            node.prev = null;
            node.next = null;

            node = next;
        }
        header.next = header.prev = header;

        size = 0;
        modCount++;
    }

    @Override
    public boolean containsKey(Object key) {

        LinkedNode node = null;
        // Null keys are never present, and put rejects them with NullPointerException.
        if (key != null) {
            try {
                node = findOrInsert(key, false);
            } catch (ClassCastException e) {
                //A key that cannot be compared is never present
            }
        }
        return node != null;
    }

    @Override
    public Set entrySet() {

        LinkedMapView view = entrySetView;
        if (view != null) return view;
        //Kind 0 views the entries
        return entrySetView = new LinkedMapView(this, 0);
    }

    @Override
    public Object get(Object key) {

        LinkedNode node = null;
        if (key != null) {
            try {
                node = findOrInsert(key, false);
            } catch (ClassCastException e) {
                //A key that cannot be compared is never present
            }
        }
        return node != null ? node.value : null;
    }

    @Override
    public Set keySet() {

        LinkedMapView view = keySetView;
        if (view != null) return view;
        //Kind 1 views the keys
        return keySetView = new LinkedMapView(this, 1);
    }

    @Override
    public Object put(Object key, Object value) {

        if (key != null) {

            // An equal existing key returns its node, so its value is replaced and the old one
            // returned; a new key gets a freshly inserted node.
            LinkedNode node = findOrInsert(key, true);

            Object oldValue = node.value;
            node.value = value;

            return oldValue;
        }

        throw new NullPointerException("key == null");
    }

    @Override
    public Object remove(Object key) {

        LinkedNode node = null;
        if (key != null) {
            try {
                node = findOrInsert(key, false);
            } catch (ClassCastException e) {
                //A key that cannot be compared is never present
            }
        }
        // removeNode unlinks the node but leaves its value field, so the removed value is still
        // returned.
        if (node != null) removeNode(node, true);
        return node != null ? node.value : null;
    }

    @Override
    public int size() {

        return size;
    }

    // Tree methods =================================================================================

    public final LinkedNode findOrInsert(Object key, boolean insert) {

        // Searches the key's bucket tree and returns the node whose key compares equal. If none
        // matches it returns null, or, with insert set, adds a new node where the search ended,
        // rebalances, counts it and may double the table.
        LinkedNode hashTable[] = table;
        int capacity = hashTable.length;
        // hashKey remixes the hash code so that its high bits reach the low bits used for the
        // bucket index.
        int hash     = hashKey(key.hashCode());
        // Masking needs a power-of-two capacity, which holds because the table starts at 16 and
        // only doubles; e.g. hash 0x35 with capacity 16 gives index 5.
        int index    = index(hash, capacity);

        //Navigate the subtree at the specified index to find this item
        //Remember the parent node and which side we followed to it

        LinkedNode node = hashTable[index];
        LinkedNode newNode;

        Comparable k = null;

        int compare = 0;

        if (node != null) {

            if (comparator == NATURAL_ORDER) {

                // A key that is not Comparable throws ClassCastException here, which get,
                // containsKey and remove catch.
                k = (Comparable) key;
            }

            while(true) {

                LinkedNode child;
                Object key2 = node.key;

                //noinspection unchecked
                compare = k != null ? k.compareTo(key2) : comparator.compare(key, key2);

                // Only the comparison decides a match. Hashes inside a bucket are never compared,
                // so the tree is ordered by key alone.
                if (compare == 0) {

                    //This node has the same value (according to .compareTo/.equals())
                    return node;

                } else if (compare < 0) {

                    //Move to the left sub-node, if possible
                    if ((child = node.left) == null) {

                        break;

                    } else {

                        node = child;
                    }

                } else {

                    //Move to the right sub-node, if possible
                    if ((child = node.right) == null) {

                        break;

                    } else {

                        node = child;
                    }
                }
            }
        }

        // Lookups stop here without changing size or modCount.
        if (!insert) return null;

        //Create and insert the new node

        LinkedNode linksHead = header; //Header element holding the insertion-order links
        LinkedNode linksTail = linksHead.prev;

        // node is the last node visited, which becomes the new node's parent, and compare tells
        // which side the new node goes on.
        if (node == null) {

            // In an empty bucket no compareTo ran, so a non-Comparable key is rejected explicitly
            // before it can be stored.
            if (comparator == NATURAL_ORDER && !(key instanceof Comparable)) {

                throw new ClassCastException(key.getClass().getName() + " is not Comparable");
            }

            // node is null here, so the new node has no parent and becomes the bucket's root.
            newNode = new LinkedNode(node, key, hash, linksHead, linksTail);

            hashTable[index] = newNode;

        } else {

            newNode = new LinkedNode(node, key, hash, linksHead, linksTail);

            if (compare < 0) {

                node.left = newNode;

            } else {

                node.right = newNode;
            }

            // Heights are fixed from the parent upward; on insertion this stops after one rotation
            // or once a subtree's height is unchanged.
            rebalance(node, true);
        }

        //Increment size and resize if necessary
        if (size++ > threshold) {

            //Create the new hash table
            int newCapacity = capacity * 2;
            // Resizing runs after the new node is in place and size already counts it.
            LinkedNode newHashTable[] = new LinkedNode[newCapacity];

            //We need 2 reusable builders to collect the two halves of each subtree being split.
            ByteReaderTree deathRow = new ByteReaderTree();
            // Each old bucket splits into nodes whose hash lacks the old-capacity bit, which stay
            // at index i, and nodes that have it, which move to i + capacity. These two builders
            // collect those halves and are reset for each bucket.
            ByteReaderTree newRow = new ByteReaderTree();

            //Iterate the old hash table and split each subtree in 2 along the new size bit, and
            //insert each subtree into the new hash table.
            for (int i = 0; i < capacity; i++) {

                LinkedNode subTree = hashTable[i];

                if (subTree != null) {

                    //Walk the subtree in order, counting the nodes that stay and the nodes that move
                    LinkedNode stackTop = null;
                    for (LinkedNode n = subTree; n != null; n = n.left) {

                        // The parent field serves as an explicit stack for an in-order walk down
                        // left chains.
                        n.parent = stackTop;
                        stackTop = n;
                    }

                    int newSize0 = 0, newSize1 = 0;

                    while (stackTop != null) {

                        LinkedNode deathRowNode = stackTop;
                        stackTop = deathRowNode.parent;
                        // Each popped node gets a null parent, so after this pass no node in the
                        // bucket has a parent and only left and right links remain.
                        deathRowNode.parent = null;

                        for (LinkedNode n = deathRowNode.right; n != null; n = n.left) {

                            n.parent = stackTop;
                            stackTop = n;
                        }

                        // e.g. with capacity 16, hash 0x35 has bit 16 set and moves from bucket 5
                        // to 21, while hash 0x25 stays in bucket 5.
                        if ((deathRowNode.hash & capacity) == 0) {

                            newSize0++;

                        } else {

                            newSize1++;
                        }
                    }

                    //Reset the reusable builders
                    deathRow.leavesToSkip = Integer.highestOneBit(newSize0) * 2 - 1 - newSize0;
                    deathRow.leavesSkipped = 0;
                    deathRow.nodeCount = 0;
                    deathRow.buffer = null;
                    // highestOneBit(n) * 2 - 1 - n is how far n falls short of the next size of
                    // the form 2^k - 1. For example n = 5 gives 4 * 2 - 1 - 5 = 2; n = 0 gives -1,
                    // but an empty half's result is never read.
                    newRow.leavesToSkip = Integer.highestOneBit(newSize1) * 2 - 1 - newSize1;
                    newRow.leavesSkipped = 0;
                    newRow.nodeCount = 0;
                    newRow.buffer = null;

                    //Walk the subtree in order again and hand each node to the builder of its half
                    stackTop = null;
                    // The stack is rebuilt the same way, because the first pass cleared every
                    // parent link.
                    for (LinkedNode n = subTree; n != null; n = n.left) {

                        n.parent = stackTop;
                        stackTop = n;
                    }

                    while (stackTop != null) {

                        LinkedNode deathRowNode = stackTop;
                        stackTop = deathRowNode.parent;
                        deathRowNode.parent = null;

                        // The right chain is pushed before the node goes to a builder, so the walk
                        // no longer depends on the node's links after handover.
                        for (LinkedNode n = deathRowNode.right; n != null; n = n.left) {

                            n.parent = stackTop;
                            stackTop = n;
                        }

                        if ((deathRowNode.hash & capacity) == 0) {

                            deathRow.insert(deathRowNode);

                        } else {

                            newRow.insert(deathRowNode);
                        }
                    }

                    //Take the roots of each new subtree
                    LinkedNode out0 = null;
                    LinkedNode out1 = null;

                    if (newSize0 > 0) {

                        out0 = (LinkedNode) deathRow.buffer;

                        // A built root must have no parent; otherwise the half was not built into
                        // one tree.
                        if (out0.parent != null) throw new IllegalStateException();
                    }

                    if (newSize1 > 0) {

                        out1 = (LinkedNode) newRow.buffer;

                        if (out1.parent != null) throw new IllegalStateException();
                    }

                    //Add the new subtrees to the new hash table
                    newHashTable[i] = out0;
                    // An empty half leaves its slot null; old bucket i only ever feeds slots i and
                    // i + capacity.
                    newHashTable[i + capacity] = out1;
                }
            }

            //Replace old hash table with new one
            table = newHashTable;
            // Three quarters of the new length, e.g. 32 / 2 + 32 / 4 = 24.
            threshold = newCapacity / 2 + (newCapacity / 4);
        }

        // Counted only when a node was added, since a found match returned earlier.
        modCount++;
        return newNode;
    }

    public final void rebalance(LinkedNode deepest, boolean insertion) {

        // Walks from the given node toward the root, recomputing heights. Balance is left height
        // minus right height, with a missing child counting as 0, and a balance of ±2 is fixed by
        // rotations.
        LinkedNode node = deepest;

        while (node != null) {

            LinkedNode left = node.left;
            LinkedNode right = node.right;

            int leftHeight = left == null ? 0 : left.height;
            int rightHeight = right == null ? 0 : right.height;
            int balance = leftHeight - rightHeight;
            int newHeight;

            if (balance == -2) {

                LinkedNode rightLeft		= right.left;
                LinkedNode rightRight		= right.right;

                int rightRightHeight		= rightRight == null ? 0 : rightRight.height;
                int rightLeftHeight			= rightLeft == null ? 0 : rightLeft.height;
                int rightBalance			= rightLeftHeight - rightRightHeight;

                //Re-balance the right subtree (Double rotation AVL)
                if (rightBalance != -1 && (rightBalance != 0 || insertion)) {

                    // Reached when the right child leans left (rightBalance 1), or is level during
                    // an insertion; a right-leaning child needs only the single rotation of node.
                    rotateRight(right);
                }

                //Rotate top node left
                rotateLeft(node);

                //Bail for insertions
                if (insertion) return;

            } else if (balance == 2) {

                LinkedNode leftLeft 		= left.left;
                LinkedNode leftRight		= left.right;

                int leftRightHeight 		= leftRight == null ? 0 : leftRight.height;

                int leftLeftHeight 			= leftLeft == null ? 0 : leftLeft.height;
                int leftBalance				= leftLeftHeight - leftRightHeight;

                //Re-balance the left subtree (Double rotation AVL)
                if (leftBalance != 1 && (leftBalance != 0 || insertion)) {

                    // Mirror case: a right-leaning left child, or a level one during insertion, is
                    // first rotated left.
                    rotateLeft(left);
                }

                //Rotate top node right
                rotateRight(node);

                //Bail for insertions
                if (insertion) return;

            } else if (balance == 0) {

                // A level node after insertion means the added height was absorbed, so ancestors
                // need no change. A rotation during insertion likewise restores the subtree's
                // earlier height.
                newHeight = leftHeight + 1;

                node.height = newHeight;

                //Bail for insertions
                if (insertion) return;

            } else {

                // After a deletion, a node leaning by one has kept its height, so the walk stops;
                // on insertion this subtree grew and the walk goes on.
                newHeight = Math.max(leftHeight, rightHeight) + 1;

                node.height = newHeight;

                //Bail for deletions
                if (!insertion) return;
            }

            // After a rotation node.parent is the subtree's new root, so a deletion continues from
            // there.
            node = node.parent;
        }
    }

    public final void removeNode(LinkedNode self, boolean dead) {

        //Remove the links for the element
        if (dead) {

            // Only a dead node leaves the insertion-order list; a replacement moved within the
            // tree keeps its place in that list.
            LinkedNode prev = self.prev;
            LinkedNode next = self.next;

            prev.next = next;
            next.prev = prev;

            self.prev = self.next = null;
        }

        //Now remove the node from the tree structure
        LinkedNode replacement;
        LinkedNode left = self.left;
        LinkedNode right = self.right;
        LinkedNode parent = self.parent;

        if (left != null && right != null) {

            // The replacement comes from the taller side, either the rightmost node of the left
            // subtree or the leftmost of the right, so key order is kept and the taller side
            // shrinks.
            if (left.height > right.height) {

                LinkedNode leftRight = left.right;

                replacement = left;

                while(true) {

                    if (leftRight == null) {

                        break;

                    } else {

                        left = leftRight;
                        replacement = left;

                        leftRight = left.right;
                    }
                }

            } else {

                LinkedNode rightLeft = right.left;

                replacement = right;

                while (true) {

                    if (rightLeft == null) {

                        break;

                    } else {

                        right = rightLeft;
                        replacement = right;

                        rightLeft = right.left;
                    }
                }
            }

            //Detach the replacement from the tree, keeping its insertion-order links
            removeNode(replacement, false);

            // The recursive call has already decremented size, bumped modCount and rebalanced,
            // possibly with rotations, so self's children are read again here.
            int leftHeight = 0;
            left = self.left;

            if (left != null) {

                leftHeight = left.height;
                replacement.left = left;
                left.parent = replacement;
                self.left = null;
            }

            int rightHeight = 0;
            right = self.right;

            if (right != null) {

                rightHeight = right.height;
                replacement.right = right;
                right.parent = replacement;
                self.right = null;
            }

            replacement.height = Math.max(leftHeight, rightHeight) + 1;
            replaceInParent(self, replacement);
            // Returning here keeps size and modCount from changing a second time for this removal.
            return;

        } else if (left != null) {

            replacement = left;
            replaceInParent(self, replacement);
            self.left = null;

        } else if (right != null) {

            replacement = right;
            replaceInParent(self, replacement);
            self.right = null;

        } else {

            replacement = null;
            replaceInParent(self, replacement);
        }

        // parent was read before replaceInParent cleared it; a null parent means self was a bucket
        // root, and the loop does nothing.
        rebalance(parent, false);

        size--;
        modCount++;
    }

    public final void replaceInParent(LinkedNode self, LinkedNode replacement) {

        // A node with no parent is a bucket root, so its table slot is found again from its stored
        // hash.
        LinkedNode parent = self.parent;
        self.parent = null;

        if (replacement != null) replacement.parent = parent;

        if (parent != null) {

            if (parent.left == self) {

                parent.left = replacement;

            } else {

                parent.right = replacement;
            }

        } else {

            table[index(self.hash, table.length)] = replacement;
        }
    }

    public final void rotateLeft(LinkedNode self) {

        // Lifts the right child into self's place, with its former left subtree becoming self's
        // right, then recomputes heights with self first. e.g. self with no left child and a right
        // child of height 2 that has only a right child of height 1 ends with self at 1 and the
        // new root at 2.
        LinkedNode left = self.left;
        LinkedNode right = self.right;
        LinkedNode rightLeft = right.left;
        LinkedNode rightRight = right.right;

        self.right = rightLeft;

        if (rightLeft != null) rightLeft.parent = self;

        replaceInParent(self, right);

        right.left = self;
        self.parent = right;

        int leftHeight = left == null ? 0 : left.height;
        int rightLeftHeight = rightLeft == null ? 0 : rightLeft.height;

        self.height = Math.max(leftHeight, rightLeftHeight) + 1;
        int rightRightHeight = rightRight == null ? 0 : rightRight.height;
        right.height = Math.max(self.height, rightRightHeight) + 1;
    }

    public final void rotateRight(LinkedNode self) {

        // Mirror of rotateLeft: the left child takes self's place, and its former right subtree
        // becomes self's left.
        LinkedNode left = self.left;
        LinkedNode right = self.right;
        LinkedNode leftLeft = left.left;
        LinkedNode leftRight = left.right;

        self.left = leftRight;

        if (leftRight != null) leftRight.parent = self;

        replaceInParent(self, left);

        left.right = self;
        self.parent = left;

        int leftLeftHeight = leftLeft == null ? 0 : leftLeft.height;
        int leftRightHeight = leftRight == null ? 0 : leftRight.height;

        self.height = Math.max(leftRightHeight, right == null ? 0 : right.height) + 1;
        left.height = Math.max(leftLeftHeight, self.height) + 1;
    }


    private int hashKey(int key) {

        // Folds higher bits into the low bits, because index keeps only the low bits.
        key ^= (key >>> 20) ^ (key >>> 12);
        return key ^ (key >>> 7) ^ (key >>> 4);
    }

    private int index(int hash, int capacity) {
        // e.g. capacity 16 keeps the low four bits of the hash.
        return hash & (capacity - 1);
    }
}

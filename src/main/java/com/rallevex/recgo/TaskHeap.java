/*
 * Array-backed binary min-heap of HeapNode objects, ordered by their compareTo. Each node stores
 * its own slot in index and the heap holding it. swap keeps index in step, so remove can find a
 * node without searching. The size is a volatile field changed through an atomic field updater.
 * Only remove synchronizes on the heap; the other methods take no lock.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class TaskHeap {
   /**
    * Every read and write of the size goes through this updater; the name string must match the
    * volatile field below.
    */
   public static final AtomicIntegerFieldUpdater sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(TaskHeap.class, "_size$volatile");
   private volatile int _size$volatile;
   public HeapNode[] heap;

   /**
    * Nodes are appended at the end and sifted up. The array starts with 4 slots and doubles when
    * full, so the fifth insert grows it from 4 to 8.
    */
   public final void insert(HeapNode node) {
      node.setHolder((TimedBase)this);
      HeapNode[] nodes = this.heap;
      if (nodes == null) {
         nodes = new HeapNode[4];
         this.heap = nodes;
      } else if (sizeUpdater.get(this) >= nodes.length) {
         Object[] grown = Arrays.copyOf(nodes, sizeUpdater.get(this) * 2);
         Intrinsics.checkNotNullExpressionValue(grown, "copyOf(...)");
         nodes = (HeapNode[])grown;
         this.heap = nodes;
      }

      int size = sizeUpdater.get(this);
      sizeUpdater.set(this, size + 1);
      nodes[size] = node;
      node.index = size;
      this.siftUp(size);
   }

   public final void remove(HeapNode node) {
      synchronized(this) {
         // A node whose holder is null has already been removed and is skipped.
         if (node.getHolder() != null) {
            this.removeAt(node.index);
         }
      }
   }

   /**
    * The size drops first, so the old last slot sits at the new size. The target is swapped with
    * it and the moved node is sifted up if it beats its parent, otherwise down. Removing the last
    * slot itself skips the move. Example: with size 5, removeAt(1) sets size 4, swaps slots 1 and
    * 4, re-sifts slot 1, and returns the node now in slot 4.
    */
   public final HeapNode removeAt(int index) {
      HeapNode[] nodes = this.heap;
      Intrinsics.checkNotNull(nodes);
      sizeUpdater.set(this, sizeUpdater.get(this) - 1);
      if (index < sizeUpdater.get(this)) {
         this.swap(index, sizeUpdater.get(this));
         int parent = (index - 1) / 2;
         boolean movedUp = false;
         if (index > 0) {
            HeapNode node = nodes[index];
            Intrinsics.checkNotNull(node);
            HeapNode parentNode = nodes[parent];
            Intrinsics.checkNotNull(parentNode);
            if (node.compareTo(parentNode) < 0) {
               this.swap(index, parent);
               this.siftUp(parent);
               movedUp = true;
            }
         }

         if (!movedUp) {
            // Sift the moved node down towards the leaves
            while(true) {
               int left = index * 2 + 1;
               if (left >= sizeUpdater.get(this)) {
                  break;
               }

               HeapNode[] current = this.heap;
               Intrinsics.checkNotNull(current);
               int child = index * 2 + 2;
               if (child < sizeUpdater.get(this)) {
                  HeapNode rightNode = current[child];
                  Intrinsics.checkNotNull(rightNode);
                  HeapNode leftNode = current[left];
                  Intrinsics.checkNotNull(leftNode);
                  // Picks the smaller child; on a tie the left child wins.
                  if (rightNode.compareTo(leftNode) >= 0) {
                     child = left;
                  }
               } else {
                  child = left;
               }

               HeapNode node = current[index];
               Intrinsics.checkNotNull(node);
               HeapNode childNode = current[child];
               Intrinsics.checkNotNull(childNode);
               if (node.compareTo(childNode) <= 0) {
                  break;
               }

               this.swap(index, child);
               index = child;
            }
         }
      }

      // The removed node now sits in the vacated slot, which is cleared. Its null holder and index
      // −1 are what remove checks.
      HeapNode removed = nodes[sizeUpdater.get(this)];
      Intrinsics.checkNotNull(removed);
      removed.setHolder((TimedBase)null);
      removed.index = -1;
      nodes[sizeUpdater.get(this)] = null;
      return removed;
   }

   public final void siftUp(int index) {
      int parent;
      // Moves the node up while its parent compares greater; equal keys stay put.
      for (; index > 0; index = parent) {
         HeapNode[] nodes = this.heap;
         Intrinsics.checkNotNull(nodes);
         parent = (index - 1) / 2;
         Comparable parentNode = nodes[parent];
         Intrinsics.checkNotNull(parentNode);
         HeapNode node = nodes[index];
         Intrinsics.checkNotNull(node);
         if (parentNode.compareTo(node) <= 0) {
            break;
         }

         this.swap(index, parent);
      }
   }

   /**
    * Both index fields are updated along with the slots, keeping each node's index equal to its
    * position.
    */
   public final void swap(int first, int second) {
      HeapNode[] nodes = this.heap;
      Intrinsics.checkNotNull(nodes);
      HeapNode secondNode = nodes[second];
      Intrinsics.checkNotNull(secondNode);
      HeapNode firstNode = nodes[first];
      Intrinsics.checkNotNull(firstNode);
      nodes[first] = secondNode;
      nodes[second] = firstNode;
      secondNode.index = first;
      firstNode.index = second;
   }
}

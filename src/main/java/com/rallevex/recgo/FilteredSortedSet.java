/*
 * Presents a sorted view of a backing set that shows only the elements passing a predicate. Range
 * views wrap the matching range of the backing set with the same predicate, and the comparator
 * comes from the backing set. first and last search for the nearest matching element.
 */
package com.rallevex.recgo;

import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;

public final class FilteredSortedSet extends FilteredSet implements SortedSet {
   public FilteredSortedSet(Set set, Predicate2 predicate) {
      super(set, predicate);
   }

   @Override
   public final Comparator comparator() {
      return ((SortedSet)this.set).comparator();
   }

   @Override
   public final SortedSet subSet(Object fromElement, Object toElement) {
      return new FilteredSortedSet(((SortedSet)this.set).subSet(fromElement, toElement), this.predicate);
   }

   @Override
   public final SortedSet headSet(Object toElement) {
      return new FilteredSortedSet(((SortedSet)this.set).headSet(toElement), this.predicate);
   }

   @Override
   public final SortedSet tailSet(Object fromElement) {
      return new FilteredSortedSet(((SortedSet)this.set).tailSet(fromElement), this.predicate);
   }

   @Override
   public final Object first() {
      Iterator iterator = this.set.iterator();
      // getClass serves only as a null check on the iterator and on the predicate.
      iterator.getClass();
      Predicate2 predicate = this.predicate;
      predicate.getClass();

      Object element;
      do {
         if (!iterator.hasNext()) {
            throw new NoSuchElementException();
         }

         element = iterator.next();

      } while(!predicate.apply(element));

      return element;
   }

   @Override
   public final Object last() {
      SortedSet sortedSet = (SortedSet)this.set;

      Object element;
      while (true) {
         element = sortedSet.last();
         if (this.predicate.apply(element)) {
            return element;
         }

         // Each miss narrows the search to elements below it; e.g. {1,2,3} with an even-only
         // predicate rejects 3 and returns 2. With no match, last on an empty head set throws
         // NoSuchElementException.
         sortedSet = sortedSet.headSet(element);
      }
   }
}

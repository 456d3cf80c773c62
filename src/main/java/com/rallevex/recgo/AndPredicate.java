/*
 * Combines a list of Predicate2 values into one predicate that holds only when every element
 * holds, with equality, hashing and text taken from that list. The constructor stores the list
 * reference as given, so later changes to that list change this predicate.
 */
package com.rallevex.recgo;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class AndPredicate implements Predicate2, Serializable {
   public final List predicates;

   public AndPredicate(List predicates) {
      this.predicates = predicates;
   }

   @Override
   public final boolean apply(Object t) {
      // Stops at the first element that returns false, so later predicates are not evaluated, and
      // an empty list yields true. Each element is cast to Predicate2, so any other element type
      // throws ClassCastException.
      int i = 0;

      while(true) {
         if (i >= this.predicates.size()) {
            return true;
         }

         if (!((Predicate2)this.predicates.get(i)).apply(t)) {
            return false;
         }

         ++i;
      }
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj instanceof AndPredicate) {
         AndPredicate that = (AndPredicate)obj;
         // List equality depends on order, so the same predicates in a different order are not
         // equal.
         return this.predicates.equals(that.predicates);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.predicates.hashCode() + 306654252;
   }

   @Override
   public final String toString() {
      // Produces text such as Predicates.and(a,b) from each element's toString, with no spaces.
      StringBuilder sb = new StringBuilder();
      sb.append("Predicates.and");
      sb.append('(');
      boolean first = true;
      Iterator iterator = this.predicates.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         if (!first) {
            sb.append(',');
         }

         sb.append(element);
         first = false;
      }

      sb.append(')');
      return sb.toString();
   }
}

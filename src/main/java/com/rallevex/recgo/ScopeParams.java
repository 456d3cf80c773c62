/*
 * Joins a set of library versions into one name/version string and keeps it with a registrar
 * reference.
 */
package com.rallevex.recgo;

import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;

import java.util.Iterator;
import java.util.Set;

public final class ScopeParams {
   public final String scopeString;
   public final GlobalLibraryVersionRegistrar storage;

   public ScopeParams(Set<LibraryVersion> versions, GlobalLibraryVersionRegistrar storage) {
      this.scopeString = joinScopes(versions);
      this.storage = storage;
   }

   public static String joinScopes(Set<LibraryVersion> versions) {
      StringBuilder builder = new StringBuilder();
      Iterator iterator = versions.iterator();

      while (iterator.hasNext()) {
         LibraryVersion libraryVersion = (LibraryVersion)iterator.next();
         builder.append(libraryVersion.libraryName).append('/').append(libraryVersion.version);
         // Two entries, a 1.0 and b 2.0, give "a/1.0 b/2.0". The space is added only before
         // another entry, so there is no trailing space. An empty set gives an empty string, and
         // order follows the set's iterator.
         if (iterator.hasNext()) {
            builder.append(' ');
         }
      }

      return builder.toString();
   }
}

/*
 * Declares an abstract base class whose only member is a public no-argument constructor.
 */
package com.rallevex.recgo;

public abstract class AbstractMarker3 {
   public AbstractMarker3() {
   }
}

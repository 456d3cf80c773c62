/*
 * Annotation with no members that carries only its presence; with default retention it is kept in
 * class files but not at runtime.
 */
package com.rallevex.recgo;

public @interface MarkerAnnotation {
}

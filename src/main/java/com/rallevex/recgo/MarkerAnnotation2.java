/*
 * Declares an annotation type with no elements, usable only as a marker.
 */
package com.rallevex.recgo;

public @interface MarkerAnnotation2 {
}

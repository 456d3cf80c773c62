/*
 * Final class with no fields, methods or declared constructor.
 */
package com.rallevex.recgo;

public final class EmptyMarker5 {

}

/*
 * Interface with no members, usable only as a type marker.
 */
package com.rallevex.recgo;

public interface Tag2 {
}

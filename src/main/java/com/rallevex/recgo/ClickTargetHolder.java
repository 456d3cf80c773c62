/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package com.rallevex.recgo;

public interface ClickTargetHolder {
}

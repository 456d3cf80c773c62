package com.rallevex.recgo;

/**
 * Declares no members of its own beyond those of Marker21.
 */
public interface MediaSource3 extends Marker21 {
}

package com.rallevex.recgo;

/**
 * An empty marker interface with no members.
 */
public interface MarkerInterface {
}

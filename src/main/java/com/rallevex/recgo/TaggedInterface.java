/*
 * Marker interface that only extends TaggedInterfaceBase and declares no members.
 */
package com.rallevex.recgo;

public interface TaggedInterface extends TaggedInterfaceBase {}

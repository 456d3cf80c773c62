package com.rallevex.recgo;

/**
 * Declares a member-less interface that other types can implement as a tag.
 */
public interface MarkerTag {
}

package com.rallevex.recgo;

/**
 * The record list's row callbacks, filled by AdapterCallback type 6. There is no constructor, so
 * each slot stays null until assigned.
 */
public final class TrackSet {
    public AdapterCallback onItemClick;
    public AdapterCallback onEditClick;
    public AdapterCallback onMoreClick;
    public AdapterCallback onSelect;
    public AdapterCallback onDeselect;
}

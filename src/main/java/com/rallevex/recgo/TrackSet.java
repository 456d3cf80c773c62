package com.rallevex.recgo;

/**
 * One callback slot per track type. There is no constructor, so each slot stays null until
 * assigned.
 */
public final class TrackSet {
    public AdapterCallback image;
    public AdapterCallback metadata;
    public AdapterCallback text;
    public AdapterCallback video;
    public AdapterCallback audio;
}

package com.rallevex.recgo;

/**
 * What the system album's grid (SysMediaAdapter) is told by its fragment (ClickHandler2 kind 0):
 * the selection callbacks, the order number shown on a picked item, the count of items picked
 * before the picker opened, the selection limit check and the camera tile's click.
 */
public final class MediaAdapterConfig {
    /** Hears (item, position) when an item is picked. */
    public MediaListAction onItemSelected;
    /** Hears (item, position) when a picked item is let go. */
    public MediaListAction onItemUnselected;
    /** Hears (item, position) when an item itself is opened. */
    public MediaListAction onItemAction;
    /** The item's order number in the selection, 0 when it is not picked. */
    public ClickHandler2 countProvider;
    /** How many items were picked before the picker opened. */
    public ValueProvider3 selectedCountProvider;
    /** Whether one more item may be picked (shows the limit alert when not). */
    public ValueProvider3 canSelect;
    /** The camera tile in slot 0. */
    public ValueProvider3 onFirstItemClick;
}

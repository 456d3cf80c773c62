/*
 * Carries a failed ad load's index, name and timeUs; the constructor takes timeUs before name.
 */
package com.rallevex.recgo;

public class AdLoadFailedEvent {
    public final int index;
    public final String name;
    public final long timeUs;

    public AdLoadFailedEvent(int index, long timeUs, String name) {
        this.index = index;
        this.name = name;
        this.timeUs = timeUs;
    }
}

/*
 * Checks that AppHelpers.formatDuration shows seconds as zero-padded minutes and seconds, with
 * 3600 giving 60:00 and no hour field.
 */
package com.rallevex.recgo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The AppHelpers hub's time labels (the saved recordings' durations, the editor's play time). */
public class HubsTest {

    @Test
    public void durationIsMinutesAndSecondsWithMinutesUncapped() {
        assertEquals("02:05", AppHelpers.formatDuration(125));
        assertEquals("60:00", AppHelpers.formatDuration(3600));
    }
}

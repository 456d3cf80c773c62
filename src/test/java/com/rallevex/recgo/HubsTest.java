package com.rallevex.recgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The AppHelpers hub: the status bar inset every BaseActivity pads by, time labels, system properties. */
@RunWith(RobolectricTestRunner.class)
public class HubsTest {

    @Test
    public void statusBarHeightComesFromThePlatformDimen() {
        Application app = ApplicationProvider.getApplicationContext();
        assertTrue(AppHelpers.getStatusBarHeight(app) > 0);
    }

    @Test
    public void durationIsMinutesAndSecondsWithMinutesUncapped() {
        assertEquals("02:05", AppHelpers.formatDuration(125));
        assertEquals("60:00", AppHelpers.formatDuration(3600));
    }

    @Test
    public void longPropertyParsesTheFullRangeAndRejectsBadValues() {
        String name = "hubs.test.limit";
        try {
            System.setProperty(name, "-9223372036854775808");
            assertEquals(Long.MIN_VALUE, AppHelpers.getLongProperty(name, 5, Long.MIN_VALUE, Long.MAX_VALUE));
            System.setProperty(name, "9223372036854775808");
            assertThrows(IllegalStateException.class, () -> AppHelpers.getLongProperty(name, 5, 1, Long.MAX_VALUE));
            System.setProperty(name, "0");
            assertThrows(IllegalStateException.class, () -> AppHelpers.getIntProperty(64, 0, name));
        } finally {
            System.clearProperty(name);
        }
        assertEquals(64, AppHelpers.getIntProperty(64, 0, name));
    }
}

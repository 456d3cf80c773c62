package com.rallevex.recgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/** The lazy holder every view and view model of the app is reached through. */
public class LibTest {

    @Test
    public void lazyValueRetriesAFailedInitializerAndThenKeepsItsValue() {
        int[] calls = {0};
        LazyValue<String> lazy = new LazyValue<>(() -> {
            calls[0]++;
            if (calls[0] == 1) {
                throw new IllegalStateException("not ready");
            }
            return "view";
        });
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertThrows(IllegalStateException.class, lazy::getValue);
        assertEquals("view", lazy.getValue());
        assertEquals("view", lazy.getValue());
        assertEquals(2, calls[0]);
    }
}

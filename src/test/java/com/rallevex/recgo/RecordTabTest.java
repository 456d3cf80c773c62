package com.rallevex.recgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rallevex.recgo.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The record tab's share button opens the share chooser (its help and VIP buttons: SettingsPagesTest, VipTest). */
@RunWith(RobolectricTestRunner.class)
public class RecordTabTest {

    @Test
    public void shareButtonOpensTheShareChooser() {
        MainActivity main = VipTest.startMain();
        RecordFragment record = VipTest.recordTab(main);

        record.getBinding().shareButton.performClick();
        Intent share = next(main);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    private static Intent next(MainActivity main) {
        VipTest.idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return intent;
    }
}

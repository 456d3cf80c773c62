/*
 * Activity that finishes itself in onCreate, so it shows no screen when launched.
 */
package com.rallevex.personal.ui.activity;

import android.app.Activity;
import android.os.Bundle;

public final class PersonalActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.finish();
    }
}

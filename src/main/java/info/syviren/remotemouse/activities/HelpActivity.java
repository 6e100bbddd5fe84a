package info.syviren.remotemouse.activities;

import android.app.Activity;
import android.os.Bundle;

import app.consent.ClickHandler2;

import info.syviren.remotemouse.R;

/**
 * Help screen: how to use the app. Its close view finishes it (ClickHandler2 kind 1).
 */
public final class HelpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        findViewById(R.id.help_close_button).setOnClickListener(new ClickHandler2(1, this));
    }
}

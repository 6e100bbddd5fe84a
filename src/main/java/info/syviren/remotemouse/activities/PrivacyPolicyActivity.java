/*
 * Shows the privacy policy layout and hands its close view to a ClickHandler2 of kind 2, which
 * finishes the screen.
 */
package info.syviren.remotemouse.activities;

import android.app.Activity;
import android.os.Bundle;

import app.consent.ClickHandler2;

import info.syviren.remotemouse.R;

/**
 * Privacy policy screen. Its close view finishes it (ClickHandler2 kind 2).
 */
public final class PrivacyPolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        // findViewById finds the close view only after setContentView has inflated the layout.
        findViewById(R.id.privacy_close_button).setOnClickListener(new ClickHandler2(2, this));
    }
}

package com.dratazo.wheelchair.ui;

import android.os.Bundle;

import com.dratazo.wheelchair.R;
import com.dratazo.wheelchair.ui.main.ControlFragment;

import app.ui.main.MainFragment;

/**
 * The launcher: the control screen with the menu beside it. The language change restarts here.
 */
public final class GuideActivity extends LoadingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flControl, new ControlFragment())
                    .add(R.id.flMenu, new MainFragment())
                    .commitNow();
        }
    }
}

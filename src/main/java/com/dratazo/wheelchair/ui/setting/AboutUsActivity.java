package com.dratazo.wheelchair.ui.setting;

import android.os.Bundle;

import com.dratazo.wheelchair.R;
import com.dratazo.wheelchair.ui.LoadingActivity;

import app.setting.AboutUsBackListener;

/**
 * The about screen: the app's name and a line about the app; back closes it.
 */
public final class AboutUsActivity extends LoadingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        findViewById(R.id.ivBack).setOnClickListener(new AboutUsBackListener(this));
    }
}

package com.dratazo.wheelchair.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.atomic.AtomicInteger;

import app.util.LocaleHelper;

/**
 * Base of the app's screens: the saved language, a toast, and a loading dialog that callers count
 * up and down through loadingCount.
 */
public class LoadingActivity extends AppCompatActivity {
    public final AtomicInteger loadingCount = new AtomicInteger(0);
    private Dialog progressDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.INSTANCE.wrapContext(newBase, LocaleHelper.INSTANCE.getSavedLocale(), false));
    }

    public Dialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new Dialog(this);
            progressDialog.setContentView(new ProgressBar(this));
        }
        return progressDialog;
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Updates the control screen from three observed streams, chosen by mode. Mode 0 takes the power
 * state and drives the power icon, label, error controls and whether controls are enabled. Mode 1
 * reacts to connection changes and restores the stored gear and title on true. Mode 2 mirrors a
 * loading flag. Every mode casts owner to ControlFragment, and mode 0 casts t to Boolean, so a
 * null value there fails on booleanValue.
 */
package com.dratazo.wheelchair.ui.main;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.dratazo.wheelchair.R;

import app.protocol.config.AppState;
import app.util.PrefsHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PowerStateObserver<T> implements Observer<T> {
    public final int mode;
    public final Object owner;

    @Override 
    public final void onChanged(T t) {
        String str;
        boolean z = true;
        int i = this.mode;
        if (i == 0) {
            Boolean state = (Boolean) t;
            // Loading is cleared first, whatever the state; vibrate is called with 500 only when
            // the state is true.
            ControlFragment.setLoadingOf((ControlFragment) this.owner, false);
            if (((Boolean) t).booleanValue()) {
                ((ControlFragment) this.owner).vibrate(((ControlFragment) this.owner).vibrator, (long) 500);
            }
            ImageView imageView = ((ControlFragment) this.owner).getBinding().ivPower;
            imageView.setSelected(state.booleanValue());
            TextView textView = ((ControlFragment) this.owner).getBinding().tvPower;
            // When the state is true the label offers shutting down, and when it is false it
            // offers turning on. The same flag enables the error icon, makes the error button
            // clickable and, after the panel reset, enables the controls.
            textView.setText(state.booleanValue() ? ((ControlFragment) this.owner).getString(R.string.text_shut_down) : ((ControlFragment) this.owner).getString(R.string.text_turn_on));
            ImageView imageView2 = ((ControlFragment) this.owner).getBinding().ivError;
            imageView2.setEnabled(((Boolean) t).booleanValue());
            LinearLayout linearLayout = ((ControlFragment) this.owner).getBinding().btnActionError;
            linearLayout.setClickable(((Boolean) t).booleanValue());
            ((ControlFragment) this.owner).getBinding().controlPanel.reset();
            ControlFragment.setControlsEnabled((ControlFragment) this.owner, ((Boolean) t).booleanValue());
        } else if (i == 1) {
            if (Intrinsics.areEqual(t, (Object) true)) {
                ControlFragment fragment = (ControlFragment) this.owner;
                if (ControlFragment.viewModelOf(fragment) != null) {
                    // z starts true, so the connected views show only when AppState holds a
                    // device.
                    if (AppState.device == null) {
                        z = false;
                    }
                    ControlFragment.setConnectedViewsVisible(fragment, z);
                    // The gear comes from the preference key last_gear_shift, defaulting to 0, and
                    // goes to both the seek bar and the view model so they start out agreeing.
                    int lastGearPosition = PrefsHelper.INSTANCE.getInt("last_gear_shift", 0);
                    ((ControlFragment) this.owner).getBinding().arcSeekBar.setProgress(lastGearPosition);
                    ((ControlFragment) this.owner).getViewModel().setGear(lastGearPosition);
                    ((ControlFragment) this.owner).getViewModel().setDevice(AppState.device);
                    try {
                        o.b.a.d.b bleDevice = AppState.device;
                        if (bleDevice != null) {
                            String lname = bleDevice.l();
                            if (lname != null) {
                                // The title is the text before the first "|" in l(): for
                                // "Alpha|01" it is "Alpha", and a value with no "|" is kept whole.
                                // If this throws, the catch falls back to the full l() string.
                                str = StringsKt.split(lname, new String[]{"|"}, false, 0).get(0);
                            } else {
                                str = null;
                            }
                        } else {
                            str = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        o.b.a.d.b bleDevice2 = AppState.device;
                        if (bleDevice2 != null) {
                            str = bleDevice2.l();
                        } else {
                            str = null;
                        }
                    }
                    TextView textView2 = ((ControlFragment) this.owner).getBinding().tvTitle;
                    // With no name the title falls back to app_name, yet str is still stored under
                    // last_name even when it is null.
                    textView2.setText(str != null ? str : ((ControlFragment) this.owner).getString(R.string.app_name));
                    PrefsHelper.INSTANCE.putString("last_name", str);
                    return;
                }
                throw null;
            }
            // Any value other than true, including null and false, takes this path: the panel is
            // reset and the views follow whether AppState still holds a device.
            ControlFragment.getBindingOf((ControlFragment) this.owner).controlPanel.reset();
            ControlFragment fragment2 = (ControlFragment) this.owner;
            if (((ControlFragment) this.owner).getViewModel() == null) {
                throw null;
            } else if (AppState.device == null) {
                z = false;
            }
            ControlFragment.setConnectedViewsVisible(fragment2, z);
            ((ControlFragment) this.owner).getViewModel().setDevice(AppState.device);
        } else if (i == 2) {
            // A null value counts as false here.
            ControlFragment.setLoadingOf((ControlFragment) this.owner, Intrinsics.areEqual((Boolean) t, (Object) true));
        } else {
            throw null;
        }
    }

    public PowerStateObserver( int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }
}

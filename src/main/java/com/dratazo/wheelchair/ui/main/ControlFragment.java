package com.dratazo.wheelchair.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Size;
import android.util.SizeF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratazo.wheelchair.R;
import com.dratazo.wheelchair.bean.ConnectEvent;
import com.dratazo.wheelchair.bean.ControlUIBean;
import app.protocol.config.AppState;
import app.ui.binding.ControlBinding;
import com.dratazo.wheelchair.ui.BaseFragment;
import com.dratazo.wheelchair.ui.LoadingActivity;
import com.dratazo.wheelchair.ui.dialog.ErrorDialogFragment;
import com.dratazo.wheelchair.ui.scan.ScanActivity;
import com.dratazo.wheelchair.ui.view.ArcSeekProgressBar;
import com.dratazo.wheelchair.ui.view.ControlPanel;
import app.util.ClickGuard;
import app.util.PrefsHelper;
import app.base.SingleLiveEvent;
import app.base.connect.ConnectLastDeviceTask;
import app.base.connect.ControlViewModel;
import com.dratazo.wheelchair.viewmodel.control.PowerOnTask;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import l.a.t0;
import l.a.z;

import n.k.d.b0;
import n.k.d.e0;
import n.k.d.m_2;
import n.k.d.n_2;
import n.k.d.o_2;
import n.k.d.p_2;
import n.k.d.s;
import n.k.d.z0;
import n.m.f0;

import org.greenrobot.eventbus.ThreadMode;

public final class ControlFragment extends BaseFragment {

    public final String tag = ControlFragment.class.getSimpleName();

    public ControlBinding binding;
    public Vibrator vibrator;

    public ErrorDialogFragment errorDialog;

    public n.a.e.c<Intent> scanTask;
    /**
     * The view model is created on first getValue. Its store comes from this fragment itself,
     * through FragmentProducer(this), so the view model is scoped to this fragment.
     */
    public final p.b viewModelLazy = new f0(p.n.b.h.a(ControlViewModel.class),
            new ViewModelStoreProducer(new FragmentProducer(this)),
            new z0(this));

    @Override
    public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        // Registers the scan launcher; must happen before the fragment is created.
        n.a.e.f.c contract = new n.a.e.f.c();
        NoOpResultCallback callback = NoOpResultCallback.INSTANCE;
        n_2 registryProvider = new n_2(this);
        // Registration is refused once e_3 is above 1; the caller must run M early enough that e_3
        // is still 0 or 1.
        if (e_3 > 1) {
            throw new IllegalStateException("Fragment " + this
                    + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        AtomicReference reference = new AtomicReference<>();
        m_2.g listener = new o_2(this, registryProvider, reference, contract, callback);
        // When e_3 is not negative, the listener runs at once. When it is negative, the listener
        // is queued in a0_2 and fills the reference later.
        if (e_3 >= 0) {
            listener.a();
        } else {
            a0_2.add(listener);
        }
        // scanTask reads its launcher through the same reference that the listener fills, so it
        // only works once that listener has run.
        scanTask = new p_2(this, reference, contract);
    }

    public static final void startScan(ControlFragment fragment) {
        Intent intent = new Intent(fragment.k(), ScanActivity.class);
        n.a.e.c<Intent> launcher = fragment.scanTask;
        // A null launcher means M never ran. The throw is reached only if p.n.b.f.k returns, and
        // it raises a NullPointerException.
        if (launcher == null) {
            p.n.b.f.k("scanTask");
            throw null;
        }
        launcher.a(intent, null);
    }

    /**
     * Stores want, saves it, and returns the stored value, which equals want.
     */
    public static final boolean setModeFlag(ControlFragment fragment, boolean want) {
        ControlViewModel viewModel = fragment.getViewModel();
        viewModel.state.modeFlag = want;
        viewModel.save();
        return viewModel.state.modeFlag;
    }

    /**
     * The want argument is not read. Each call flips powerFlag, saves it and returns the new
     * value.
     */
    public static final boolean toggleOption(ControlFragment fragment, boolean want) {
        ControlViewModel viewModel = fragment.getViewModel();
        viewModel.state.powerFlag ^= true;
        viewModel.save();
        return viewModel.state.powerFlag;
    }

    /**
     * The power button asks for confirmation before shutting down, and shows the loading state and
     * starts PowerOnTask when powering on.
     */
    public static final void onPowerButtonClick(ControlFragment fragment) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = currentTimeMillis - ClickGuard.lastClickTime;
        // The timestamp is updated even when the click is ignored, so steady tapping keeps
        // extending the quiet window. For example, taps at 0, 1000 and 2000 ms leave only the
        // first one acted on, because each gap is 1000 ms.
        ClickGuard.lastClickTime = currentTimeMillis;
        // Ignore clicks that follow the previous one within 1.5 s.
        if (elapsed > 1500L) {
            if (fragment.getViewModel().powerOn) {
                n.b.k.d.a builder = new n.b.k.d.a(fragment.n0());
                String message = fragment.y(R.string.text_sure_shut_down);
                builder.a.h = message;
                String positiveText = fragment.y(R.string.text_shut_down);
                ShutDownClickListener listener = new ShutDownClickListener(fragment);
                AlertController.b params = builder.a;
                params.i = positiveText;
                params.j = listener;
                String negativeText = fragment.y(R.string.text_cancel);
                params = builder.a;
                params.k = negativeText;
                params.l = null;
                builder.b();
            } else {
                // Loading is shown before PowerOnTask is launched, so it is already visible while
                // the task runs.
                fragment.setLoading(true);
                ControlViewModel viewModel = fragment.getViewModel();
                p.k.c.s(t0.e, viewModel.coroutineContext, null, new PowerOnTask(viewModel, null), 2, null);
            }
        }
    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE. The empty view is shown exactly when the status icons
     * and the control container are hidden.
     */
    public static final void setConnectedViewsVisible(ControlFragment fragment, boolean connected) {
        View bleStatus = fragment.getBinding().ivBleStatus;
        bleStatus.setVisibility(connected ? 0 : 8);
        View batteryStatus = fragment.getBinding().ivBatteryStatus;
        batteryStatus.setVisibility(connected ? 0 : 8);
        View controlContainer = fragment.getBinding().llControlContainer;
        controlContainer.setVisibility(connected ? 0 : 8);
        View emptyView = fragment.getBinding().llEmptyView;
        emptyView.setVisibility(connected ? 8 : 0);
    }

    /**
     * The buttons get both enabled and clickable. The icons, the arc seek bar and the control
     * panel only get enabled.
     */
    public static final void setControlsEnabled(ControlFragment fragment, boolean enabled) {
        fragment.getBinding().arcSeekBar.setEnabled(enabled);
        fragment.getBinding().controlPanel.setEnabled(enabled);
        fragment.getBinding().btnFoldChair.setEnabled(enabled);
        fragment.getBinding().ivFold.setEnabled(enabled);
        fragment.getBinding().btnFoldChair.setClickable(enabled);
        fragment.getBinding().btnSpreadChair.setEnabled(enabled);
        fragment.getBinding().ivSpread.setEnabled(enabled);
        fragment.getBinding().btnSpreadChair.setClickable(enabled);
        fragment.getBinding().btnHelpStandUp.setEnabled(enabled);
        fragment.getBinding().ivStand.setEnabled(enabled);
        fragment.getBinding().btnHelpStandUp.setClickable(enabled);
        fragment.getBinding().btnHelpStandDown.setEnabled(enabled);
        fragment.getBinding().ivResetStand.setEnabled(enabled);
        fragment.getBinding().btnHelpStandDown.setClickable(enabled);
        fragment.getBinding().btnLightening.setEnabled(enabled);
        fragment.getBinding().btnLightening.setClickable(enabled);
        fragment.getBinding().btnSpeaker.setEnabled(enabled);
        fragment.getBinding().btnSpeaker.setClickable(enabled);
    }

    /**
     * The two paths count differently. On a LoadingActivity, calls nest: true, true, false keeps
     * the dialog up, and the second false dismisses it. Extra false calls clamp the count at 0.
     * Otherwise the fragment's own flag is used, which does not nest: one false hides the dialog
     * after any number of trues.
     */
    public final void setLoading(boolean isLoading) {
        s it;
        b0 host = x;
        // When x is null, there is no LoadingActivity, so the fragment's own loading dialog is
        // used.
        if (host == null) {
            it = null;
        } else {
            it = (s) host.e;
        }

        if (it instanceof LoadingActivity) {
            LoadingActivity activity = (LoadingActivity) it;
            if (isLoading) {
                // Only the 0 to 1 transition shows the dialog, so repeated true calls do not stack
                // dialogs.
                if (activity.loadingCount.getAndIncrement() == 0) {
                    activity.getProgressDialog().show();
                    activity.getProgressDialog().setCancelable(true);
                }
            } else {
                if (activity.loadingCount.decrementAndGet() < 0) {
                    activity.loadingCount.set(0);
                }
                if (activity.loadingCount.get() == 0) {
                    activity.getProgressDialog().dismiss();
                }
            }
        } else if (isLoading) {
            // getAndSet makes a second true call a no-op while the dialog is already shown.
            if (!loadingShown.getAndSet(true)) {
                getLoadingDialog().show();
                getLoadingDialog().setCancelable(true);
            }
        } else if (loadingShown.getAndSet(false)) {
            getLoadingDialog().dismiss();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        p.n.b.f.f(inflater, "inflater");
        // With attachToRoot false, the container only supplies layout params. The view is returned
        // unattached.
        View view = inflater.inflate(R.layout.fragment_home_control, container, false);
        // Every child view is required; the first missing one is reported by its id.
        int missingId;
        bind:
        {
            missingId = R.id.arcSeekBar;
            ArcSeekProgressBar arcSeekBar = (ArcSeekProgressBar) view.findViewById(missingId);
            if (arcSeekBar == null) break bind;
            missingId = R.id.btnActionError;
            LinearLayout btnActionError = (LinearLayout) view.findViewById(missingId);
            if (btnActionError == null) break bind;
            missingId = R.id.btnAddDevice;
            TextView btnAddDevice = (TextView) view.findViewById(missingId);
            if (btnAddDevice == null) break bind;
            missingId = R.id.btnFoldChair;
            LinearLayout btnFoldChair = (LinearLayout) view.findViewById(missingId);
            if (btnFoldChair == null) break bind;
            missingId = R.id.btnHelpStandDown;
            LinearLayout btnHelpStandDown = (LinearLayout) view.findViewById(missingId);
            if (btnHelpStandDown == null) break bind;
            missingId = R.id.btnHelpStandUp;
            LinearLayout btnHelpStandUp = (LinearLayout) view.findViewById(missingId);
            if (btnHelpStandUp == null) break bind;
            missingId = R.id.btnLightening;
            ImageView btnLightening = (ImageView) view.findViewById(missingId);
            if (btnLightening == null) break bind;
            missingId = R.id.btnPower;
            LinearLayout btnPower = (LinearLayout) view.findViewById(missingId);
            if (btnPower == null) break bind;
            missingId = R.id.btnSpeaker;
            ImageView btnSpeaker = (ImageView) view.findViewById(missingId);
            if (btnSpeaker == null) break bind;
            missingId = R.id.btnSpreadChair;
            LinearLayout btnSpreadChair = (LinearLayout) view.findViewById(missingId);
            if (btnSpreadChair == null) break bind;
            missingId = R.id.controlPanel;
            ControlPanel controlPanel = (ControlPanel) view.findViewById(missingId);
            if (controlPanel == null) break bind;
            missingId = R.id.ivBatteryStatus;
            ImageView ivBatteryStatus = (ImageView) view.findViewById(missingId);
            if (ivBatteryStatus == null) break bind;
            missingId = R.id.ivBleStatus;
            ImageView ivBleStatus = (ImageView) view.findViewById(missingId);
            if (ivBleStatus == null) break bind;
            missingId = R.id.ivError;
            ImageView ivError = (ImageView) view.findViewById(missingId);
            if (ivError == null) break bind;
            missingId = R.id.ivFold;
            ImageView ivFold = (ImageView) view.findViewById(missingId);
            if (ivFold == null) break bind;
            missingId = R.id.ivPower;
            ImageView ivPower = (ImageView) view.findViewById(missingId);
            if (ivPower == null) break bind;
            missingId = R.id.ivResetStand;
            ImageView ivResetStand = (ImageView) view.findViewById(missingId);
            if (ivResetStand == null) break bind;
            missingId = R.id.ivSpread;
            ImageView ivSpread = (ImageView) view.findViewById(missingId);
            if (ivSpread == null) break bind;
            missingId = R.id.ivStand;
            ImageView ivStand = (ImageView) view.findViewById(missingId);
            if (ivStand == null) break bind;
            missingId = R.id.llControlContainer;
            ConstraintLayout llControlContainer = (ConstraintLayout) view.findViewById(missingId);
            if (llControlContainer == null) break bind;
            missingId = R.id.llEmptyView;
            LinearLayout llEmptyView = (LinearLayout) view.findViewById(missingId);
            if (llEmptyView == null) break bind;
            missingId = R.id.llMicroAction;
            RelativeLayout llMicroAction = (RelativeLayout) view.findViewById(missingId);
            if (llMicroAction == null) break bind;
            missingId = R.id.llMicroMoveContainer;
            LinearLayout llMicroMoveContainer = (LinearLayout) view.findViewById(missingId);
            if (llMicroMoveContainer == null) break bind;
            missingId = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) view.findViewById(missingId);
            if (progressBar == null) break bind;
            missingId = R.id.tvBatteryPercent;
            TextView tvBatteryPercent = (TextView) view.findViewById(missingId);
            if (tvBatteryPercent == null) break bind;
            missingId = R.id.tvBleConnectText;
            TextView tvBleConnectText = (TextView) view.findViewById(missingId);
            if (tvBleConnectText == null) break bind;
            missingId = R.id.tvPower;
            TextView tvPower = (TextView) view.findViewById(missingId);
            if (tvPower == null) break bind;
            missingId = R.id.tvSendTestShow;
            TextView tvSendTestShow = (TextView) view.findViewById(missingId);
            if (tvSendTestShow == null) break bind;
            missingId = R.id.tvTitle;
            TextView tvTitle = (TextView) view.findViewById(missingId);
            if (tvTitle == null) break bind;
            // The layout root must be a LinearLayout, or this cast throws ClassCastException.
            binding = new ControlBinding((LinearLayout) view,
                    arcSeekBar, btnActionError, btnAddDevice, btnFoldChair, btnHelpStandDown,
                    btnHelpStandUp, btnLightening, btnPower, btnSpeaker, btnSpreadChair,
                    controlPanel, ivBatteryStatus, ivBleStatus, ivError, ivFold,
                    ivPower, ivResetStand, ivSpread, ivStand, llControlContainer,
                    llEmptyView, llMicroAction, llMicroMoveContainer, progressBar, tvBatteryPercent,
                    tvBleConnectText, tvPower, tvSendTestShow, tvTitle);
            // binding was just assigned, so this always returns the inflated root.
            return binding != null ? binding.rootView : null;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Battery bands: above 90 uses the 100 icon, 71 to 90 the 80 icon, and so on down to 11 to 20
     * the 20 icon. At 10 or below the red icon is used. A value of exactly 90 shows the 80 icon.
     * The percent text shows the raw value, even when it is outside 0 to 100.
     */
    public final void updateControlUi(ControlUIBean controlUIBean) {
        String message = "controlUIBean = " + controlUIBean;
        int battery = controlUIBean.getBattery();
        int batteryIcon = battery > 90 ? R.drawable.ic_battery_g_100
                : battery > 70 ? R.drawable.ic_battery_g_80
                : battery > 50 ? R.drawable.ic_battery_g_60
                : battery > 30 ? R.drawable.ic_battery_g_40
                : battery > 10 ? R.drawable.ic_battery_g_20
                : R.drawable.ic_battery_r_0;
        getBinding().ivBatteryStatus.setImageResource(batteryIcon);
        String batteryText = controlUIBean.getBattery() + "%";
        TextView batteryPercent = getBinding().tvBatteryPercent;
        p.n.b.f.b(batteryPercent, "binding.tvBatteryPercent");
        batteryPercent.setText((CharSequence) batteryText);

        // Type 1 hides all four action buttons. Type 2 shows only stand up and stand down, and
        // type 3 shows only spread and fold. Any other value leaves the four visibilities as they
        // were.
        switch (controlUIBean.getControlType()) {
            case 1:
                LinearLayout button = getBinding().btnHelpStandUp;
                p.n.b.f.b(button, "binding.btnHelpStandUp");
                button.setVisibility(8);
                button = getBinding().btnHelpStandDown;
                p.n.b.f.b(button, "binding.btnHelpStandDown");
                button.setVisibility(8);
                button = getBinding().btnSpreadChair;
                p.n.b.f.b(button, "binding.btnSpreadChair");
                button.setVisibility(8);
                button = getBinding().btnFoldChair;
                p.n.b.f.b(button, "binding.btnFoldChair");
                button.setVisibility(8);
                break;
            case 2:
                button = getBinding().btnHelpStandUp;
                p.n.b.f.b(button, "binding.btnHelpStandUp");
                button.setVisibility(0);
                button = getBinding().btnHelpStandDown;
                p.n.b.f.b(button, "binding.btnHelpStandDown");
                button.setVisibility(0);
                button = getBinding().btnSpreadChair;
                p.n.b.f.b(button, "binding.btnSpreadChair");
                button.setVisibility(8);
                button = getBinding().btnFoldChair;
                p.n.b.f.b(button, "binding.btnFoldChair");
                button.setVisibility(8);
                break;
            case 3:
                LinearLayout spreadChair = getBinding().btnSpreadChair;
                p.n.b.f.b(spreadChair, "binding.btnSpreadChair");
                spreadChair.setVisibility(0);
                spreadChair = getBinding().btnFoldChair;
                p.n.b.f.b(spreadChair, "binding.btnFoldChair");
                spreadChair.setVisibility(0);
                spreadChair = getBinding().btnHelpStandUp;
                p.n.b.f.b(spreadChair, "binding.btnHelpStandUp");
                spreadChair.setVisibility(8);
                spreadChair = getBinding().btnHelpStandDown;
                p.n.b.f.b(spreadChair, "binding.btnHelpStandDown");
                spreadChair.setVisibility(8);
        }

    }

    @Override
    public void R() {
        super.R();
        q.a.a.c.b().l(this);
    }

    @Override
    public void X() {
        super.X();
        getViewModel().load();
    }

    @Override
    public void b0() {
        super.b0();
        AppState.connected = false;
        getViewModel().save();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        p.n.b.f.f(view, "view");
        getBinding().btnAddDevice.setOnClickListener(new PowerActionClickListener(0, this));
        getBinding().btnPower.setOnClickListener(new PowerActionClickListener(1, this));
        getBinding().btnActionError.setOnClickListener(new PowerActionClickListener(2, this));
        getBinding().btnLightening.setOnClickListener(new PowerActionClickListener(3, this));
        getBinding().btnSpeaker.setOnTouchListener(new TouchListener(this));

        LinearLayout spreadChair = getBinding().btnSpreadChair;
        p.n.b.f.b(spreadChair, "binding.btnSpreadChair");
        m.a.a.a.a.J0(spreadChair, new PowerToggleAction(4, this), new PowerToggleAction(5, this));
        LinearLayout foldChair = getBinding().btnFoldChair;
        p.n.b.f.b(foldChair, "binding.btnFoldChair");
        m.a.a.a.a.J0(foldChair, new PowerToggleAction(6, this), new PowerToggleAction(7, this));
        LinearLayout standUp = getBinding().btnHelpStandUp;
        p.n.b.f.b(standUp, "binding.btnHelpStandUp");
        m.a.a.a.a.J0(standUp, new PowerToggleAction(0, this), new PowerToggleAction(1, this));
        LinearLayout standDown = getBinding().btnHelpStandDown;
        p.n.b.f.b(standDown, "binding.btnHelpStandDown");
        m.a.a.a.a.J0(standDown, new PowerToggleAction(2, this), new PowerToggleAction(3, this));
        getBinding().arcSeekBar.setOnChangeListener(new GearChangeListener(this));
        getBinding().controlPanel.setOnLongClickListener(new LongClickListener(this));
        getBinding().controlPanel.setChangeListener(new ChangeListener(this));
        // The gear defaults to 0 when none is saved. The seek bar and the view model get the same
        // value, so they start in agreement.
        int gear = PrefsHelper.INSTANCE.getInt("last_gear_shift", 0);
        getBinding().arcSeekBar.setProgress(gear);
        getViewModel().setGear(gear);
        // With no saved values, battery shows 100 and control type 1 hides all four action
        // buttons.
        int battery = PrefsHelper.INSTANCE.getInt("last_battery", 100);
        int fourUiBtn = PrefsHelper.INSTANCE.getInt("last_four_ui_btn", 1);
        ControlUIBean controlUIBean = new ControlUIBean(0.0, battery, 0.0);
        // The stored int is narrowed to a byte. Only 1, 2 and 3 change the layout in
        // updateControlUi.
        controlUIBean.setControlType((byte) fourUiBtn);
        updateControlUi(controlUIBean);
        getBinding().ivError.setEnabled(false);
        getBinding().ivSpread.setEnabled(false);
        getBinding().ivFold.setEnabled(false);
        getBinding().ivStand.setEnabled(false);
        ImageView resetStand = getBinding().ivResetStand;
        p.n.b.f.b(resetStand, "binding.ivResetStand");
        resetStand.setEnabled(false);
        String chairName = PrefsHelper.preferences.getString("last_name", "");
        TextView title = getBinding().tvTitle;
        p.n.b.f.b(title, "binding.tvTitle");
        title.setText(chairName);
        // Each observer is registered against z(), the owner that is checked as viewLifecycleOwner
        // below.
        getViewModel().powerState.e(z(), new PowerStateObserver<>(0, this));
        getViewModel().errors.e(z(), new ChairObserver<>(this));
        SingleLiveEvent chairState = getViewModel().chairState;
        n.m.o_2 owner = z();
        p.n.b.f.b(owner, "viewLifecycleOwner");
        chairState.e(owner, new ChairStateObserver<>(this));
        getViewModel().errorEvent.e(z(), new ErrorObserver<>(this));
        getViewModel().connected.e(z(), new PowerStateObserver<>(1, this));
        SingleLiveEvent connecting = getViewModel().connecting;
        owner = z();
        p.n.b.f.b(owner, "viewLifecycleOwner");
        connecting.e(owner, new PowerStateObserver<>(2, this));
        // vibrator may be null here. vibrate() checks for null before using it.
        vibrator = (Vibrator) n.h.e.a.d(n0(), Vibrator.class);

        // Reconnects to the last device unless a connection is already in progress.
        @p.l.j.a.e(c = "com.dratazo.wheelchair.ui.main.ControlFragment$onViewCreated$1", f = "ControlFragment.kt", l = {}, m = "invokeSuspend")
        final class AutoConnectBlock extends p.l.j.a.h implements p.n.a.p_2<z, p.l.d<? super p.j>, Object> {
            @Override
            public final Object c(Object scope, Object continuation) {
                p.l.d completion = (p.l.d) continuation;
                p.n.b.f.f(completion, "completion");
                ControlFragment fragment = ControlFragment.this;
                completion.g();
                m.a.a.a.a.S0(p.j.a);
                ControlViewModel viewModel = ControlFragment.getViewModelOf(fragment);
                if (!p.n.b.f.a((Boolean) viewModel.connecting.d(), Boolean.TRUE)) {
                    // Both entry points, c and f, apply the same check before launching
                    // ConnectLastDeviceTask in the view model's scope.
                    p.k.c.s(m.a.a.a.a.b0(viewModel), null, null, new ConnectLastDeviceTask(viewModel, null), 3, null);
                }
                return p.j.a;
            }

            @Override
            public final Object f(Object result) {
                m.a.a.a.a.S0(result);
                ControlViewModel viewModel = ControlFragment.getViewModelOf(ControlFragment.this);
                if (!p.n.b.f.a((Boolean) viewModel.connecting.d(), Boolean.TRUE)) {
                    p.k.c.s(m.a.a.a.a.b0(viewModel), null, null, new ConnectLastDeviceTask(viewModel, null), 3, null);
                }
                return p.j.a;
            }

            public AutoConnectBlock(p.l.d completion) {
                super(2, completion);
            }

            @Override
            public final p.l.d<p.j> a(Object value, p.l.d<?> completion) {
                p.n.b.f.f(completion, "completion");
                return (p.l.d<p.j>) (p.l.d) new AutoConnectBlock(completion);
            }
        }
        // This block is launched on every onViewCreated, so each time the view is recreated it
        // tries to reconnect again.
        n.m.p_2.a(this).h(new AutoConnectBlock(null));

    }

    @Override
    public void Q() {
        super.Q();
        // After this, getBinding() throws. Code that may run after Q must not reach the binding.
        binding = null;
    }

    @Override
    public void onAttach(Context context) {
        p.n.b.f.f(context, "context");
        super.onAttach(context);
        q.a.a.c.b().j(this);
    }

    @q.a.a.m_2(
            threadMode = ThreadMode.MAIN
    )
    public final void refreshUIAfterConnect(ConnectEvent connectEvent) {
        p.n.b.f.f(connectEvent, "connectEvent");
        getViewModel().connected.i(connectEvent.getConnected());
    }

    public static final ControlBinding getBindingOf(ControlFragment fragment) {
        return fragment.getBinding();
    }

    public static final ControlViewModel getViewModelOf(ControlFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void setLoadingOf(ControlFragment fragment, boolean isLoading) {
        fragment.setLoading(isLoading);
    }

    public static final void updateControlUiOf(ControlFragment fragment, ControlUIBean controlUIBean) {
        fragment.updateControlUi(controlUIBean);
    }

    /**
     * Returns the binding or throws. The throw is reached only if p.n.b.f.j returns, and it raises
     * a NullPointerException.
     */
    public final ControlBinding getBinding() {
        ControlBinding current = binding;
        if (current != null) {
            return current;
        } else {
            p.n.b.f.j();
            throw null;
        }
    }

    public final ControlViewModel getViewModel() {
        return (ControlViewModel) viewModelLazy.getValue();
    }

    /**
     * Does nothing when there is no vibrator. On API 26 and above, the one-shot effect uses -1,
     * the default amplitude. Older releases get the duration-only call.
     */
    public final void vibrate(Vibrator vibrator, long milliseconds) {
        if (vibrator != null && vibrator.hasVibrator()) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, -1));
            } else {
                vibrator.vibrate(milliseconds);
            }
        }

    }

    /**
     * Errors are numbered from 1, one per line. For example, ["a", "b"] becomes "1.a\n2.b\n". A
     * null or empty list gives empty text.
     */
    public final void showErrors(boolean showDialog) {
        List<String> errors = (List<String>) getViewModel().errors.d();
        StringBuilder errorsText = new StringBuilder();

        if (errors != null) {
            int index = 0;
            for (String item : errors) {
                index++;
                errorsText.append(index).append(".").append(item).append("\n");
            }
        }
        if (showDialog) {
            // Any earlier dialog receives y0(false, false) before the field is replaced by the new
            // one.
            if (this.errorDialog != null) {
                this.errorDialog.y0(false, false);
            }
            String tempLog = errorsText.toString();
            e0 childManager = j();
            ErrorDialogFragment errorDialog = new ErrorDialogFragment();
            p.d[] pairs = new p.d[]{new p.d<>("chair_error", tempLog)};
            Bundle arguments = new Bundle(1);
            // The do-while runs exactly once, for the single "chair_error" pair. The type ladder
            // is the generic bundle builder, and a String value takes the CharSequence branch.
            int i = 0;
            do {
                p.d pair = pairs[i];
                String key = (String) pair.e;
                Object value = pair.f_3;
                // A null value is stored as a null String under the key.
                if (value == null) {
                    arguments.putString(key, (String) null);
                } else if (value instanceof Boolean) {
                    arguments.putBoolean(key, ((Boolean) value).booleanValue());
                } else if (value instanceof Byte) {
                    arguments.putByte(key, ((Number) value).byteValue());
                } else if (value instanceof Character) {
                    arguments.putChar(key, ((Character) value).charValue());
                } else if (value instanceof Double) {
                    arguments.putDouble(key, ((Number) value).doubleValue());
                } else if (value instanceof Float) {
                    arguments.putFloat(key, ((Number) value).floatValue());
                } else if (value instanceof Integer) {
                    arguments.putInt(key, ((Number) value).intValue());
                } else if (value instanceof Long) {
                    arguments.putLong(key, ((Number) value).longValue());
                } else if (value instanceof Short) {
                    arguments.putShort(key, ((Number) value).shortValue());
                } else if (value instanceof Bundle) {
                    arguments.putBundle(key, (Bundle) value);
                } else if (value instanceof CharSequence) {
                    arguments.putCharSequence(key, (CharSequence) value);
                } else if (value instanceof Parcelable) {
                    arguments.putParcelable(key, (Parcelable) value);
                } else if (value instanceof boolean[]) {
                    arguments.putBooleanArray(key, (boolean[]) value);
                } else if (value instanceof byte[]) {
                    arguments.putByteArray(key, (byte[]) value);
                } else if (value instanceof char[]) {
                    arguments.putCharArray(key, (char[]) value);
                } else if (value instanceof double[]) {
                    arguments.putDoubleArray(key, (double[]) value);
                } else if (value instanceof float[]) {
                    arguments.putFloatArray(key, (float[]) value);
                } else if (value instanceof int[]) {
                    arguments.putIntArray(key, (int[]) value);
                } else if (value instanceof long[]) {
                    arguments.putLongArray(key, (long[]) value);
                } else if (value instanceof short[]) {
                    arguments.putShortArray(key, (short[]) value);
                } else {
                    Class componentType;
                    // Arrays are tested before plain Serializable, because every array is
                    // Serializable. This lets the element type choose the typed put.
                    if (value instanceof Object[]) {
                        componentType = value.getClass().getComponentType();
                        if (componentType == null) {
                            p.n.b.f.j();
                            throw null;
                        }

                        p.n.b.f.b(componentType, "value::class.java.componentType!!");
                        if (Parcelable.class.isAssignableFrom(componentType)) {
                            arguments.putParcelableArray(key, (Parcelable[]) value);
                        } else if (String.class.isAssignableFrom(componentType)) {
                            arguments.putStringArray(key, (String[]) value);
                        } else if (CharSequence.class.isAssignableFrom(componentType)) {
                            arguments.putCharSequenceArray(key, (CharSequence[]) value);
                        } else {
                            if (!Serializable.class.isAssignableFrom(componentType)) {
                                String canonicalName = componentType.getCanonicalName();
                                throw new IllegalArgumentException("Illegal value array type " + canonicalName + " for key \"" + key + "\"");
                            }

                            arguments.putSerializable(key, (Serializable) value);
                        }
                    } else if (value instanceof Serializable) {
                        arguments.putSerializable(key, (Serializable) value);
                    } else if (value instanceof IBinder) {
                        arguments.putBinder(key, (IBinder) value);
                    } else if (value instanceof Size) {
                        arguments.putSize(key, (Size) value);
                    } else {
                        if (!(value instanceof SizeF)) {
                            String canonicalName = value.getClass().getCanonicalName();
                            throw new IllegalArgumentException("Illegal value type " + canonicalName + " for key \"" + key + "\"");
                        }

                        arguments.putSizeF(key, (SizeF) value);
                    }
                }

                ++i;
            } while (i < 1);
            errorDialog.r0(arguments);

            String dialogTag = ErrorDialogFragment.class.getSimpleName();
            errorDialog.p0 = false;
            errorDialog.q0 = true;
            n.k.d.a transaction = new n.k.d.a(childManager);
            transaction.d(0, errorDialog, dialogTag, 1);
            // The field is set only after the transaction is handed to q.D. If the transaction
            // throws, the field still points at the previous dialog.
            if (transaction.g) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            } else {
                transaction.q.D(transaction, false);
                this.errorDialog = errorDialog;
            }
        }

        // Here errorDialog is the field, not the local in the block above. When showDialog is
        // false, this is the only path that refreshes an existing dialog, and it does so only when
        // F() is true.
        m_2 shownDialog = errorDialog;
        if (shownDialog != null && shownDialog.F()) {
            ErrorDialogFragment currentDialog = errorDialog;
            if (currentDialog != null) {
                currentDialog.updateError(errorsText.toString());
            }
        }

        // The icon is green only when there is no text, which means the error list was null or
        // empty.
        boolean noErrors = errorsText.length() == 0;

        getBinding().ivError.setImageResource(noErrors ? R.drawable.ic_s_error_green
                : R.drawable.ic_s_error_red);
    }

    // Default-argument bridge: bit 0 of mask means showDialog takes its default, true.
    public static void showErrorsWithDefault(ControlFragment fragment, boolean showDialog, int mask) {
        // Other bits of mask are ignored. With mask 1, showDialog is always true, and with mask 0
        // the passed value is used.
        if ((mask & 1) != 0) {
            showDialog = true;
        }

        fragment.showErrors(showDialog);
    }

    @Override
    public void clearViewCache() {
    }
}

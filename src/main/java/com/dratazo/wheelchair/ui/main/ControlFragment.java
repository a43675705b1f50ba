/*
 * Drives the wheelchair control screen: it inflates and binds the layout, wires the buttons, the
 * gear arc and the control panel to handlers, and mirrors ControlViewModel state back into the
 * views through LiveData observers. The view model comes lazily from this fragment's own
 * ViewModelStore. The binding exists only between onCreateView and onDestroyView, so every
 * getBinding() call must fall inside that window. Lifecycle order matters: onAttach registers with
 * EventBus and onDetach unregisters, onResume loads the saved status, and onPause saves it and
 * clears the global connected flag. View model errors are listed in a child dialog and summarised
 * by the colour of an icon.
 */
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

import androidx.appcompat.app.AlertDialog;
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
import app.util.ViewHelper;
import app.base.SingleLiveEvent;
import app.base.connect.ConnectLastDeviceTask;
import app.base.connect.ControlViewModel;
import com.dratazo.wheelchair.viewmodel.control.PowerOnTask;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ControlFragment extends BaseFragment {

    /**
     * Simple class name, computed once per instance.
     */
    public final String tag = ControlFragment.class.getSimpleName();

    /**
     * Non-null only from onCreateView until onDestroyView; read it through getBinding(), which
     * throws while it is null.
     */
    public ControlBinding binding;
    /**
     * Filled in onViewCreated from the system service and may stay null; vibrate() accepts null
     * and then does nothing.
     */
    public Vibrator vibrator;

    /**
     * The dialog most recently shown by showErrors; it is dismissed before a new one replaces it,
     * and it is refreshed in place while it is still added.
     */
    public ErrorDialogFragment errorDialog;

    /**
     * Assigned in onCreate; launching before that reaches the uninitialised-property throw in
     * startScanActivity.
     */
    public ActivityResultLauncher<Intent> scanTask;
    /**
     * Creates ControlViewModel on the first getValue() from this fragment's store, via
     * FragmentProducer and then ViewModelStoreProducer, using the fragment's default factory.
     * Later reads return the same instance, so the view model survives view recreation while that
     * store lives.
     */
    public final Lazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ControlViewModel.class),
            new ViewModelStoreProducer(new FragmentProducer(this)),
            () -> getDefaultViewModelProviderFactory());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the scan launcher; must happen before the fragment is created.
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // The callback ignores every result, so nothing returned by the scan screen reaches this
        // fragment.
        NoOpResultCallback callback = NoOpResultCallback.INSTANCE;
        scanTask = registerForActivityResult(contract, callback);
    }

    /**
     * Starts the scan screen through the launcher registered in onCreate, passing no launch
     * options.
     */
    public static final void startScanActivity(ControlFragment fragment) {
        Intent intent = new Intent(fragment.getContext(), ScanActivity.class);
        ActivityResultLauncher<Intent> launcher = fragment.scanTask;
        // A null launcher means onCreate never ran: the call below throws, and throw null is never
        // reached.
        if (launcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scanTask");
            throw null;
        }
        launcher.launch(intent, null);
    }

    /**
     * Stores want as the mode flag, persists the status and returns the flag read back after
     * save(); for example, want=true sets modeFlag to true, saves, and returns the stored value.
     */
    public static final boolean setModeFlag(ControlFragment fragment, boolean want) {
        ControlViewModel viewModel = fragment.getViewModel();
        viewModel.status.modeFlag = want;
        viewModel.save();
        return viewModel.status.modeFlag;
    }

    /**
     * The want argument is not read. Each call flips lightsOn, saves it and returns the new
     * value.
     */
    public static final boolean toggleOption(ControlFragment fragment, boolean want) {
        ControlViewModel viewModel = fragment.getViewModel();
        viewModel.status.lightsOn ^= true;
        viewModel.save();
        return viewModel.status.lightsOn;
    }

    /**
     * Power button handler: when powered, it asks for confirmation before shutting down; when off,
     * it starts the power task directly.
     */
    public static final void onPowerButtonClick(ControlFragment fragment) {
        long currentTimeMillis = System.currentTimeMillis();
        // ClickGuard.lastClickTime is static, so the 1.5 s guard is shared by everything that
        // reads or writes it, not only by this button.
        long elapsed = currentTimeMillis - ClickGuard.lastClickTime;
        // The timestamp is stored even for ignored clicks. Taps at 0 s, 1.0 s and 2.0 s act only
        // on the first, because each later gap is 1.0 s.
        ClickGuard.lastClickTime = currentTimeMillis;
        // Ignore clicks that follow the previous one within 1.5 s.
        if (elapsed > 1500L) {
            // powerOn picks the branch: a confirmation dialog whose positive button runs
            // ShutDownClickListener, or an immediate power task.
            if (fragment.getViewModel().powerOn) {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                String message = fragment.getString(R.string.text_sure_shut_down);
                builder.setMessage(message);
                String positiveText = fragment.getString(R.string.text_shut_down);
                ShutDownClickListener listener = new ShutDownClickListener(fragment);
                builder.setPositiveButton(positiveText, listener);
                String negativeText = fragment.getString(R.string.text_cancel);
                // A null listener lets Cancel just close the dialog.
                builder.setNegativeButton(negativeText, null);
                builder.show();
            } else {
                fragment.startPowerTask();
            }
        }
    }

    /** Turns the chair on, or off once the shut-down dialog is confirmed. */
    public final void startPowerTask() {
        // Loading is raised before the task is launched; see setLoading for how nested raises are
        // counted.
        setLoading(true);
        ControlViewModel viewModel = getViewModel();
        // PowerOnTask is launched under GlobalScope with the view model's coroutine context, not
        // in the fragment's lifecycle scope.
        BuildersKt.launch(GlobalScope.INSTANCE, viewModel.coroutineContext, CoroutineStart.DEFAULT, new PowerOnTask(viewModel, null));
    }

    /**
     * When connected, shows the Bluetooth icon, the battery icon and the control container and
     * hides the empty view; when disconnected, does the reverse. The values 0 and 8 are
     * View.VISIBLE and View.GONE, so hidden views take no layout space.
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
     * Sets the enabled state of every interactive control. The four action containers, the lights
     * button and the speaker button also get clickable set to match. Their icons, the arc seek bar
     * and the control panel change only their enabled state.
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
     * Takes one of two paths. When the host is a LoadingActivity, requests are counted on that
     * activity's loadingCount, so several callers share one progress dialog. Otherwise, the
     * fragment's loadingShown flag guards the fragment's own dialog.
     */
    public final void setLoading(boolean isLoading) {
        FragmentActivity it;
        FragmentActivity host = getActivity();
        // With no host activity, there is no LoadingActivity, so the fragment's own loading dialog is
        // used.
        if (host == null) {
            it = null;
        } else {
            it = host;
        }

        // A null host is not an instance of LoadingActivity, so it falls through to the fragment
        // dialog branch.
        if (it instanceof LoadingActivity) {
            LoadingActivity activity = (LoadingActivity) it;
            if (isLoading) {
                // Only the step from 0 to 1 shows the dialog: two true calls move the count 0, 1,
                // 2 and show it once.
                if (activity.loadingCount.getAndIncrement() == 0) {
                    activity.getProgressDialog().show();
                    // Set after show() so the user can cancel the shared dialog.
                    activity.getProgressDialog().setCancelable(true);
                }
            } else {
                // Each false call decrements the count. From 2, one false leaves 1 and keeps the
                // dialog, and the next reaches 0 and dismisses it. An unmatched false would give
                // -1, which is reset to 0 so later true calls still show the dialog.
                if (activity.loadingCount.decrementAndGet() < 0) {
                    activity.loadingCount.set(0);
                }
                // Dismiss also runs on an extra false at count 0, after the reset.
                if (activity.loadingCount.get() == 0) {
                    activity.getProgressDialog().dismiss();
                }
            }
        } else if (isLoading) {
            // getAndSet returns the previous flag, so a second true while the dialog is already
            // shown does nothing. This path keeps no count, so one false closes the dialog however
            // many trues came before it.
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
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Inflated without attaching to container; the returned root is attached by the fragment
        // machinery.
        View view = inflater.inflate(R.layout.fragment_home_control, container, false);
        // Every child view is required; the first missing one is reported by its id.
        int missingId;
        // Each lookup records its id in missingId first. A break leaves the block with missingId
        // naming the view that was not found, and the throw below reports it.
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
            // The root is cast to LinearLayout, so the layout's root must be one. The binding is
            // stored in the field before its root view is returned.
            binding = new ControlBinding((LinearLayout) view,
                    arcSeekBar, btnActionError, btnAddDevice, btnFoldChair, btnHelpStandDown,
                    btnHelpStandUp, btnLightening, btnPower, btnSpeaker, btnSpreadChair,
                    controlPanel, ivBatteryStatus, ivBleStatus, ivError, ivFold,
                    ivPower, ivResetStand, ivSpread, ivStand, llControlContainer,
                    llEmptyView, llMicroAction, llMicroMoveContainer, progressBar, tvBatteryPercent,
                    tvBleConnectText, tvPower, tvSendTestShow, tvTitle);
            return binding != null ? binding.rootView : null;
        }
        // getResourceName gives the full package:type/entry name of the id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Maps the battery level to one of six icons, shows the percentage, then shows or hides the
     * four action buttons by control type.
     */
    public final void updateControlUi(ControlUIBean controlUIBean) {
        String message = "controlUIBean = " + controlUIBean;
        int battery = controlUIBean.getBattery();
        // Each bound is exclusive: 91 gives the 100 icon, 75 gives 80, 50 gives 40, and 10 or
        // less, including negatives, gives the red 0 icon.
        int batteryIcon = battery > 90 ? R.drawable.ic_battery_g_100
                : battery > 70 ? R.drawable.ic_battery_g_80
                : battery > 50 ? R.drawable.ic_battery_g_60
                : battery > 30 ? R.drawable.ic_battery_g_40
                : battery > 10 ? R.drawable.ic_battery_g_20
                : R.drawable.ic_battery_r_0;
        getBinding().ivBatteryStatus.setImageResource(batteryIcon);
        // Shows the number as given, unclamped, so 105 would read 105%.
        String batteryText = controlUIBean.getBattery() + "%";
        TextView batteryPercent = getBinding().tvBatteryPercent;
        Intrinsics.checkExpressionValueIsNotNull(batteryPercent, "binding.tvBatteryPercent");
        batteryPercent.setText((CharSequence) batteryText);

        // Type 1 hides all four action buttons. Type 2 shows only the stand-up and stand-down
        // pair, and type 3 shows only spread and fold. Any other value leaves their visibility as
        // it was.
        switch (controlUIBean.getControlType()) {
            case 1:
                LinearLayout button = getBinding().btnHelpStandUp;
                Intrinsics.checkExpressionValueIsNotNull(button, "binding.btnHelpStandUp");
                button.setVisibility(8);
                button = getBinding().btnHelpStandDown;
                Intrinsics.checkExpressionValueIsNotNull(button, "binding.btnHelpStandDown");
                button.setVisibility(8);
                button = getBinding().btnSpreadChair;
                Intrinsics.checkExpressionValueIsNotNull(button, "binding.btnSpreadChair");
                button.setVisibility(8);
                button = getBinding().btnFoldChair;
                Intrinsics.checkExpressionValueIsNotNull(button, "binding.btnFoldChair");
                button.setVisibility(8);
                break;
            case 2:
                button = getBinding().btnHelpStandUp;
                Intrinsics.checkExpressionValueIsNotNull(button, "binding.btnHelpStandUp");
                button.setVisibility(0);
                button = getBinding().btnHelpStandDown;
                Intrinsics.checkExpressionValueIsNotNull(button, "binding.btnHelpStandDown");
                button.setVisibility(0);
                button = getBinding().btnSpreadChair;
                Intrinsics.checkExpressionValueIsNotNull(button, "binding.btnSpreadChair");
                button.setVisibility(8);
                button = getBinding().btnFoldChair;
                Intrinsics.checkExpressionValueIsNotNull(button, "binding.btnFoldChair");
                button.setVisibility(8);
                break;
            case 3:
                LinearLayout spreadChair = getBinding().btnSpreadChair;
                Intrinsics.checkExpressionValueIsNotNull(spreadChair, "binding.btnSpreadChair");
                spreadChair.setVisibility(0);
                spreadChair = getBinding().btnFoldChair;
                Intrinsics.checkExpressionValueIsNotNull(spreadChair, "binding.btnFoldChair");
                spreadChair.setVisibility(0);
                spreadChair = getBinding().btnHelpStandUp;
                Intrinsics.checkExpressionValueIsNotNull(spreadChair, "binding.btnHelpStandUp");
                spreadChair.setVisibility(8);
                spreadChair = getBinding().btnHelpStandDown;
                Intrinsics.checkExpressionValueIsNotNull(spreadChair, "binding.btnHelpStandDown");
                spreadChair.setVisibility(8);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Matches the register in onAttach; after this, posted ConnectEvents no longer reach
        // refreshUIAfterConnect.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the persisted status each time the fragment resumes.
        getViewModel().load();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the global connected flag before saving, on every pause.
        AppState.connected = false;
        getViewModel().save();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // One listener class serves four buttons, and its first argument tells which one fired: 0
        // add device, 1 power, 2 error panel, 3 lights.
        getBinding().btnAddDevice.setOnClickListener(new PowerActionClickListener(0, this));
        getBinding().btnPower.setOnClickListener(new PowerActionClickListener(1, this));
        getBinding().btnActionError.setOnClickListener(new PowerActionClickListener(2, this));
        getBinding().btnLightening.setOnClickListener(new PowerActionClickListener(3, this));
        // The speaker button reacts to raw touch events rather than to clicks.
        getBinding().btnSpeaker.setOnTouchListener(new TouchListener(this));

        LinearLayout spreadChair = getBinding().btnSpreadChair;
        Intrinsics.checkExpressionValueIsNotNull(spreadChair, "binding.btnSpreadChair");
        // Each action button gets two PressAction codes through ViewHelper.setPressListener:
        // spread 4 and 5, fold 6 and 7, stand up 0 and 1, stand down 2 and 3.
        ViewHelper.setPressListener(spreadChair, new PressAction(4, this), new PressAction(5, this));
        LinearLayout foldChair = getBinding().btnFoldChair;
        Intrinsics.checkExpressionValueIsNotNull(foldChair, "binding.btnFoldChair");
        ViewHelper.setPressListener(foldChair, new PressAction(6, this), new PressAction(7, this));
        LinearLayout standUp = getBinding().btnHelpStandUp;
        Intrinsics.checkExpressionValueIsNotNull(standUp, "binding.btnHelpStandUp");
        ViewHelper.setPressListener(standUp, new PressAction(0, this), new PressAction(1, this));
        LinearLayout standDown = getBinding().btnHelpStandDown;
        Intrinsics.checkExpressionValueIsNotNull(standDown, "binding.btnHelpStandDown");
        ViewHelper.setPressListener(standDown, new PressAction(2, this), new PressAction(3, this));
        getBinding().arcSeekBar.setOnChangeListener(new GearChangeListener(this));
        getBinding().controlPanel.setOnLongClickListener(new LongClickListener(this));
        getBinding().controlPanel.setChangeListener(new ChangeListener(this));
        // The saved gear, default 0, goes to both the arc seek bar and the view model so the two
        // start out matching.
        int gear = PrefsHelper.INSTANCE.getInt("last_gear_shift", 0);
        getBinding().arcSeekBar.setProgress(gear);
        getViewModel().setGear(gear);
        // Battery defaults to 100 and control type to 1, so with nothing saved the screen shows
        // the full battery icon and hides the four action buttons.
        int battery = PrefsHelper.INSTANCE.getInt("last_battery", 100);
        int fourUiBtn = PrefsHelper.INSTANCE.getInt("last_four_ui_btn", 1);
        // updateControlUi reads only the battery and the control type of this bean, not the two
        // 0.0 values.
        ControlUIBean controlUIBean = new ControlUIBean(0.0, battery, 0.0);
        // The stored int is narrowed to a byte, so only its low 8 bits are kept.
        controlUIBean.setControlType((byte) fourUiBtn);
        updateControlUi(controlUIBean);
        // Status icons start disabled each time the view is created.
        getBinding().ivError.setEnabled(false);
        getBinding().ivSpread.setEnabled(false);
        getBinding().ivFold.setEnabled(false);
        getBinding().ivStand.setEnabled(false);
        ImageView resetStand = getBinding().ivResetStand;
        Intrinsics.checkExpressionValueIsNotNull(resetStand, "binding.ivResetStand");
        resetStand.setEnabled(false);
        // Title comes from the saved last_name value, or is empty when none is stored.
        String chairName = PrefsHelper.prefs.getString("last_name", "");
        TextView title = getBinding().tvTitle;
        Intrinsics.checkExpressionValueIsNotNull(title, "binding.tvTitle");
        title.setText(chairName);
        // Each observer is registered against the view's lifecycle owner.
        getViewModel().powerState.observe(getViewLifecycleOwner(), new PowerStateObserver<>(0, this));
        getViewModel().errors.observe(getViewLifecycleOwner(), new ChairObserver<>(this));
        SingleLiveEvent chairState = getViewModel().chairState;
        LifecycleOwner owner = getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(owner, "viewLifecycleOwner");
        chairState.observe(owner, new ChairStateObserver<>(this));
        getViewModel().errorEvent.observe(getViewLifecycleOwner(), new ErrorObserver<>(this));
        getViewModel().connected.observe(getViewLifecycleOwner(), new PowerStateObserver<>(1, this));
        SingleLiveEvent connecting = getViewModel().connecting;
        owner = getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(owner, "viewLifecycleOwner");
        connecting.observe(owner, new PowerStateObserver<>(2, this));
        vibrator = (Vibrator) ContextCompat.getSystemService(requireContext(), Vibrator.class);

        // Reconnects to the last device unless a connection is already in progress.
        @DebugMetadata(c = "com.dratazo.wheelchair.ui.main.ControlFragment$onViewCreated$1", f = "ControlFragment.kt", l = {}, m = "invokeSuspend")
        final class AutoConnectBlock extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            @Override
            public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
                Continuation completion = (Continuation) continuation;
                Intrinsics.checkParameterIsNotNull(completion, "completion");
                ControlFragment fragment = ControlFragment.this;
                completion.getContext();
                kotlin.ResultKt.throwOnFailure(Unit.INSTANCE);
                ControlViewModel viewModel = ControlFragment.viewModelOf(fragment);
                // areEqual against TRUE treats null and false alike, so a connecting value that
                // was never set still lets auto-connect start.
                if (!Intrinsics.areEqual(viewModel.connecting.getValue(), Boolean.TRUE)) {
                    // Both entry points, invoke and invokeSuspend, apply the same check before launching
                    // ConnectLastDeviceTask in the view model's scope.
                    BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConnectLastDeviceTask(viewModel, null));
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows if the resumed result carries a failure, before any work is done.
                kotlin.ResultKt.throwOnFailure(result);
                ControlViewModel viewModel = ControlFragment.viewModelOf(ControlFragment.this);
                if (!Intrinsics.areEqual(viewModel.connecting.getValue(), Boolean.TRUE)) {
                    BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConnectLastDeviceTask(viewModel, null));
                }
                return Unit.INSTANCE;
            }

            public AutoConnectBlock(Continuation completion) {
                // Arity 2 matches the scope and continuation parameters.
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                Intrinsics.checkParameterIsNotNull(completion, "completion");
                return (Continuation<Unit>) (Continuation) new AutoConnectBlock(completion);
            }
        }
        // Uses the fragment's lifecycle scope, not the view's, and starts once the lifecycle is at
        // least CREATED. Each onViewCreated schedules another run, and the connecting check
        // decides whether ConnectLastDeviceTask starts.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenCreated(new AutoConnectBlock(null));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, getBinding() throws. Code that may run after onDestroyView must not reach the binding.
        binding = null;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        super.onAttach(context);
        // Events can arrive before the view exists; refreshUIAfterConnect touches only the view
        // model, not the binding.
        EventBus.getDefault().register(this);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void refreshUIAfterConnect(ConnectEvent connectEvent) {
        Intrinsics.checkParameterIsNotNull(connectEvent, "connectEvent");
        getViewModel().connected.setValue(connectEvent.getConnected());
    }

    /**
     * Static accessors forward to the instance methods and behave exactly like them, including
     * getBinding's throw after onDestroyView.
     */
    public static final ControlBinding getBindingOf(ControlFragment fragment) {
        return fragment.getBinding();
    }

    public static final ControlViewModel viewModelOf(ControlFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void setLoadingOf(ControlFragment fragment, boolean isLoading) {
        fragment.setLoading(isLoading);
    }

    public static final void updateControlUiOf(ControlFragment fragment, ControlUIBean controlUIBean) {
        fragment.updateControlUi(controlUIBean);
    }

    /**
     * Returns the binding, or throws a NullPointerException once the view is destroyed.
     */
    public final ControlBinding getBinding() {
        ControlBinding current = binding;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * The first call creates the view model through viewModelLazy, which needs the fragment
     * attached because the store is this fragment's.
     */
    public final ControlViewModel getViewModel() {
        return (ControlViewModel) viewModelLazy.getValue();
    }

    /**
     * Vibrates once for the given duration; a null vibrator or a device without one makes it do
     * nothing.
     */
    public final void vibrate(Vibrator vibrator, long milliseconds) {
        if (vibrator != null && vibrator.hasVibrator()) {
            int sdkInt = Build.VERSION.SDK_INT;
            // API 26 and later use a one-shot VibrationEffect at the default amplitude (-1); older
            // versions use the plain duration call.
            if (sdkInt >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, -1));
            } else {
                vibrator.vibrate(milliseconds);
            }
        }

    }

    /**
     * Builds a numbered list of the view model's current errors, optionally opens a fresh dialog
     * with it, refreshes a dialog that is still added, and sets the error icon green when the list
     * text is empty and red otherwise.
     */
    public final void showErrors(boolean showDialog) {
        List<String> errors = (List<String>) getViewModel().errors.getValue();
        StringBuilder errorsText = new StringBuilder();

        // A null error list is handled like an empty one.
        if (errors != null) {
            int index = 0;
            for (String item : errors) {
                // Numbering starts at 1: errors A and B give "1.A\n2.B\n".
                index++;
                errorsText.append(index).append(".").append(item).append("\n");
            }
        }
        if (showDialog) {
            // Any earlier dialog is dismissed before the field is replaced by the new one.
            if (this.errorDialog != null) {
                this.errorDialog.dismiss();
            }
            String tempLog = errorsText.toString();
            FragmentManager childManager = getChildFragmentManager();
            ErrorDialogFragment errorDialog = new ErrorDialogFragment();
            // A single key, chair_error, carries the text, and the loop below stores the pair in a
            // Bundle by the value's type.
            Pair[] pairs = new Pair[]{new Pair<>("chair_error", tempLog)};
            Bundle arguments = new Bundle(1);
            int i = 0;
            // Runs once for the single pair; the text is a String, so it lands in the CharSequence
            // branch.
            do {
                Pair pair = pairs[i];
                String key = (String) pair.getFirst();
                Object value = pair.getSecond();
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
                    // Object arrays are stored by element type, and arrays of any other
                    // non-Serializable type are rejected.
                    if (value instanceof Object[]) {
                        componentType = value.getClass().getComponentType();
                        if (componentType == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        Intrinsics.checkExpressionValueIsNotNull(componentType, "value::class.java.componentType!!");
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
            errorDialog.setArguments(arguments);

            // Shown in the child fragment manager under the dialog's simple class name.
            String dialogTag = ErrorDialogFragment.class.getSimpleName();
            errorDialog.show(childManager, dialogTag);
            // The field is replaced only after show(); the earlier dialog was dismissed above.
            this.errorDialog = errorDialog;
        }

        // Here errorDialog is the field, not the local in the block above. When showDialog is
        // false, this is the only path that refreshes an existing dialog, and it does so only when
        // the dialog is added.
        Fragment shownDialog = errorDialog;
        if (shownDialog != null && shownDialog.isAdded()) {
            ErrorDialogFragment currentDialog = errorDialog;
            if (currentDialog != null) {
                currentDialog.updateError(errorsText.toString());
            }
        }

        // Empty text, from a null or empty list, selects the green icon; any entry makes it red
        // because each line starts with its number.
        boolean noErrors = errorsText.length() == 0;

        getBinding().ivError.setImageResource(noErrors ? R.drawable.ic_s_error_green
                : R.drawable.ic_s_error_red);
    }

    // Default-argument bridge: bit 0 of mask means showDialog takes its default, true.
    public static void showErrorsWithDefault(ControlFragment fragment, boolean showDialog, int mask) {
        // With mask 1, showDialog false still shows the dialog; with mask 0, showDialog passes
        // through unchanged.
        if ((mask & 1) != 0) {
            showDialog = true;
        }

        fragment.showErrors(showDialog);
    }

    @Override
    public void clearViewCache() {
    }
}

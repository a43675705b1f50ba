package app.base.connect;

import android.bluetooth.BluetoothGatt;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.dratazo.wheelchair.bean.ControlUIBean;

import java.util.ArrayList;
import java.util.List;

import app.base.DeviceViewModel;
import app.base.SingleLiveEvent;
import app.protocol.BleHelper;
import app.protocol.ProtocolException;
import app.protocol.config.AppState;
import app.protocol.packet.DeviceInfoPacket;
import app.protocol.packet.Packet;
import app.protocol.packet.TextPacket;
import app.protocol.packet.TextPacketV2;
import app.util.PrefsHelper;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * The control screen's view model: the chair's power, the values the send loop puts in each frame,
 * and what the chair reports.
 */
public final class ControlViewModel extends DeviceViewModel {
    public static final String TAG = "ControlViewModel";

    /** What the send loop puts in each frame; the lights and mode flags live here too. */
    public final DeviceStatus status = new DeviceStatus();
    public o.b.a.d.b device;
    /** The chair is powered on. */
    public boolean powerOn;
    public boolean reconnecting;
    public Job sendJob;
    public final CoroutineContext coroutineContext = ViewModelKt.getViewModelScope(this).getCoroutineContext();

    /** The chair's error texts, in the order they came. */
    public final List<String> errorList = new ArrayList<>();
    /** Starts off: the controls stay disabled until the chair is powered on. */
    public final MutableLiveData<Boolean> powerState = new MutableLiveData<>(false);
    public final MutableLiveData<List<String>> errors = new MutableLiveData<>();
    public final MutableLiveData<Boolean> connected = new MutableLiveData<>();
    public final SingleLiveEvent<ControlUIBean> chairState = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> errorEvent = new SingleLiveEvent<>();
    /** Set while ConnectLastDeviceTask tries the last chair. */
    public final SingleLiveEvent<Boolean> connecting = new SingleLiveEvent<>();

    public final BleHelper.BleListener stateChangedListener = new BleHelper.BleListener() {
        @Override
        public void onDisconnected(boolean active, o.b.a.d.b bleDevice, BluetoothGatt gatt, int gattStatus) {
            // Disconnected: the chair is off for us, and a connection lost without the user asking
            // is tried again.
            AppState.device = null;
            powerOn = false;
            powerState.postValue(false);
            clearErrors();
            connected.postValue(false);
            if (!active && !reconnecting) {
                reconnect();
            }
        }

        @Override
        public void onConnected(o.b.a.d.b bleDevice, BluetoothGatt gatt, int gattStatus) {
            // Connected.
            AppState.device = bleDevice;
            connected.postValue(true);
        }

        @Override
        public void onDataReceived(byte[] bytes) {
            try {
                Packet packet = status.parse(bytes);
                if (packet instanceof DeviceInfoPacket) {
                    DeviceInfoPacket info = (DeviceInfoPacket) packet;
                    ControlUIBean bean = new ControlUIBean(info.firstValue, info.secondByte, info.secondValue);
                    bean.setControlType(info.thirdByte);
                    PrefsHelper.INSTANCE.putInt("last_battery", bean.getBattery());
                    PrefsHelper.INSTANCE.putInt("last_four_ui_btn", bean.getControlType());
                    chairState.postValue(bean);
                } else {
                    addError(packet instanceof TextPacket ? ((TextPacket) packet).text : ((TextPacketV2) packet).text);
                }
            } catch (ProtocolException e) {
                Log.w(TAG, e.getMessage());
            }
        }

        @Override
        public void onError(String errorMsg) {
            errorEvent.postValue(errorMsg);
        }

        @Override
        public void onScanFinished(List<? extends o.b.a.d.b> scanResultList) {
        }

        @Override
        public void onDeviceFound(o.b.a.d.b bleDevice) {
        }
    };

    /** Each distinct text the chair sends is one error. */
    public final synchronized void addError(String text) {
        if (text != null && !text.isEmpty() && !errorList.contains(text)) {
            errorList.add(text);
            errors.postValue(new ArrayList<>(errorList));
        }
    }

    public final synchronized void clearErrors() {
        errorList.clear();
        errors.postValue(new ArrayList<>());
    }

    public final void setDevice(o.b.a.d.b device) {
        this.device = device;
    }

    public final void setGear(int gear) {
        status.gear = gear;
    }

    /** Stand up or spread, held. */
    public final void setPrimaryPressed(boolean pressed) {
        status.primaryPressed = pressed;
    }

    /** Stand down or fold, held. */
    public final void setSecondaryPressed(boolean pressed) {
        status.secondaryPressed = pressed;
    }

    public final void sendBytes(o.b.a.d.b device, byte[] bytes) {
        BleHelper.writeData(bytes, device, "0000FFE1-0000-1000-8000-00805F9B34FB");
    }

    /** The key frames go out alone: the send loop stops until finishShutDown. */
    public final void prepareShutDown() {
        if (sendJob != null) {
            sendJob.cancel(null);
        }
    }

    public final void finishShutDown() {
        if (sendJob == null || !sendJob.isActive()) {
            sendJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, completion) -> new ControlSendPanelDataTask(this).run(completion));
        }
    }

    public final void reconnect() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, completion) -> new ControlReconnectTask(this).run(completion))
                .invokeOnCompletion(new ConnectErrorHandler(this));
    }

    /** Connects the last chair again; true once it is connected. */
    public final boolean tryReconnect() {
        if (AppState.device != null) {
            return true;
        }
        String mac = PrefsHelper.getString(PrefsHelper.INSTANCE, "last_connected_device", null, 2);
        if (mac != null && BleHelper.isBluetoothEnabled()) {
            BleHelper.connect(mac);
        }
        return false;
    }

    /** Keeps the gear for the next start. */
    public final void save() {
        PrefsHelper.INSTANCE.putInt("last_gear_shift", status.gear);
    }

    public final void load() {
        setGear(PrefsHelper.INSTANCE.getInt("last_gear_shift", 0));
    }

    @Override
    public void onCleared() {
        BleHelper.removeListener(stateChangedListener);
    }
}

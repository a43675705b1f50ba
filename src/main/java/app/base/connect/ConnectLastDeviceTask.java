/*
 * Coroutine body that tries to reconnect to the last-used Bluetooth device. It first registers the
 * view model's state listener with BleHelper. It then reads the saved device list JSON and the
 * last connected MAC from preferences. If Bluetooth is on, both values exist, no device is set in
 * AppState and the MAC matches a saved entry, it posts connecting=true and adds a
 * ReconnectListener whose callback posts connecting=false. Finally it calls connect with that MAC.
 * Exceptions are printed and swallowed, and a normal finish returns Unit.
 */
package app.base.connect;

import com.google.gson.Gson;
import com.dratazo.wheelchair.bean.SaveBleDeviceBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import app.protocol.config.AppState;
import app.protocol.BleHelper;
import app.protocol.CompletionCallback;
import app.protocol.ReconnectListener;
import app.util.PrefsHelper;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * 使用协程异步地从本地存储中读取最后连接的设备信息，并尝试连接到该设备
 */
@DebugMetadata(c = "com.dratazo.wheelchair.vm.main.ControlFragVM$connectLastDevice$1", f = "ControlFragVM.kt", l = {}, m = "invokeSuspend")
public final class ConnectLastDeviceTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final ControlViewModel viewModel;

    public ConnectLastDeviceTask(ControlViewModel controlViewModel, Continuation completion) {
        // Arity 2 matches the Function2 (scope, continuation) signature this lambda implements.
        super(2, completion);
        this.viewModel = controlViewModel;
    }

    /**
     * 从本地存储中读取最后连接的设备信息，并尝试连接到该设备
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // The listener is added before any check, so it is registered even when Bluetooth is
            // off or nothing was saved.
            BleHelper.INSTANCE.addListener(viewModel.stateChangedListener);
            // getString ignores its last three arguments and yields null for a missing key, which
            // sends control past the connect branch.
            String devicesJson = PrefsHelper.getString(PrefsHelper.INSTANCE, "devices", null, 2);
            String lastMac = PrefsHelper.getString(PrefsHelper.INSTANCE, "last_connected_device", null, 2);
            if (BleHelper.INSTANCE.isBluetoothEnabled() && devicesJson != null && lastMac != null) {
                Gson gson = new Gson();
                Type type = new DeviceListTypeToken().getType();
                // The TypeToken gives Gson the element type; malformed JSON throws here and ends
                // in the catch below.
                ArrayList arrayList = (ArrayList) gson.fromJson(devicesJson, type);
                Iterator it = arrayList.iterator();
                // Linear search reusing obj as the cursor: the first entry whose MAC equals
                // lastMac wins, and obj ends null when none does. For example, [A(mac1), B(mac2)]
                // with lastMac mac2 selects B.
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it.next();
                    if (kotlin.jvm.internal.Intrinsics.areEqual(((SaveBleDeviceBean) obj).getMac(), lastMac)) {
                        break;
                    }
                }
                SaveBleDeviceBean bleDevice = (SaveBleDeviceBean) obj;
                o.b.a.d.b connectedDevice = AppState.device;
                if (connectedDevice == null && bleDevice != null) {
                    // postValue can be called from any thread, which a coroutine body may run on.
                    viewModel.connecting.postValue(Boolean.TRUE);
                    long currentTimeMillis = System.currentTimeMillis();
                    BleHelper bleHelper = BleHelper.INSTANCE;
                    // When ReconnectListener invokes onComplete, the connecting flag is posted
                    // back to false.
                    CompletionCallback callback = new CompletionCallback() {
                        @Override
                        public final void onComplete() {
                            viewModel.connecting.postValue(Boolean.FALSE);
                            System.currentTimeMillis();
                        }
                    };
                    o.b.a.a.a_2.a.k = 5000L;
                    // The listener is added before connect(lastMac), so it is in place for this
                    // attempt's outcome.
                    bleHelper.addListener(new ReconnectListener(callback));
                    bleHelper.connect(lastMac);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Each run gets a fresh instance bound to the same view model and the given completion.
        return (Continuation<Unit>) (Continuation) new ConnectLastDeviceTask(this.viewModel, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // This runs invokeSuspend on a new copy at once. It never suspends, so the call always
        // returns Unit.
        return new ConnectLastDeviceTask(this.viewModel, completion).invokeSuspend(Unit.INSTANCE);
    }
}

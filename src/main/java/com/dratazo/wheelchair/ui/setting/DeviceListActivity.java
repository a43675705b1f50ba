/*
 * Lists the saved chairs from DeviceListVM in a RecyclerView and loads them again on create and
 * after the connect screen returns. The binding is built by hand from findViewById, and the view
 * model is created lazily through ViewModelLazy. Each load launches LoadDevicesCoroutine in the
 * view model's scope. Two observers render the device list and error messages, and item taps go to
 * DeviceBeanClickHandler.
 */
package com.dratazo.wheelchair.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import com.dratazo.wheelchair.R;
import com.dratazo.wheelchair.ui.LoadingActivity;

import app.device.list.DeviceListVM;
import app.device.list.LoadDevicesCoroutine;
import app.setting.DeviceBeanClickHandler;
import app.setting.DeviceListAdapter;
import app.setting.DeviceListObserver;
import app.setting.DeviceListToastObserver;
import app.ui.binding.ScanLayoutBinding;
import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.setting.DeviceListClickListener;

/**
 * The saved chairs, the connected one marked; a tap opens the connect screen for that chair.
 */
public final class DeviceListActivity extends LoadingActivity {
    /** titleText is the tip shown when nothing is saved. */
    public ScanLayoutBinding binding;
    private final DeviceListAdapter adapter = new DeviceListAdapter();
    /**
     * The view model is looked up or created through the given store and factory providers on the
     * first getValue; each later getValue returns that cached instance.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DeviceListVM.class), new ViewModelStoreProvider(this), new DefaultFactoryProvider(this));
    /** Back from the connect screen the list is read again, so the mark follows the connection. */
    public final ActivityResultLauncher<Intent> connectLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> reloadDevices(this));

    public static DeviceListAdapter getAdapter(DeviceListActivity activity) {
        return activity.adapter;
    }

    public static void reloadDevices(DeviceListActivity activity) {
        DeviceListVM vm = (DeviceListVM) activity.viewModel.getValue();
        // Each call launches a new coroutine with no extra context and default start. Because it
        // runs in viewModelScope, it is cancelled when the view model is cleared, not when the
        // screen rotates.
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadDevicesCoroutine(vm, null));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        // The views must come in the order that ScanLayoutBinding's constructor expects; the two
        // TextViews sit next to each other, so swapping them would still compile.
        binding = new ScanLayoutBinding((LinearLayout) findViewById(R.id.llRoot), (ConstraintLayout) findViewById(R.id.clTitle),
                (ImageView) findViewById(R.id.ivBack), (RecyclerView) findViewById(R.id.recyclerView),
                (TextView) findViewById(R.id.tvEmpty), (TextView) findViewById(R.id.tvReload));
        binding.icon.setOnClickListener(new DeviceListClickListener(0, this));
        // Modes 0 and 1 of DeviceListClickListener tell the back icon from the reload text; the
        // reload text is found again by id rather than through the binding.
        findViewById(R.id.tvReload).setOnClickListener(new DeviceListClickListener(1, this));
        adapter.onItemClick = new DeviceBeanClickHandler(this);
        binding.recyclerView.setAdapter(adapter);
        DeviceListVM vm = (DeviceListVM) viewModel.getValue();
        vm.devices.observe(this, new DeviceListObserver<>(this));
        vm.error.observe(this, new DeviceListToastObserver<>(this));
        // The first load starts here, once the observers are in place; later loads come from
        // connectLauncher.
        reloadDevices(this);
    }
}

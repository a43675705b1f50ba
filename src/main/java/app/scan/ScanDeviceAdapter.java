/*
 * Displays scanned devices in a RecyclerView, one row per entry in dataList. Each row has a name
 * line and a second line that gets a marker suffix when the row's device matches AppState.device.
 * Rows are bound from dataList on demand, and each bind attaches a DeviceItemClickListener that
 * routes taps to onItemClick. Callers replace dataList's contents and notify the adapter
 * themselves.
 */
package app.scan;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.protocol.config.AppState;
import app.ui.binding.ListScanDeviceBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ScanDeviceAdapter extends RecyclerView.Adapter<ScanDeviceAdapter.DeviceViewHolder> {
    /**
     * Callers such as ScanDeviceListObserver clear, refill and notify this list; the adapter
     * itself only reads it.
     */
    public final ArrayList<o.b.a.d.b> dataList = new ArrayList<>();
    /**
     * Starts as a shared callback that ignores the device, so taps before a handler is assigned do
     * nothing and invoke is never called on null.
     */
    public Function1<? super o.b.a.d.b, Unit> onItemClick = NoOpCallback.DEFAULT_CALLBACK;

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder deviceViewHolder, int i) {
        String mac;
        String name;
        o.b.a.d.b bleDevice = this.dataList.get(i);
        String deviceMac = bleDevice.k();
        // The device name may carry the display name and a second value separated by "|"
        try {
            String fullName = bleDevice.l();
            // "Chair|A1" splits into "Chair" and "A1". With no "|" there is only one part, get(1)
            // throws, and the catch falls back to the whole l() value as the name and k() as the
            // second line.
            List parts = StringsKt.split(fullName, new String[]{"|"}, false, 0);
            name = (String) parts.get(0);
            mac = (String) parts.get(1);
        } catch (Exception e) {
            e.printStackTrace();
            String deviceName = bleDevice.l();
            mac = deviceMac;
            name = deviceName;
        }
        TextView textView = deviceViewHolder.binding.tvName;
        textView.setText(name);
        o.b.a.d.b connectedDevice = AppState.device;
        // When AppState.device is null the left side is null. Otherwise the marker suffix is added
        // only when the row's k() value equals that of the stored device.
        if (Intrinsics.areEqual(connectedDevice != null ? connectedDevice.k() : null, bleDevice.k())) {
            TextView textView2 = deviceViewHolder.binding.tvMac;
            textView2.setText(mac + "---已连接");
        } else {
            TextView textView3 = deviceViewHolder.binding.tvMac;
            textView3.setText(mac);
        }
        // A new listener per bind captures this row's device, so a recycled holder never reports
        // the device it showed before.
        deviceViewHolder.itemView.setOnClickListener(new DeviceItemClickListener(deviceViewHolder, bleDevice));
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ListScanDeviceBinding inflate = ListScanDeviceBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new DeviceViewHolder(inflate);
    }

    public final class DeviceViewHolder extends RecyclerView.ViewHolder {
        /**
         * Lets the row's click listener reach the adapter's current onItemClick rather than a copy
         * taken at bind time.
         */
        final ScanDeviceAdapter owner = ScanDeviceAdapter.this;
        public final ListScanDeviceBinding binding;

        public DeviceViewHolder(ListScanDeviceBinding listScanDeviceBinding) {
            super(listScanDeviceBinding.root);
            this.binding = listScanDeviceBinding;
        }
    }
}

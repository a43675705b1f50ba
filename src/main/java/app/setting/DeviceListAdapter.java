/*
 * RecyclerView adapter that lists the saved devices held in items, one ListScanDeviceBinding row
 * each. bind splits a stored name of the form "title|subtitle" into the two text views. It appends
 * "---已连接" when the row's MAC equals k() of AppState.device. It then attaches a
 * SavedDeviceClickListener built from the holder and that device.
 */
package app.setting;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratazo.wheelchair.bean.SaveBleDeviceBean;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ListScanDeviceBinding;
import app.protocol.config.AppState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 已保存设备列表适配器
 */
public final class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder> {
    /**
     * Starts as the stateless no-op handler, so invoking it before another is assigned does
     * nothing.
     */
    public Function1<? super SaveBleDeviceBean, Unit> onItemClick = NoOpClickHandler.INSTANCE;
    /**
     * getItemCount and onBindViewHolder read this list directly, so the adapter must be notified
     * after it changes.
     */
    public final ArrayList<SaveBleDeviceBean> items = new ArrayList<>();

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        ListScanDeviceBinding binding = ListScanDeviceBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new DeviceViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder deviceViewHolder, int i) {
        DeviceViewHolder deviceViewHolder2 = deviceViewHolder;
        SaveBleDeviceBean saveBleDeviceBean = this.items.get(i);
        deviceViewHolder2.bind(saveBleDeviceBean);
    }

    public final class DeviceViewHolder extends RecyclerView.ViewHolder {
        public final ListScanDeviceBinding binding;
        public final DeviceListAdapter owner = DeviceListAdapter.this;

        public DeviceViewHolder(ListScanDeviceBinding listScanDeviceBinding) {
            super(listScanDeviceBinding.root);
            this.binding = listScanDeviceBinding;
        }

        public final void bind(SaveBleDeviceBean saveBleDeviceBean) {
            String str;
            String name;
            try {
                name = saveBleDeviceBean.getName();
                if (name != null) {
                    // 名称格式为 "显示名|副标题"
                    List<String> parts = StringsKt.split(name, new String[]{"|"}, false, 0);
                    str = parts.get(0);
                    // A name without "|" yields a single part, so get(1) throws and the catch
                    // shows the whole name over the MAC.
                    name = parts.get(1);
                } else {
                    // A null name leaves both lines empty.
                    str = "";
                    name = "";
                }
            } catch (Exception unused) {
                String name2 = saveBleDeviceBean.getName();
                String mac = saveBleDeviceBean.getMac();
                str = name2;
                name = mac;
            }
            TextView textView = this.binding.tvName;
            textView.setText(str);
            o.b.a.d.b bleDevice = AppState.device;
            if (Intrinsics.areEqual(bleDevice != null ? bleDevice.k() : null, saveBleDeviceBean.getMac())) {
                TextView textView2 = this.binding.tvMac;
                textView2.setText(name + "---已连接");
            } else {
                TextView textView3 = this.binding.tvMac;
                textView3.setText(name);
            }
            // A new listener is set on every bind because recycled holders show different devices.
            this.itemView.setOnClickListener(new SavedDeviceClickListener(this, saveBleDeviceBean));
        }
    }
}

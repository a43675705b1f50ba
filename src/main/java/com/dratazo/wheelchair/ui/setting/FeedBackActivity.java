/*
 * Runs the feedback screen over BLE. The view model's callback is registered with BleHelper on
 * create and removed on destroy, and three LiveData drive the sending indicator, a status line and
 * the result text. Collect clears earlier replies, queues the four request packets and starts
 * sending; stop empties the queue and cancels the running send job. All of this goes through the
 * FeedbackViewModel held by the lazy viewModel field.
 */
package com.dratazo.wheelchair.ui.setting;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;

import com.dratazo.wheelchair.R;
import com.dratazo.wheelchair.ui.LoadingActivity;

import app.device.list.FeedbackViewModel;
import app.protocol.BleHelper;
import app.protocol.packet.Packet33;
import app.protocol.packet.Packet35;
import app.protocol.packet.Packet37;
import app.protocol.packet.Packet39;
import app.setting.FeedBackConnectingObserver;
import app.ui.binding.FeedBackBinding;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Job;
import app.setting.FeedBackDataObserver;

/**
 * Asks the connected chair for its four feedback replies and shows them as hex lines.
 */
public final class FeedBackActivity extends LoadingActivity {
    private FeedBackBinding binding;
    /**
     * The view model is created on the first getValue and cached, so onCreate and onDestroy see
     * the same view model and remove the same callback they added.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FeedbackViewModel.class), new ViewModelStoreProvider(this), new DefaultFactoryProvider(this));

    public static FeedBackBinding getBinding(FeedBackActivity activity) {
        return activity.binding;
    }

    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        binding = new FeedBackBinding((LinearLayout) findViewById(R.id.llRoot), (LinearLayout) findViewById(R.id.llCollect),
                (TextView) findViewById(R.id.tvCollect), (ProgressBar) findViewById(R.id.connectingProgress),
                (ConstraintLayout) findViewById(R.id.clDataContainer), (TextView) findViewById(R.id.tvReceivedData),
                (TextView) findViewById(R.id.btnAction));
        FeedbackViewModel vm = (FeedbackViewModel) viewModel.getValue();
        BleHelper.addListener(vm.getBleCallback());
        vm.isSending().observe(this, new FeedBackConnectingObserver<>(this));
        // One observer class serves two LiveData: mode 0 handles the status message and mode 1 the
        // result text.
        vm.getStatusMessage().observe(this, new FeedBackDataObserver<>(0, this));
        vm.getResultText().observe(this, new FeedBackDataObserver<>(1, this));
        // Collect: the four requests are queued in order, each sent again every second until its reply
        binding.tvCollect.setOnClickListener(v -> {
            // Any earlier run is stopped first, so a second tap does not leave an old send job
            // working through the fresh queue.
            stopSending(vm);
            vm.getReceivedPackets().clear();
            vm.getPacketQueue().add(new Packet33());
            vm.getPacketQueue().add(new Packet35());
            vm.getPacketQueue().add(new Packet37());
            vm.getPacketQueue().add(new Packet39());
            vm.isSending().setValue(true);
            vm.sendData();
        });
        // Stop: once the replies show nothing is sent any more
        binding.btnAction.setOnClickListener(v -> stopSending(vm));
    }

    private static void stopSending(FeedbackViewModel vm) {
        // The queue is emptied as well as the job cancelled, so a later sendData finds no leftover
        // packets; a null job is simply skipped.
        vm.getPacketQueue().clear();
        Job job = vm.getSendJob();
        if (job != null) {
            job.cancel(null);
        }
    }

    @Override
    protected void onDestroy() {
        // The callback is removed on every destroy, rotation included, and onCreate adds it again,
        // so BleHelper holds it only while a screen is alive.
        BleHelper.removeListener(((FeedbackViewModel) viewModel.getValue()).getBleCallback());
        super.onDestroy();
    }
}

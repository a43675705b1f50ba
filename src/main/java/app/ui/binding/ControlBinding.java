/*
 * Holds the control screen's thirty views as final fields that never change after construction.
 * Unlike the connect and scan bindings, it has no inflate method and calls no findViewById, so
 * whoever builds it must look up every view and pass them in the constructor's order. Nothing is
 * checked, so a null argument stays a null field until some caller uses it.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratazo.wheelchair.ui.view.ArcSeekProgressBar;
import com.dratazo.wheelchair.ui.view.ControlPanel;

/**
 * The views of the control screen (fragment_home_control), bound by ControlFragment.
 */
public final class ControlBinding {
    /**
     * All fields are public and final and are read directly; a new view tree needs a new binding,
     * since the fields cannot be pointed elsewhere.
     */
    public final LinearLayout rootView;
    public final ArcSeekProgressBar arcSeekBar;
    public final LinearLayout btnActionError;
    /**
     * The btn prefix does not fix a type: btnAddDevice is a TextView, btnLightening and btnSpeaker
     * are ImageViews, and the others are LinearLayouts, so a click or styling change must fit the
     * declared type.
     */
    public final TextView btnAddDevice;
    public final LinearLayout btnFoldChair;
    public final LinearLayout btnHelpStandDown;
    public final LinearLayout btnHelpStandUp;
    public final ImageView btnLightening;
    public final LinearLayout btnPower;
    public final ImageView btnSpeaker;
    public final LinearLayout btnSpreadChair;
    public final ControlPanel controlPanel;
    public final ImageView ivBatteryStatus;
    public final ImageView ivBleStatus;
    public final ImageView ivError;
    public final ImageView ivFold;
    public final ImageView ivPower;
    public final ImageView ivResetStand;
    public final ImageView ivSpread;
    public final ImageView ivStand;
    /**
     * The ll prefix does not mean LinearLayout either: llControlContainer is a ConstraintLayout
     * and llMicroAction a RelativeLayout. Changing a view's tag in the layout needs this field
     * type changed too, or the lookup that fills it fails with a ClassCastException.
     */
    public final ConstraintLayout llControlContainer;
    public final LinearLayout llEmptyView;
    public final RelativeLayout llMicroAction;
    public final LinearLayout llMicroMoveContainer;
    public final ProgressBar progressBar;
    public final TextView tvBatteryPercent;
    public final TextView tvBleConnectText;
    public final TextView tvPower;
    public final TextView tvSendTestShow;
    public final TextView tvTitle;

    /**
     * Ten parameters are ImageViews, nine are LinearLayouts and six are TextViews, so two of the
     * same type swapped in a call still compile and bind the wrong views; match arguments by name,
     * not by position.
     */
    public ControlBinding(LinearLayout rootView,
                          ArcSeekProgressBar arcSeekBar,
                          LinearLayout btnActionError,
                          TextView btnAddDevice,
                          LinearLayout btnFoldChair,
                          LinearLayout btnHelpStandDown,
                          LinearLayout btnHelpStandUp,
                          ImageView btnLightening,
                          LinearLayout btnPower,
                          ImageView btnSpeaker,
                          LinearLayout btnSpreadChair,
                          ControlPanel controlPanel,
                          ImageView ivBatteryStatus,
                          ImageView ivBleStatus,
                          ImageView ivError,
                          ImageView ivFold,
                          ImageView ivPower,
                          ImageView ivResetStand,
                          ImageView ivSpread,
                          ImageView ivStand,
                          ConstraintLayout llControlContainer,
                          LinearLayout llEmptyView,
                          RelativeLayout llMicroAction,
                          LinearLayout llMicroMoveContainer,
                          ProgressBar progressBar,
                          TextView tvBatteryPercent,
                          TextView tvBleConnectText,
                          TextView tvPower,
                          TextView tvSendTestShow,
                          TextView tvTitle) {
        // Each argument is stored as given, with no copy, check or listener; the binding has no
        // behaviour of its own.
        this.rootView = rootView;
        this.arcSeekBar = arcSeekBar;
        this.btnActionError = btnActionError;
        this.btnAddDevice = btnAddDevice;
        this.btnFoldChair = btnFoldChair;
        this.btnHelpStandDown = btnHelpStandDown;
        this.btnHelpStandUp = btnHelpStandUp;
        this.btnLightening = btnLightening;
        this.btnPower = btnPower;
        this.btnSpeaker = btnSpeaker;
        this.btnSpreadChair = btnSpreadChair;
        this.controlPanel = controlPanel;
        this.ivBatteryStatus = ivBatteryStatus;
        this.ivBleStatus = ivBleStatus;
        this.ivError = ivError;
        this.ivFold = ivFold;
        this.ivPower = ivPower;
        this.ivResetStand = ivResetStand;
        this.ivSpread = ivSpread;
        this.ivStand = ivStand;
        this.llControlContainer = llControlContainer;
        this.llEmptyView = llEmptyView;
        this.llMicroAction = llMicroAction;
        this.llMicroMoveContainer = llMicroMoveContainer;
        this.progressBar = progressBar;
        this.tvBatteryPercent = tvBatteryPercent;
        this.tvBleConnectText = tvBleConnectText;
        this.tvPower = tvPower;
        this.tvSendTestShow = tvSendTestShow;
        this.tvTitle = tvTitle;
    }
}

package app.util;

import android.content.Context;
import android.content.DialogInterface;

import com.dratazo.wheelchair.R;

import androidx.appcompat.app.AlertDialog;

/**
 * 对话框工具
 */
public final class DialogHelper {
    public static final DialogHelper INSTANCE = new DialogHelper();

    /**
     * Bits in mask select the defaults: 2 sets a null message, 4 the confirm text, 8 a null confirm
     * listener and 16 the cancel text. For example, 28 keeps only the message.
     */
    public static AlertDialog showDialog(DialogHelper dialogHelper, Context context, String message, int confirmText, DialogInterface.OnClickListener confirmListener, int cancelText, DialogInterface.OnClickListener cancelListener, String neutralText, DialogInterface.OnClickListener neutralListener, int mask) {
        if ((mask & 2) != 0) {
            message = null;
        }
        if ((mask & 4) != 0) {
            confirmText = R.string.text_confirm;
        }
        if ((mask & 8) != 0) {
            confirmListener = null;
        }
        if ((mask & 16) != 0) {
            cancelText = R.string.text_cancel;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The title is always this resource, whatever the arguments are.
        builder.setTitle(R.string.text_dialog_title);
        builder.setMessage(message);
        builder.setPositiveButton(confirmText, confirmListener);
        // 第三个按钮始终不设置
        builder.setNegativeButton(cancelText, cancelListener);
        return builder.show();
    }
}

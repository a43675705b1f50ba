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
     * Bits in i3 select the defaults: 2 sets a null message, 4 the confirm text, 8 a null confirm
     * listener and 16 the cancel text. For example, 28 keeps only the message.
     */
    public static AlertDialog showDialog(DialogHelper dialogHelper, Context context, String str, int i, DialogInterface.OnClickListener onClickListener, int i2, DialogInterface.OnClickListener onClickListener2, String str2, DialogInterface.OnClickListener onClickListener3, int i3) {
        if ((i3 & 2) != 0) {
            str = null;
        }
        if ((i3 & 4) != 0) {
            i = R.string.text_confirm;
        }
        if ((i3 & 8) != 0) {
            onClickListener = null;
        }
        if ((i3 & 16) != 0) {
            i2 = R.string.text_cancel;
        }
        AlertDialog.Builder aVar = new AlertDialog.Builder(context);
        // The title is always this resource, whatever the arguments are.
        aVar.setTitle(R.string.text_dialog_title);
        aVar.setMessage(str);
        aVar.setPositiveButton(i, onClickListener);
        // 第三个按钮始终不设置
        aVar.setNegativeButton(i2, onClickListener2);
        AlertDialog dialog = aVar.show();
        return dialog;
    }
}

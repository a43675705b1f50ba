package app.util;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

import com.dratazo.wheelchair.R;

import n.b.k.d;

/**
 * 对话框工具
 */
public final class DialogHelper {
    public static final DialogHelper INSTANCE = new DialogHelper();

    /**
     * Bits in i3 select the defaults: 2 sets a null message, 4 the confirm text, 8 a null confirm
     * listener and 16 the cancel text. For example, 28 keeps only the message.
     */
    public static d showDialog$default(DialogHelper dialogHelper, Context context, String str, int i, DialogInterface.OnClickListener onClickListener, int i2, DialogInterface.OnClickListener onClickListener2, String str2, DialogInterface.OnClickListener onClickListener3, int i3) {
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
        d.a aVar = new d.a(context);
        AlertController.b bVar = aVar.a;
        // The title is always this resource, whatever the arguments are.
        bVar.f = bVar.a.getText(R.string.text_dialog_title);
        bVar.h = str;
        bVar.i = bVar.a.getText(i);
        bVar.j = onClickListener;
        bVar.k = bVar.a.getText(i2);
        // 取消按钮的监听和第三个按钮始终不设置
        bVar.l = null;
        bVar.m = null;
        bVar.n = null;
        d dialog = aVar.b();
        return dialog;
    }
}

/*
 * Checked exception whose message is either given text or a string resource looked up through the
 * application instance.
 */
package app.protocol;

import com.dratazo.wheelchair.WCApplication;

public final class ProtocolException extends Exception {

    public ProtocolException(int resId) {
        super(WCApplication.getInstance().getString(resId));
    }

    public ProtocolException(String msg) {
        super(msg);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(msg, "msg");
    }

}

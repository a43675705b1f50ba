/*
 * Supplies BleHelper's lazy listener list: the Lazy built from INSTANCE calls invoke once, and
 * that empty list becomes the one getListeners returns.
 */
package app.protocol;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Its only method, invoke(), builds the list that holds BleHelper listeners.
 */
public final class ListenerListFactory extends Lambda<ArrayList<BleHelper.BleListener>> implements Function0<ArrayList<BleHelper.BleListener>> {

    public static final ListenerListFactory INSTANCE = new ListenerListFactory();

    @Override
    public ArrayList<BleHelper.BleListener> invoke() {
        return new ArrayList<>();
    }

    public ListenerListFactory() {
        // Arity 0 matches Function0.
        super(0);
    }

}

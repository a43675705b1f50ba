package app.protocol;

import java.util.ArrayList;

/**
 * Its only method, a(), builds the list that holds BleHelper listeners.
 */
public final class ListenerListFactory extends p.n.b.g implements p.n.a.a<ArrayList<BleHelper.BleListener>> {

    public static final ListenerListFactory INSTANCE = new ListenerListFactory();

    @Override
    public ArrayList<BleHelper.BleListener> a() {
        return new ArrayList<>();
    }

    public ListenerListFactory() {
        super(0);
    }

}

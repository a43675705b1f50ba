package app.scan;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Default item click callback that does nothing.
 */
public final class NoOpCallback extends Lambda<Unit> implements Function1<o.b.a.d.b, Unit> {
    /**
     * One shared instance; it ignores its argument and returns Unit.
     */
    public static final NoOpCallback DEFAULT_CALLBACK = new NoOpCallback();

    public NoOpCallback() {
        super(1);
    }

    @Override
    public Unit invoke(o.b.a.d.b obj) {
        return Unit.INSTANCE;
    }
}

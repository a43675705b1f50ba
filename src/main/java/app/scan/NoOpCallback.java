package app.scan;

import p.n.a.l_2;

/**
 * Default item click callback that does nothing.
 */
public final class NoOpCallback extends p.n.b.g implements l_2<o.b.a.d.b, p.j> {
    /**
     * One shared instance; it ignores its argument and returns p.j.a.
     */
    public static final NoOpCallback DEFAULT_CALLBACK = new NoOpCallback();

    public NoOpCallback() {
        super(1);
    }

    @Override
    public Object e(Object obj) {
        return p.j.a;
    }
}

// Stand-in for the Bluetooth LE library that no registry serves: a split write. It writes the
// queued chunks one after another on one connection.
package o.b.a.b;

import android.os.Handler;
import android.os.Looper;

import java.util.Queue;

public class d {

    public a c;
    public String d;
    public String e;
    public byte[] f;
    public int g;
    /** Whether a chunk waits for the one before it to succeed. */
    public boolean h;
    /** Pause between chunks, in ms. */
    public long i;
    public o.b.a.c.k j;
    public Queue<byte[]> k;
    public int l;
    final Handler m = new Handler(Looper.getMainLooper());

    /** Writes the next queued chunk; each success is reported with the count written so far. */
    public void a() {
        byte[] chunk = k.poll();
        if (chunk == null)
            return;
        Runnable next = this::a;
        b request = new b(c);
        request.d(d, e);
        request.e(chunk, new o.b.a.c.k() {
            @Override
            public void a(o.b.a.e.a exception) {
                j.a(new o.b.a.e.d("exception occur while writing: " + exception.f));
                if (h)
                    k.clear();
            }

            @Override
            public void b(int total, int current, byte[] justWrite) {
                j.b(l, l - k.size(), justWrite);
                if (h)
                    m.postDelayed(next, i);
            }
        }, e);
        if (!h)
            m.postDelayed(next, i);
    }
}

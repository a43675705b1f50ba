package com.dratazo.wheelchair.ui.main;

import n.m.l0;
import n.m.m0;

public final class ViewModelStoreProducer extends p.n.b.g implements p.n.a.a<l0> {
    public final p.n.a.a producer;

    @Override
    public Object a() {
        // Asks the producer on every call, and the result must be an m0. Returns that owner's
        // store.
        l0 store = ((m0) this.producer.a()).f();
        p.n.b.f.d(store, "ownerProducer().viewModelStore");
        return store;
    }

    public ViewModelStoreProducer(p.n.a.a producer) {
        super(0);
        this.producer = producer;
    }
}

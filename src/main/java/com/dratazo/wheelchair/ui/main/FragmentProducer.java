package com.dratazo.wheelchair.ui.main;

import n.k.d.m_2;

/**
 * Returns the same fragment it was built with on every call.
 */
public final class FragmentProducer extends p.n.b.g implements p.n.a.a<m_2> {
    public final m_2 fragment;

    @Override
    public Object a() {
        return this.fragment;
    }

    public FragmentProducer(m_2 fragment) {
        super(0);
        this.fragment = fragment;
    }
}

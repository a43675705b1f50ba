/*
 * When invoked, sets or clears the pressed flags on the control screen's view model, as a
 * no-argument Kotlin function returning Unit. Mode picks the call: 0 and 4 set primary pressed, 1
 * and 5 clear it, 2 and 6 set secondary pressed, and 3 and 7 clear it, so modes 4 to 7 repeat 0 to
 * 3. The owner must be a ControlFragment.
 */
package com.dratazo.wheelchair.ui.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PressAction extends Lambda<Unit> implements Function0<Unit> {
    public final int mode;
    public final Object owner;

    @Override
    public final Unit invoke() {
        int i = this.mode;
        if (i == 0) {
            ControlFragment.viewModelOf((ControlFragment) this.owner).setPrimaryPressed(true);
            return Unit.INSTANCE;
        } else if (i == 1) {
            ControlFragment.viewModelOf((ControlFragment) this.owner).setPrimaryPressed(false);
            return Unit.INSTANCE;
        } else if (i == 2) {
            ControlFragment.viewModelOf((ControlFragment) this.owner).setSecondaryPressed(true);
            return Unit.INSTANCE;
        } else if (i == 3) {
            ControlFragment.viewModelOf((ControlFragment) this.owner).setSecondaryPressed(false);
            return Unit.INSTANCE;
        } else if (i == 4) {
            ControlFragment.viewModelOf((ControlFragment) this.owner).setPrimaryPressed(true);
            return Unit.INSTANCE;
        } else if (i == 5) {
            ControlFragment.viewModelOf((ControlFragment) this.owner).setPrimaryPressed(false);
            return Unit.INSTANCE;
        } else if (i == 6) {
            ControlFragment.viewModelOf((ControlFragment) this.owner).setSecondaryPressed(true);
            return Unit.INSTANCE;
        } else if (i != 7) {
            // Modes outside 0 to 7 throw a NullPointerException.
            throw null;
        } else {
            ControlFragment.viewModelOf((ControlFragment) this.owner).setSecondaryPressed(false);
            return Unit.INSTANCE;
        }
    }

    public PressAction( int i, Object obj) {
        // Lambda is given arity 0, matching Function0.
        super(0);
        this.mode = i;
        this.owner = obj;
    }
}

/*
 * Holds an owner activity, a fragment and a kind code. On invoke it asks the owner to close that
 * fragment's panel and returns Unit.INSTANCE, so it can serve as a no-argument callback.
 */
package com.rallevex.recgo;

import androidx.fragment.app.Fragment;

public final class FragmentCallbackListener implements Provider3
{
    public final DoodleEditActivity owner;
    public final int kind;
    public final Fragment fragment;
    
    public FragmentCallbackListener(int n, final Fragment fragment, final DoodleEditActivity owner) {
        this.kind = n;
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 and every other value take the same path: the owner closes the stored fragment's
        // panel.
        switch (this.kind) {
        case 0: {
            final DoodleEditActivity owner = this.owner;
            owner.closePanel(this.fragment);
            return Unit.INSTANCE;
        }
        default: {
            final DoodleEditActivity owner2 = this.owner;
            owner2.closePanel(this.fragment);
            return Unit.INSTANCE;
        }
        }
    }
}

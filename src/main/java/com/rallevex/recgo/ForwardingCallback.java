package com.rallevex.recgo;

import com.google.android.material.tabs.TabLayoutMediator;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

/**
 * Shared adapter for many callback interfaces; type selects which static helper a multi-case
 * method calls, and target is cast to whatever that case expects, so a mismatched pair fails with
 * ClassCastException at call time. The kinds only the libraries used are in
 * ForwardingCallbackLibraryKinds.
 */
public final class ForwardingCallback implements Continuation, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    public final int type;
    public final Object target;

    public ForwardingCallback(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public Object then(Task task) {
        ((CountDownLatch) this.target).countDown();
        return null;
    }

    @Override
    public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab eventSource, int i) {
        // Index i must be within the target array, otherwise ArrayIndexOutOfBoundsException.
        eventSource.setText(((String[]) this.target)[i]);
    }
}

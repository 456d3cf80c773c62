/*
 * A job scope attached to a parent when created, with a completed flag computed once in the
 * constructor and never changed. The flag is true if the attached parent's scope, or any scope
 * reached by following parent handles upward, reports isCompleted. It is false when there is no
 * parent node or the chain ends first. isCancellable returns true.
 */
package com.rallevex.recgo;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class ResolvedDeferred extends JobScope implements CompletableJobScope {
    public final boolean completed;

    public ResolvedDeferred(Marker2 marker2) {
        super(true);
        boolean z = true;
        // The parent is attached before the handle is read, because the walk starts from the
        // handle read through parentHandleUpdater just after.
        attachToParent(marker2);
        AtomicReferenceFieldUpdater updater = JobScope.parentHandleUpdater;
        ParentHandle handle = (ParentHandle) updater.get(this);
        ScopeNode node;
        if (handle instanceof ParentHandleNode) {
            node = (ParentHandleNode) handle;
        } else {
            node = null;
        }
        if (node != null) {
            JobScope scope = node.getScope();
            // Walk up the parent chain until a completed scope is found
            while (true) {
                // An ancestor that is itself a ResolvedDeferred answers with its own stored flag,
                // so completion is inherited down a chain of them.
                if (scope.isCompleted()) {
                    this.completed = z;
                    return;
                }
                ParentHandle parentHandle = (ParentHandle) updater.get(scope);
                ScopeNode parentNode;
                if (parentHandle instanceof ParentHandleNode) {
                    parentNode = (ParentHandleNode) parentHandle;
                } else {
                    parentNode = null;
                }
                // The loop ends when a handle is not a ParentHandleNode, for example the top of
                // the chain.
                if (parentNode == null) {
                    break;
                }
                scope = parentNode.getScope();
            }
        }
        z = false;
        this.completed = z;
    }

    @Override // com.rallevex.recgo.JobScope
    public final boolean isCompleted() {
        return this.completed;
    }

    @Override // com.rallevex.recgo.JobScope
    public final boolean isCancellable() {
        return true;
    }
}

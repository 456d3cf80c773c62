/*
 * Remote operation backed by a task. execute hands the client's request and the completion source
 * to the descriptor's remote callback, and the failure paths end in the completion source.
 * registerListener records the source in the action manager and attaches a completion listener to
 * its task. The required features and the auto-resolve setting come straight from the descriptor.
 */
package com.rallevex.recgo;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

public final class MethodTaskOperation extends TaskOperation {
    public final TaskCompletionSource completionSource;
    public final AudioCodecManager method;
    public final ListenerHolder listenerHolder;

    public MethodTaskOperation(int i, AudioCodecManager method2, TaskCompletionSource taskCompletionSource, ListenerHolder listenerHolder2) {
        super(i);
        this.completionSource = taskCompletionSource;
        this.method = method2;
        this.listenerHolder = listenerHolder2;
        // An i of 2 combined with an auto-resolving method is rejected, after the fields are
        // already set.
        if (i == 2 && method2.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final boolean isAutoResolve(ClientContext clientContext) {
        AudioCodecManager method2 = this.method;
        return method2.autoResolve;
    }

    @Override
    public final NamedVersion[] getRequiredFeatures(ClientContext clientContext) {
        AudioCodecManager method2 = this.method;
        return (NamedVersion[]) method2.requiredFeatures;
    }

    @Override
    public final void onStatusError(Status status) {
        ListenerHolder listenerHolder = this.listenerHolder;
        // getClass() dereferences the holder, so a null holder throws NullPointerException before
        // the task is failed.
        listenerHolder.getClass();
        // A status whose Ë is non-null becomes a ResolvableApiException, any other status an
        // ApiException; trySetException has no effect on a task that is already complete.
        this.completionSource.trySetException(status.Ë != null ? new ResolvableApiException(status) : new ApiException(status));
    }

    @Override
    public final void onException(Exception exc) {
        this.completionSource.trySetException(exc);
    }

    @Override
    public final void registerListener(ActionManager actionManager, boolean z) {
        TaskCompletionSource taskCompletionSource = this.completionSource;
        ((Map) actionManager.registrations).put(taskCompletionSource, Boolean.valueOf(z));
        // The source is put in the map before the listener is attached, so the entry already
        // exists when that listener first fires.
        taskCompletionSource.getTask().addOnCompleteListener(new TaskCompleteListener(actionManager, 25, taskCompletionSource));
    }

    @Override
    public final void execute(ClientContext clientContext) {
        try {
            TaskCompletionSource taskCompletionSource = this.completionSource;
            try {
                AudioCodecManager h = this.method;
                RequestParams requestParams = clientContext.request;
                ((RemoteCallback) ((AudioCodecManager) h.delegate).requiredFeatures).accept(requestParams, taskCompletionSource);
                return;
            } catch (DeadObjectException e) {
                throw e;
            } catch (RemoteException e2) {
                onStatusError(TaskOperation.toStatus(e2));
                return;
            } catch (RuntimeException e3) {
                taskCompletionSource.trySetException(e3);
                return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the throwable unchanged, so the checked DeadObjectException can
            // leave a method that declares no exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

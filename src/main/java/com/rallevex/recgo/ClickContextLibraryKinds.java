/*
 * Three callbacks over two untyped slots, first and second. then continues a task chain: when a
 * snapshot arrives, it resets a reporting core and queues work on an executor. The constructor
 * pairs a callback holder with one pool of size 5 shared by all instances, and onComplete drops a
 * finished completion source from its owner's pending map.
 */
package com.rallevex.recgo;

// Left out of the build (build-excludes/P11-platform-library-copies.txt): the kinds and members of ClickContext
// that no file of the tree constructs or calls and that are copies of library internals (obfuscated
// library members, classes the served libraries don't make public). Moved here verbatim from ClickContext.java.
final class ClickContextLibraryKinds {

    // ---- from ClickContext.java (lines 348-367 of that file before the move)
    @Override
    public Task then(Object obj) {
        Task taskForResult;
        // The TaskCallable cast runs before the null check, so second must hold one even when the
        // snapshot is null.
        TaskCallable taskCallable = (TaskCallable) this.second;
        ClipSnapshot clipSnapshot = (ClipSnapshot) obj;
        // A null snapshot skips the reporting reset. Both branches return an already-completed
        // task with a null result.
        if (clipSnapshot == null) {
            taskForResult = Tasks.forResult(null);
        } else {
            ActionManager actionManager = (ActionManager) taskCallable.target;
            ReportingCore reportingCore = (ReportingCore) ((ActionManager) taskCallable.target).payload;
            // The order is: reset the core, queue a null job on the executor held in first, then
            // try to complete the core's completion source, which leaves it unchanged if it is
            // already complete.
            ReportingCore.resetState(reportingCore);
            ((ReportingCore) actionManager.payload).taskQueue.enqueue(null, (Executor) this.first);
            ((ReportingCore) actionManager.payload).completion.trySetResult(null);
            taskForResult = Tasks.forResult(null);
        }
        return taskForResult;
    }

    // Kind 1 (Crashlytics' file store over a shared pool) and its pool: nothing builds
    // ClickContext(CallbackHolder).
    public static final AppUtils sharedPool = new AppUtils(5);

    public ClickContextLibraryKinds(CallbackHolder callbackHolder) {
        this.kind = 1;
        this.first = callbackHolder;
        // second receives the one pool shared by every instance, created once when the class
        // loads.
        this.second = sharedPool;
    }

    // Play services' task-completion bookkeeping (OnCompleteListener: drops the finished
    // TaskCompletionSource from its owner's pending map); nothing builds ClickContext for it.
    @Override
    public void onComplete(Task task) {
        ((Map) ((ActionManager) this.second).payload).remove((TaskCompletionSource) this.first);
    }
}

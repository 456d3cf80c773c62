/*
 * Task that runs a wrapped Runnable, passing its executionTime and blocking flag to TaskBase.
 * toString labels the task with the runnable's simple class name, DebugStrings.hexAddress of the
 * runnable, executionTime, and Blocking or Non-blocking.
 */
package com.rallevex.recgo;

public final class TaskRunnable3 extends TaskBase {
   public final Runnable task;


   public TaskRunnable3(Runnable task, long executionTime, boolean blocking) {
      super(executionTime, blocking);
      this.task = task;
   }

   @Override
   public final void run() {
      this.task.run();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Task[");
      Runnable task = this.task;
      return StringBuilders.appendAndBuild(builder.append(task.getClass().getSimpleName()).append('@').append(DebugStrings.hexAddress(task))
            .append(", ").append(this.executionTime).append(", "), this.blocking ? "Blocking" : "Non-blocking", ']');
   }
}

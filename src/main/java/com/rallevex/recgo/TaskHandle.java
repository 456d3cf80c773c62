package com.rallevex.recgo;

/**
 * Marker type combining task and scope roles; it adds no members.
 */
public interface TaskHandle extends BaseTask, TaskScope {
}

package com.vallenix.taskqueue.request;

/** Where a queued download task stands. */
public enum Status {
    PENDING,
    RUNNING,
    PAUSED,
    FAILED,
    COMPLETED
}

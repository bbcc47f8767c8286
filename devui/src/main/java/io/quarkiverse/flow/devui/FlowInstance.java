/*
 * Immutable snapshot of one workflow instance's id, status, start time and last update time.
 */
package io.quarkiverse.flow.devui;

import io.serverlessworkflow.impl.WorkflowStatus;

import java.time.Instant;

public record FlowInstance(String instanceId, WorkflowStatus status, Instant startTime, Instant lastUpdate) {
}

/*
 * Contract for storing FlowInstance records, looking one up by instance id, and reading pages of
 * them filtered by status or sorted.
 */
package io.quarkiverse.flow.devui;

import io.serverlessworkflow.impl.WorkflowStatus;

import java.util.List;

public interface WorkflowInstanceStore {

    void saveOrUpdate(FlowInstance instance);

    FlowInstance findByInstanceId(String instanceId);

    List<FlowInstance> findByStatus(WorkflowStatus status, int page, int size);

    List<FlowInstance> listAll(int page, int size, Sort orderBy);

    /**
     * Orders listAll results by start time, last update or status, each ascending or descending.
     */
    enum Sort {
        START_TIME_ASC,
        START_TIME_DESC,
        LAST_UPDATE_ASC,
        LAST_UPDATE_DESC,
        STATUS_ASC,
        STATUS_DESC
    }
}

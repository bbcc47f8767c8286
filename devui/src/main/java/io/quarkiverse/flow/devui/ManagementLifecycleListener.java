/*
 * Turns each workflow status event it receives into a new FlowInstance, built from the instance id
 * and start time plus the event's status and date. The store keys on id, so it keeps the most
 * recent status per instance.
 */
package io.quarkiverse.flow.devui;

import io.quarkus.arc.Unremovable;
import io.serverlessworkflow.impl.WorkflowInstanceData;
import io.serverlessworkflow.impl.lifecycle.WorkflowExecutionListener;
import io.serverlessworkflow.impl.lifecycle.WorkflowStatusEvent;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

/**
 * Unremovable keeps ArC from pruning this bean even though nothing injects it.
 */
@ApplicationScoped
@Unremovable
public class ManagementLifecycleListener implements WorkflowExecutionListener {

    @Inject
    WorkflowInstanceStore store;

    @Override
    public void onWorkflowStatusChanged(WorkflowStatusEvent event) {
        WorkflowInstanceData instance = event.workflowContext().instanceData();
        store.saveOrUpdate(new FlowInstance(instance.id(), event.status(), instance.startedAt(),
                event.eventDate().toInstant()));
    }
}

/*
 * Runs two tiny inline YAML workflows through the injected application, one setting a value and
 * one raising an error. It then checks what the store recorded for each: the final status,
 * filtering by status, single-item pages in both start-time orders, and null for an unknown id.
 */
package io.quarkiverse.flow.devui;

import static org.junit.jupiter.api.Assertions.*;

import io.quarkiverse.flow.devui.WorkflowInstanceStore.Sort;
import io.quarkus.test.junit.QuarkusTest;
import io.serverlessworkflow.api.*;
import io.serverlessworkflow.impl.*;

import java.util.List;
import java.util.Map;

import jakarta.inject.Inject;

import org.junit.jupiter.api.Test;

@QuarkusTest
class WorkflowInstanceStoreTest {

    @Inject
    WorkflowApplication application;

    @Inject
    WorkflowInstanceStore store;

    @Test
    void recordsEachInstanceWithItsFinalStatus() throws Exception {
        FlowInstance completed = run("done", "set: {a: 1}");
        FlowInstance faulted = run("fail", "raise: {error: {type: runtime, status: 500, title: t, detail: d}}");

        assertEquals(WorkflowStatus.COMPLETED, completed.status());
        assertEquals(List.of(faulted), store.findByStatus(WorkflowStatus.FAULTED, 0, 10));
        // The faulted workflow was started after the completed one, so with page size 1 it heads
        // the descending start-time order, while the completed one heads the ascending order.
        assertEquals(List.of(faulted), store.listAll(0, 1, Sort.START_TIME_DESC));
        assertEquals(List.of(completed), store.listAll(0, 1, Sort.START_TIME_ASC));
        assertNull(store.findByInstanceId("unknown"));
    }

    private FlowInstance run(String name, String task) throws Exception {
        // The template fills in a workflow name and one task body; for example, name done with
        // set: {a: 1} gives a workflow whose single task sets a to 1.
        WorkflowInstance instance = application.workflowDefinition(WorkflowReader.readWorkflowFromString(
                "{document: {dsl: '1.0.0', namespace: test, name: %s, version: '1.0.0'}, do: [{task: {%s}}]}"
                        .formatted(name, task), WorkflowFormat.YAML)).instance(Map.of());
        // Mapping the error to null lets join return normally for the faulted workflow, so the
        // store is read only once the run has finished.
        instance.start().exceptionally(error -> null).join();
        return store.findByInstanceId(instance.id());
    }
}

/*
 * Produces a single injectable WorkflowApplication by letting each available customizer bean
 * modify one shared builder before building it.
 */
package io.quarkiverse.flow.recorders;

import io.serverlessworkflow.impl.WorkflowApplication;

import jakarta.enterprise.inject.Instance;
import jakarta.enterprise.inject.Produces;
import jakarta.inject.Singleton;

public class WorkflowApplicationProducer {

    @Produces
    @Singleton
    WorkflowApplication workflowApplication(Instance<WorkflowApplicationBuilderCustomizer> customizers) {
        WorkflowApplication.Builder builder = WorkflowApplication.builder();
        // With no customizer beans this loop does nothing and a default application is built.
        customizers.forEach(customizer -> customizer.customize(builder));
        return builder.build();
    }
}

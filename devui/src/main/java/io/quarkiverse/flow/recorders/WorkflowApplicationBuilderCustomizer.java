/*
 * Hook for beans to adjust the WorkflowApplication builder before it is built.
 */
package io.quarkiverse.flow.recorders;

import io.serverlessworkflow.impl.WorkflowApplication;

public interface WorkflowApplicationBuilderCustomizer {

    void customize(WorkflowApplication.Builder builder);
}

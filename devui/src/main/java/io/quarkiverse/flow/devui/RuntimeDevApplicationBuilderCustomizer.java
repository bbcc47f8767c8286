/*
 * Attaches a ManagementLifecycleListener to each workflow application builder it customizes,
 * looking the listener bean up in the Arc CDI container at customization time.
 */
package io.quarkiverse.flow.devui;

import io.quarkiverse.flow.recorders.WorkflowApplicationBuilderCustomizer;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.serverlessworkflow.impl.WorkflowApplication;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.inject.Any;

@ApplicationScoped
public class RuntimeDevApplicationBuilderCustomizer implements WorkflowApplicationBuilderCustomizer {

    @Override
    public void customize(WorkflowApplication.Builder builder) {
        ArcContainer container = Arc.container();
        // Selecting with Any.Literal.INSTANCE matches the bean whatever its qualifiers; get()
        // throws if no bean, or more than one, resolves.
        builder.withListener(container.select(ManagementLifecycleListener.class, Any.Literal.INSTANCE).get());
    }

}

/*
 * Describes, at build time, how an annotated agentic method composes its sub-agents: a
 * description, a topology, the sub-agent types from the annotation's subAgents array, and optional
 * routing or loop metadata. fromAgenticMethod tests the annotations in a fixed order (sequence,
 * conditional, loop, parallel), and the first match wins. Routing and loop metadata come from the
 * scanner util, which reads the declaring class. isSchedulable is a separate check for ScheduleOn.
 */
package io.quarkiverse.flow.langchain4j.deployment;

import dev.langchain4j.agentic.planner.AgenticSystemTopology;

import io.quarkiverse.flow.langchain4j.annotations.ScheduleOn;

import java.util.Arrays;
import java.util.List;

import org.jboss.jandex.AnnotationInstance;
import org.jboss.jandex.AnnotationValue;
import org.jboss.jandex.DotName;
import org.jboss.jandex.MethodInfo;
import org.jboss.jandex.Type;

/**
 * When built by fromAgenticMethod, conditionalMetadata is passed only for ROUTER and loopMetadata
 * only for LOOP; the other slot stays null.
 */
record AgenticWorkflowBlueprint(String description, AgenticSystemTopology topology, List<Type> subAgents,
        ConditionalMetadata conditionalMetadata, LoopMetadata loopMetadata) {

    /**
     * The shorter constructors set whichever metadata they do not take to null, so the
     * ConditionalMetadata and LoopMetadata overloads stay distinct.
     */
    public AgenticWorkflowBlueprint(String description, AgenticSystemTopology topology, List<Type> subAgents) {
        this(description, topology, subAgents, null, null);
    }

    public AgenticWorkflowBlueprint(String description, AgenticSystemTopology topology, List<Type> subAgents,
            ConditionalMetadata conditionalMetadata) {
        this(description, topology, subAgents, conditionalMetadata, null);
    }

    public AgenticWorkflowBlueprint(String description, AgenticSystemTopology topology, List<Type> subAgents,
            LoopMetadata loopMetadata) {
        this(description, topology, subAgents, null, loopMetadata);
    }

    // Returns null when the method carries none of the supported agentic annotations.
    static AgenticWorkflowBlueprint fromAgenticMethod(MethodInfo method) {
        // The order of these checks decides the result: a method carrying both a sequence and a
        // loop annotation yields a SEQUENCE blueprint.
        if (method.hasAnnotation(Lc4jAnnotations.SEQUENCE_AGENT)) {
            return new AgenticWorkflowBlueprint(
                    getDescription(method, Lc4jAnnotations.SEQUENCE_AGENT),
                    AgenticSystemTopology.SEQUENCE,
                    Arrays.stream(method.annotation(Lc4jAnnotations.SEQUENCE_AGENT)
                            .value("subAgents").asClassArray()).toList());

        } else if (method.hasAnnotation(Lc4jAnnotations.CONDITIONAL_AGENT)) {
            // Activation conditions are scanned across the whole declaring class, not only this
            // method.
            return new AgenticWorkflowBlueprint(
                    getDescription(method, Lc4jAnnotations.CONDITIONAL_AGENT),
                    AgenticSystemTopology.ROUTER,
                    Arrays.stream(method.annotation(Lc4jAnnotations.CONDITIONAL_AGENT)
                            .value("subAgents").asClassArray()).toList(),
                    Lc4jAnnotationScannerUtil.scanActivationConditions(method.declaringClass()));
        } else if (method.hasAnnotation(Lc4jAnnotations.LOOP_AGENT)) {
            // Loop metadata is built from both the declaring class and the method itself.
            return new AgenticWorkflowBlueprint(
                    getDescription(method, Lc4jAnnotations.LOOP_AGENT),
                    AgenticSystemTopology.LOOP,
                    Arrays.stream(method.annotation(Lc4jAnnotations.LOOP_AGENT)
                            .value("subAgents").asClassArray()).toList(),
                    Lc4jAnnotationScannerUtil.scanLoopMetadata(method.declaringClass(), method));
        } else if (method.hasAnnotation(Lc4jAnnotations.PARALLEL_AGENT)) {
            return new AgenticWorkflowBlueprint(
                    getDescription(method, Lc4jAnnotations.PARALLEL_AGENT),
                    AgenticSystemTopology.PARALLEL,
                    Arrays.stream(method.annotation(Lc4jAnnotations.PARALLEL_AGENT)
                            .value("subAgents").asClassArray()).toList());
        }

        return null;
    }

    /**
     * Checked apart from the agent annotations, so a method can be schedulable whether or not
     * fromAgenticMethod returns a blueprint.
     */
    static boolean isSchedulable(MethodInfo method) {
        return method.hasAnnotation(ScheduleOn.class);
    }

    /**
     * Callers pass an annotation type already confirmed by hasAnnotation, so annotation is not
     * null here.
     */
    private static String getDescription(MethodInfo method, DotName annotationType) {
        final AnnotationInstance annotation = method.annotation(annotationType);
        final AnnotationValue descriptionValue = annotation.value("description");

        // An annotation without a description attribute gives an empty string instead of null.
        return descriptionValue != null ? descriptionValue.asString() : "";
    }

}

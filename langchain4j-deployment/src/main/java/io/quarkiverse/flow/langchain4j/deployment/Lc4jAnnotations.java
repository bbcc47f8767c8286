/*
 * Jandex names for the langchain4j declarative agent annotations the scanner looks up, each made
 * by prefixing a simple name with the dev.langchain4j.agentic.declarative package.
 */
package io.quarkiverse.flow.langchain4j.deployment;

import org.jboss.jandex.DotName;

interface Lc4jAnnotations {

    DotName SEQUENCE_AGENT = declarative("SequenceAgent");
    DotName CONDITIONAL_AGENT = declarative("ConditionalAgent");
    DotName LOOP_AGENT = declarative("LoopAgent");
    DotName PARALLEL_AGENT = declarative("ParallelAgent");
    DotName ACTIVATION_CONDITION = declarative("ActivationCondition");
    DotName EXIT_CONDITION = declarative("ExitCondition");

    private static DotName declarative(String name) {
        return DotName.createSimple("dev.langchain4j.agentic.declarative." + name);
    }
}

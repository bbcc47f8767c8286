/*
 * Maps each sub-agent type to the activation-condition method that governs it.
 */
package io.quarkiverse.flow.langchain4j.deployment;

import java.util.Map;

import org.jboss.jandex.MethodInfo;
import org.jboss.jandex.Type;

record ConditionalMetadata(Map<Type, MethodInfo> activationConditions) {
}

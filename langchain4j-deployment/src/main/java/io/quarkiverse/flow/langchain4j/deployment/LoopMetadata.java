/*
 * Loop agent settings: the iteration cap, an optional exit-condition method, and whether exit is
 * tested at loop end.
 */
package io.quarkiverse.flow.langchain4j.deployment;

import org.jboss.jandex.MethodInfo;

record LoopMetadata(int maxIterations, MethodInfo exitCondition, boolean testExitAtLoopEnd) {
}

/*
 * Reads langchain4j declarative annotations from a Jandex class entry into plain records. The
 * conditional records map sub-agents to their activation methods, and the loop records hold the
 * iteration cap and exit settings.
 */
package io.quarkiverse.flow.langchain4j.deployment;

import java.util.HashMap;
import java.util.Map;

import org.jboss.jandex.AnnotationInstance;
import org.jboss.jandex.AnnotationValue;
import org.jboss.jandex.ClassInfo;
import org.jboss.jandex.MethodInfo;
import org.jboss.jandex.Type;

final class Lc4jAnnotationScannerUtil {

    static ConditionalMetadata scanActivationConditions(ClassInfo agentClass) {
        Map<Type, MethodInfo> conditions = new HashMap<>();
        // Every type listed by an ActivationCondition method maps to that method. If two methods
        // name the same type, the last one scanned wins.
        for (AnnotationInstance condition : agentClass.annotations(Lc4jAnnotations.ACTIVATION_CONDITION)) {
            for (Type subAgent : condition.value().asClassArray()) {
                conditions.put(subAgent, condition.target().asMethod());
            }
        }
        return new ConditionalMetadata(conditions);
    }

    static LoopMetadata scanLoopMetadata(ClassInfo agentClass, MethodInfo loopMethod) {
        // This expects loopMethod to carry LoopAgent. A missing maxIterations falls back to 10,
        // and a class without ExitCondition yields a null exit method and false.
        AnnotationValue maxIterations = loopMethod.annotation(Lc4jAnnotations.LOOP_AGENT).value("maxIterations");
        AnnotationInstance exit = agentClass.annotation(Lc4jAnnotations.EXIT_CONDITION);
        AnnotationValue atLoopEnd = exit != null ? exit.value("testExitAtLoopEnd") : null;
        // 10 is langchain4j's default.
        return new LoopMetadata(maxIterations != null ? maxIterations.asInt() : 10,
                exit != null ? exit.target().asMethod() : null, atLoopEnd != null && atLoopEnd.asBoolean());
    }
}

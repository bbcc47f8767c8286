/*
 * Indexes one nested interface whose methods each carry a langchain4j declarative annotation, then
 * checks the blueprint built from each method. Each check covers description, topology and
 * sub-agent types, plus condition or loop metadata where the annotation calls for it.
 */
package io.quarkiverse.flow.langchain4j.deployment;

import static org.junit.jupiter.api.Assertions.*;

import dev.langchain4j.agentic.declarative.*;
import dev.langchain4j.agentic.planner.AgenticSystemTopology;

import io.quarkiverse.flow.langchain4j.annotations.ScheduleOn;

import java.util.List;
import java.util.Map;

import org.jboss.jandex.*;

import org.junit.jupiter.api.Test;

class AgenticWorkflowBlueprintTest {

    interface Writer {
    }

    interface Agents {
        /**
         * Lists the enclosing interface itself as a second sub-agent, so the expected list holds
         * both types in declared order.
         */
        @SequenceAgent(description = "Writes", subAgents = { Writer.class, Agents.class })
        String story();

        @ConditionalAgent(subAgents = Writer.class)
        String route();

        @LoopAgent(subAgents = Writer.class, maxIterations = 3)
        String review();

        @ParallelAgent(subAgents = Writer.class)
        String fork();

        @ScheduleOn
        String plain();

        /**
         * This activation method for Writer sits on the class, not on route, yet the route
         * blueprint must still find it.
         */
        @ActivationCondition(Writer.class)
        boolean ready();

        /**
         * Supplies the loop blueprint's exit method and its testExitAtLoopEnd flag of true.
         */
        @ExitCondition(testExitAtLoopEnd = true)
        boolean done();
    }

    @Test
    void turnsEachAgenticMethodIntoItsBlueprint() throws Exception {
        // Only Agents is indexed; Writer shows up only as a type reference, which is why it is
        // built with ClassType.create.
        ClassInfo agents = Index.singleClass(Agents.class);
        ClassType writer = ClassType.create(Writer.class);

        assertEquals(new AgenticWorkflowBlueprint("Writes", AgenticSystemTopology.SEQUENCE,
                List.of(writer, ClassType.create(Agents.class))), blueprint(agents, "story"));
        // A ConditionalAgent maps to the ROUTER topology, and an omitted description is expected
        // as an empty string.
        assertEquals(new AgenticWorkflowBlueprint("", AgenticSystemTopology.ROUTER, List.of(writer),
                new ConditionalMetadata(Map.of(writer, agents.firstMethod("ready")))), blueprint(agents, "route"));
        assertEquals(new AgenticWorkflowBlueprint("", AgenticSystemTopology.LOOP, List.of(writer),
                new LoopMetadata(3, agents.firstMethod("done"), true)), blueprint(agents, "review"));
        assertEquals(new AgenticWorkflowBlueprint("", AgenticSystemTopology.PARALLEL, List.of(writer)),
                blueprint(agents, "fork"));
        // A method without an agent annotation gives no blueprint, yet ScheduleOn makes it
        // schedulable, while the agent method story is not.
        assertNull(blueprint(agents, "plain"));
        assertTrue(AgenticWorkflowBlueprint.isSchedulable(agents.firstMethod("plain")));
        assertFalse(AgenticWorkflowBlueprint.isSchedulable(agents.firstMethod("story")));
    }

    private static AgenticWorkflowBlueprint blueprint(ClassInfo agents, String name) {
        return AgenticWorkflowBlueprint.fromAgenticMethod(agents.firstMethod(name));
    }
}

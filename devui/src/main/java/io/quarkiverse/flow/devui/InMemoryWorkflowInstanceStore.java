/*
 * Keeps workflow instances in a concurrent map keyed by instance id, so the latest save for an id
 * wins and unknown ids look up as null. Status queries and full listings share one helper that
 * sorts, then pages; status results are always ordered by start time ascending.
 */
package io.quarkiverse.flow.devui;

import io.serverlessworkflow.impl.WorkflowStatus;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class InMemoryWorkflowInstanceStore implements WorkflowInstanceStore {

    private final Map<String, FlowInstance> instances = new ConcurrentHashMap<>();

    @Override
    public void saveOrUpdate(FlowInstance instance) {
        // ConcurrentHashMap rejects null keys, so an instance with a null id makes this put throw.
        instances.put(instance.instanceId(), instance);
    }

    @Override
    public FlowInstance findByInstanceId(String instanceId) {
        return instances.get(instanceId);
    }

    @Override
    public List<FlowInstance> findByStatus(WorkflowStatus status, int page, int size) {
        return page(instances.values().stream().filter(i -> i.status() == status), page, size, Sort.START_TIME_ASC);
    }

    @Override
    public List<FlowInstance> listAll(int page, int size, Sort orderBy) {
        return page(instances.values().stream(), page, size, orderBy);
    }

    /**
     * Pages are zero-based: page 2 with size 10 skips 20 sorted items and keeps at most 10. A page
     * past the end gives an empty list. Casting page to long before multiplying keeps large
     * offsets from overflowing int.
     */
    private static List<FlowInstance> page(Stream<FlowInstance> instances, int page, int size, Sort orderBy) {
        Comparator<FlowInstance> order = switch (orderBy) {
            // Nulls sort last in ascending start-time order and first once reversed for
            // START_TIME_DESC. The direction comes from the constant's name suffix.
            case START_TIME_ASC, START_TIME_DESC -> Comparator.comparing(FlowInstance::startTime,
                    Comparator.nullsLast(Comparator.naturalOrder()));
            case LAST_UPDATE_ASC, LAST_UPDATE_DESC -> Comparator.comparing(FlowInstance::lastUpdate);
            case STATUS_ASC, STATUS_DESC -> Comparator.comparing(FlowInstance::status);
        };
        return instances.sorted(orderBy.name().endsWith("DESC") ? order.reversed() : order)
                .skip((long) page * size).limit(size).toList();
    }
}

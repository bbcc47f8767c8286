/*
 * Exposes a pool's desired replica count and the fabric8 owner references for its Leases.
 */
package io.quarkiverse.flow.durable.kube;

import io.fabric8.kubernetes.api.model.OwnerReference;

import java.util.List;
import java.util.Optional;

public interface PoolTopologyResolver {
    /**
     * Empty when no desired replica count can be determined.
     */
    Optional<Integer> desiredReplicas();

    /** Owner references for Leases. */
    List<OwnerReference> leaseOwnerReferences();
}

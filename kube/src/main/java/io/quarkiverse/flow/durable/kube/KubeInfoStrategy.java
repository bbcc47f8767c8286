/*
 * Abstracts how the current namespace and pod name are obtained.
 */
package io.quarkiverse.flow.durable.kube;

public interface KubeInfoStrategy {
    String namespace();

    String podName();
}

package io.quarkiverse.flow.messaging.deployment;

import io.quarkus.runtime.annotations.ConfigPhase;
import io.quarkus.runtime.annotations.ConfigRoot;
import io.smallrye.config.ConfigMapping;
import io.smallrye.config.WithDefault;

/**
 * Read at build time, so changes need a rebuild; keys are kebab-case, e.g.
 * quarkus.flow.messaging.defaults-enabled, and all default to false.
 */
@ConfigRoot(phase = ConfigPhase.BUILD_TIME)
@ConfigMapping(prefix = "quarkus.flow.messaging")
public interface FlowMessagingBuildConfig {

    /**
     * Whether devservices messaging integration should be enabled.
     */
    @WithDefault("false")
    boolean devservicesMessagingEnabled();

    /**
     * Whether the messaging defaults should be enabled.
     */
    @WithDefault("false")
    boolean defaultsEnabled();

    /**
     * Whether the lifecycle integration should be enabled.
     */
    @WithDefault("false")
    boolean lifecycleEnabled();
}

/*
 * Checks that the messaging build config mapping reads its three flags from kebab-case keys under
 * quarkus.flow.messaging and that each one is false when unset.
 */
package io.quarkiverse.flow.messaging.deployment;

import static org.junit.jupiter.api.Assertions.*;

import io.smallrye.config.SmallRyeConfigBuilder;

import org.junit.jupiter.api.Test;

class FlowMessagingBuildConfigTest {

    @Test
    void readsKebabCaseKeysAndDefaultsToFalse() {
        FlowMessagingBuildConfig unset = config();
        // A single or-chain, so this passes only when all three flags are false.
        assertFalse(unset.devservicesMessagingEnabled() || unset.defaultsEnabled() || unset.lifecycleEnabled());

        FlowMessagingBuildConfig set = config("devservices-messaging-enabled", "defaults-enabled", "lifecycle-enabled");
        assertTrue(set.devservicesMessagingEnabled() && set.defaultsEnabled() && set.lifecycleEnabled());
    }

    private static FlowMessagingBuildConfig config(String... enabledKeys) {
        SmallRyeConfigBuilder builder = new SmallRyeConfigBuilder().withMapping(FlowMessagingBuildConfig.class);
        for (String key : enabledKeys) {
            // Each key is supplied as a default value, so no other config source is needed; for
            // example, lifecycle-enabled becomes quarkus.flow.messaging.lifecycle-enabled=true.
            builder.withDefaultValue("quarkus.flow.messaging." + key, "true");
        }
        return builder.build().getConfigMapping(FlowMessagingBuildConfig.class);
    }
}

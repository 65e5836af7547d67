package com.evladex.configapi.config;

/**
 * Defines a config's values; registered through {@link ConfigRegister}, run each time the config
 * gets fresh data.
 */
@FunctionalInterface
public interface IConfigurator {
    /**
     * Implementations should define values in order, since the screens list entries in the order
     * they were defined.
     */
    void configure(ConfigBuilder builder);
}

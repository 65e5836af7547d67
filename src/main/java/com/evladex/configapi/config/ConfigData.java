package com.evladex.configapi.config;

import com.evladex.configapi.config.ConfigValueTypes.ConfigValue;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The values and category details one run of a config's {@link IConfigurator} defined. The maps
 * are read-only.
 */
public class ConfigData {
    private final Map<String, ConfigValue<?>> configValues;
    /**
     * Only categories given comments have an entry; save uses none for the rest.
     */
    private final Map<List<String>, List<String>> categoryComments;
    private final Map<List<String>, String> categoryTranslationKeys;

    ConfigData(Map<String, ConfigValue<?>> configValues, Map<List<String>, List<String>> categoryComments, Map<List<String>, String> categoryTranslationKeys) {
        // Wrapped, not copied: ConfigBuilder.build passes fresh maps that nothing else holds.
        this.configValues = Collections.unmodifiableMap(configValues);
        this.categoryComments = Collections.unmodifiableMap(categoryComments);
        this.categoryTranslationKeys = Collections.unmodifiableMap(categoryTranslationKeys);
    }

    /**
     * Key to value, in definition order.
     */
    public Map<String, ConfigValue<?>> getConfigValues() {
        return this.configValues;
    }

    /**
     * Full folder path of a category (e.g. [General, Nested]) to its comments.
     */
    public Map<List<String>, List<String>> getCategoryComments() {
        return this.categoryComments;
    }

    /**
     * Full folder path of a category to its translation key.
     */
    public Map<List<String>, String> getCategoryTranslationKeys() {
        return this.categoryTranslationKeys;
    }
}

/*
 * Builds a ConfigData as a configurator calls push, pop and the define methods in order. A stack
 * of open categories gives each value its path, and pending comments and a translation key wait
 * until the next value or push takes them. Values are keyed by their last path element alone, so
 * defining a key twice, even in different categories, replaces the earlier value but keeps its
 * first position in the map. build copies the collected maps, so later calls on the builder don't
 * change data already built.
 */
package com.evladex.configapi.config;

import com.evladex.configapi.config.ConfigValueTypes.BooleanValue;
import com.evladex.configapi.config.ConfigValueTypes.ConfigValue;
import com.evladex.configapi.config.ConfigValueTypes.EnumValue;
import com.evladex.configapi.config.ConfigValueTypes.ListValue;
import com.evladex.configapi.config.ConfigValueTypes.NumberValue;
import com.evladex.configapi.config.ConfigValueTypes.StringValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Collects the values an {@link IConfigurator} defines. {@link #comment} and {@link #translation}
 * apply to the next value or the next pushed category. Keys are unique within a config, whatever
 * their category.
 */
public class ConfigBuilder {
    private final Config config;
    /**
     * Open category names, outermost first; push appends and pop removes the last one.
     */
    private final List<String> folders = new ArrayList<>();
    private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
    /**
     * Keyed by full category path. Pushing the same path again adds to its list rather than
     * replacing it.
     */
    private final Map<List<String>, List<String>> categoryComments = new LinkedHashMap<>();
    private final Map<List<String>, String> categoryTranslationKeys = new LinkedHashMap<>();
    private final List<String> comments = new ArrayList<>();
    private String translationKey;

    ConfigBuilder(Config config) {
        this.config = config;
    }

    public ConfigBuilder comment(String... comments) {
        this.comments.addAll(Arrays.asList(comments));
        return this;
    }

    public ConfigBuilder translation(String key) {
        this.translationKey = key;
        return this;
    }

    /**
     * Opens a category inside the current one; the values defined until {@link #pop()} go in it.
     */
    public ConfigBuilder push(String category) {
        this.folders.add(category);
        List<String> path = List.copyOf(this.folders);
        // computeIfAbsent plus addAll lets a category that is reopened after pop collect comments
        // from each push.
        if (!this.comments.isEmpty()) this.categoryComments.computeIfAbsent(path, p -> new ArrayList<>()).addAll(this.comments);
        if (this.translationKey != null) this.categoryTranslationKeys.put(path, this.translationKey);
        // Cleared even when nothing was pending, so comments given before a push never fall to the
        // first value inside it.
        this.comments.clear();
        this.translationKey = null;
        return this;
    }

    public ConfigBuilder pop() {
        // Throws IndexOutOfBoundsException when no category is open, so each pop needs an earlier
        // push.
        this.folders.remove(this.folders.size() - 1);
        return this;
    }

    public BooleanValue define(String key, boolean defaultValue) {
        return this.add(new BooleanValue(this.config, this.path(key), defaultValue, this.takeComments(), this.takeTranslationKey()));
    }

    public StringValue define(String key, String defaultValue) {
        return this.add(new StringValue(this.config, this.path(key), defaultValue, this.takeComments(), this.takeTranslationKey()));
    }

    /**
     * Adds the comment {@code Allowed Values: A, B, ...} (the constants' names).
     */
    public <E extends Enum<E>> EnumValue<E> defineEnum(String key, E defaultValue) {
        // Added after any comments already given, so this line is written last above the value.
        this.comments.add("Allowed Values: " + Arrays.stream(defaultValue.getDeclaringClass().getEnumConstants()).map(Enum::name).collect(Collectors.joining(", ")));
        return this.add(new EnumValue<>(this.config, this.path(key), defaultValue, this.takeComments(), this.takeTranslationKey()));
    }

    /**
     * Adds the comment {@code Range: <min> ~ <max>}.
     */
    public NumberValue<Double> defineInRange(String key, double defaultValue, double min, double max) {
        return this.defineNumber(key, defaultValue, min, max, text -> Double.valueOf(text.strip()));
    }

    /**
     * Adds the comment {@code Range: <min> ~ <max>}.
     */
    public NumberValue<Integer> defineInRange(String key, int defaultValue, int min, int max) {
        return this.defineNumber(key, defaultValue, min, max, text -> Integer.valueOf(text.strip()));
    }

    private <T extends Number & Comparable<T>> NumberValue<T> defineNumber(String key, T defaultValue, T min, T max, Function<String, T> parser) {
        // Bounds use their toString, for example "Range: 0 ~ 10" for ints or "Range: 0.0 ~ 1.0"
        // for doubles.
        this.comments.add("Range: " + min + " ~ " + max);
        return this.add(new NumberValue<>(this.config, this.path(key), defaultValue, min, max, this.takeComments(), this.takeTranslationKey(), parser));
    }

    public ListValue defineList(String key, List<String> defaultValue) {
        return this.add(new ListValue(this.config, this.path(key), defaultValue, this.takeComments(), this.takeTranslationKey()));
    }

    ConfigData build() {
        Map<List<String>, List<String>> comments = new LinkedHashMap<>();
        // Each comment list is copied read-only; the value objects themselves are shared with the
        // builder.
        this.categoryComments.forEach((path, list) -> comments.put(path, List.copyOf(list)));
        return new ConfigData(new LinkedHashMap<>(this.values), comments, new LinkedHashMap<>(this.categoryTranslationKeys));
    }

    private List<String> path(String key) {
        // A new list for each value, holding the open categories and then the key.
        List<String> path = new ArrayList<>(this.folders);
        path.add(key);
        return path;
    }

    private <V extends ConfigValue<?>> V add(V value) {
        this.values.put(value.getKey(), value);
        return value;
    }

    private List<String> takeComments() {
        // Copied before clearing, so the value keeps its comments once the builder's list is
        // emptied.
        List<String> taken = List.copyOf(this.comments);
        this.comments.clear();
        return taken;
    }

    private String takeTranslationKey() {
        String taken = this.translationKey;
        this.translationKey = null;
        return taken;
    }
}

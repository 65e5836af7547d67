package com.evladex.configapi.config;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * The kinds of config values. Each value belongs to one {@link Config}, and setting it through
 * {@link ConfigValue#setValue} writes that config's file at once.
 */
public class ConfigValueTypes {
    private ConfigValueTypes() {
    }

    /**
     * One value with its path, default and current value; the value is never null.
     */
    public abstract static class ConfigValue<T> {
        private final Config config;
        private final List<String> path;
        private final T defaultValue;
        private final List<String> comments;
        private final String translationKey;
        private final Function<String, T> parser;
        private T value;

        ConfigValue(Config config, List<String> path, T defaultValue, List<String> comments, String translationKey, Function<String, T> parser) {
            this.config = config;
            // Stored as an unmodifiable copy, since getPath hands it out directly.
            this.path = List.copyOf(path);
            this.comments = List.copyOf(comments);
            this.translationKey = translationKey;
            this.parser = parser;
            // A null default throws here, so value and isDefaultValue never see null.
            this.defaultValue = Objects.requireNonNull(defaultValue, "defaultValue");
            this.value = this.defaultValue;
        }

        public String getKey() {
            // The last path element, e.g. speed in [General, speed].
            return this.path.get(this.path.size() - 1);
        }

        /**
         * The category folders, then the key.
         */
        public List<String> getPath() {
            return this.path;
        }

        public T getValue() {
            return this.value;
        }

        /**
         * Sets the value and saves the config's file.
         */
        public void setValue(T value) {
            // Writes the whole file on every call.
            this.set(value);
            this.config.save();
        }

        public T getDefaultValue() {
            return this.defaultValue;
        }

        public boolean isDefaultValue() {
            return this.value.equals(this.defaultValue);
        }

        public List<String> getComments() {
            return this.comments;
        }

        public boolean hasTranslationKey() {
            return this.translationKey != null;
        }

        /**
         * @return the key, or null when {@link #hasTranslationKey()} is false
         */
        public String getTranslationKey() {
            return this.translationKey;
        }

        /**
         * Text to value; throws {@link IllegalArgumentException} on bad text.
         */
        public Function<String, T> getParser() {
            return this.parser;
        }

        /** Sets the value without saving (loading, sync, reset). */
        void set(T value) {
            // Cast before storing, so a value of the wrong type throws ClassCastException and
            // leaves the old value.
            this.value = this.cast(Objects.requireNonNull(value, "value"));
        }

        void reset() {
            this.value = this.defaultValue;
        }

        /** Parses the text and sets it without saving; throws {@link IllegalArgumentException} on bad text. */
        void setText(String text) {
            this.set(this.parser.apply(text));
        }

        /** Sets an untyped value and saves; a {@code String} for a value that isn't a string is parsed. */
        void setObject(Object value) {
            // StringValue is left out since its text is the value; for the rest a String is
            // parsed, e.g. "5" for an integer value gives 5.
            this.setValue(value instanceof String text && !(this instanceof StringValue) ? this.parser.apply(text) : this.cast(value));
        }

        /** The text written to the file and sent in sync packets; {@link #getParser()} reads it back. */
        String getText() {
            // e.g. a Double 0.5 writes "0.5" and a Boolean true writes "true".
            return String.valueOf(this.value);
        }

        /** Checks (and if needed converts) a value of unknown type; throws {@link ClassCastException}. */
        abstract T cast(Object value);
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Config config, List<String> path, boolean defaultValue, List<String> comments, String translationKey) {
            super(config, path, defaultValue, comments, translationKey, BooleanValue::parse);
        }

        private static Boolean parse(String text) {
            // Case-insensitive: TRUE and True both parse.
            if (text.strip().equalsIgnoreCase("true")) return true;
            if (text.strip().equalsIgnoreCase("false")) return false;
            throw new IllegalArgumentException("Not true or false: " + text);
        }

        @Override
        Boolean cast(Object value) {
            return (Boolean) value;
        }
    }

    public static class StringValue extends ConfigValue<String> {
        StringValue(Config config, List<String> path, String defaultValue, List<String> comments, String translationKey) {
            super(config, path, defaultValue, comments, translationKey, Function.identity());
        }

        @Override
        String cast(Object value) {
            return (String) value;
        }
    }

    public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
        EnumValue(Config config, List<String> path, E defaultValue, List<String> comments, String translationKey) {
            // Enum.valueOf is case-sensitive and throws IllegalArgumentException on an unknown
            // name.
            super(config, path, defaultValue, comments, translationKey, text -> Enum.valueOf(defaultValue.getDeclaringClass(), text.strip()));
        }

        /** By name, since an enum's toString() may differ (ChatFormatting gives its code). */
        @Override
        String getText() {
            return this.getValue().name();
        }

        @Override
        E cast(Object value) {
            // Class.cast throws ClassCastException for a constant of another enum.
            return this.getDefaultValue().getDeclaringClass().cast(value);
        }
    }

    public static class NumberValue<T extends Number & Comparable<T>> extends ConfigValue<T> {
        private final T min;
        private final T max;

        NumberValue(Config config, List<String> path, T defaultValue, T min, T max, List<String> comments, String translationKey, Function<String, T> parser) {
            super(config, path, defaultValue, comments, translationKey, parser);
            this.min = min;
            this.max = max;
        }

        public boolean isInRange(T value) {
            // Inclusive at both ends: with 0 ~ 10, both 0 and 10 pass.
            return value.compareTo(this.min) >= 0 && value.compareTo(this.max) <= 0;
        }

        /** Like the parser, but an out-of-range number is bad text too. */
        @Override
        void setText(String text) {
            T value = this.getParser().apply(text);
            // An IllegalArgumentException, so callers treat it like text that did not parse.
            if (!this.isInRange(value)) throw new IllegalArgumentException(text + " is not in range " + this.min + " ~ " + this.max);
            this.set(value);
        }

        @Override
        @SuppressWarnings("unchecked")
        T cast(Object value) {
            // Cast to the default's boxed class, so an Integer value rejects a Double.
            return (T) this.getDefaultValue().getClass().cast(value);
        }
    }

    /**
     * A list of strings. Its text is the items joined by ", "; parsing splits on "," and trims
     * each item, and empty text is the empty list.
     */
    public static class ListValue extends ConfigValue<List<String>> {
        ListValue(Config config, List<String> path, List<String> defaultValue, List<String> comments, String translationKey) {
            // List.copyOf makes it unmodifiable and throws on a null item.
            super(config, path, List.copyOf(defaultValue), comments, translationKey, ListValue::parse);
        }

        private static List<String> parse(String text) {
            if (text.isBlank()) return List.of();
            // The -1 keeps empty items: "a,,b" gives [a, , b], and "a, b" gives [a, b].
            return Arrays.stream(text.split(",", -1)).map(String::strip).toList();
        }

        @Override
        String getText() {
            // e.g. [a, b] writes "a, b", which parse reads back as [a, b].
            return String.join(", ", this.getValue());
        }

        /** Copies any list into an unmodifiable list of strings. */
        @Override
        List<String> cast(Object value) {
            // String.valueOf turns each item into text; a null item becomes "null".
            return ((List<?>) value).stream().map(String::valueOf).collect(Collectors.toUnmodifiableList());
        }
    }
}

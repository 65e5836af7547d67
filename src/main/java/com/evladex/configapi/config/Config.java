package com.evladex.configapi.config;

import com.evladex.configapi.ConfigAPI;
import com.evladex.configapi.config.ConfigValueTypes.ConfigValue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One registered config file of a mod: its type, file and, once loaded, its values.
 *
 * <p>The file is plain text: each value's comments as {@code # } lines above a
 * {@code key = value} line, the top-level values first, then every category as an
 * {@code [a.b]} header (its comments above it) followed by its values. Loading reads the
 * {@code key = value} lines by key and skips blank, comment and header lines.
 */
public class Config {
    private final ConfigType type;
    private final String modId;
    private final String fileName;
    private final IConfigurator configurator;
    /** The folder holding the file: {@code config/} under the game folder unless moved. */
    private Path folder = Paths.get("config");
    /** Null until the config is loaded, and again after a server config is unloaded. */
    private ConfigData configData;

    /**
     * Package-private; configs are made through ConfigRegister.
     */
    Config(ConfigType type, String modId, String fileName, IConfigurator configurator) {
        this.type = type;
        this.modId = modId;
        this.fileName = fileName;
        this.configurator = configurator;
    }

    public ConfigType getType() {
        return this.type;
    }

    String getModId() {
        return this.modId;
    }

    public String getFileName() {
        return this.fileName;
    }

    public IConfigurator getConfigurator() {
        return this.configurator;
    }

    public ConfigData getConfigData() {
        return this.configData;
    }

    public void setConfigData(ConfigData configData) {
        this.configData = configData;
    }

    /**
     * Runs the configurator on a fresh builder; the values it defines belong to this config, but
     * the data is not set on it (see {@link #setConfigData}).
     */
    public ConfigData configureConfigData(IConfigurator configurator) {
        // The builder holds this config so each value it makes can save it on set.
        ConfigBuilder builder = new ConfigBuilder(this);
        configurator.configure(builder);
        return builder.build();
    }

    /**
     * Resolved against the current folder, so the result changes after setConfigFile.
     */
    public File getConfigFile() {
        return this.folder.resolve(this.fileName).toFile();
    }

    /**
     * Moves the file to another folder, such as a world's {@code serverconfig}; nothing is read or
     * written here.
     */
    public void setConfigFile(Path folder) {
        this.folder = folder;
    }

    /**
     * Writes every value to the file, making its folder. An I/O error is logged, not thrown, since
     * the screens save on every change.
     */
    public void save() {
        // Happens before the first load, or for a SERVER config after its server stopped.
        if (this.configData == null) {
            ConfigAPI.LOGGER.warn("Config {} has no data to save", this.fileName);
            return;
        }

        // Groups values by folder path: the top level first, then each category after its parents.
        Map<List<String>, List<ConfigValue<?>>> categories = new LinkedHashMap<>();
        // Put first so the top-level values are written before the first header.
        categories.put(List.of(), new ArrayList<>());
        for (ConfigValue<?> value : this.configData.getConfigValues().values()) {
            // The path minus the key; e.g. [General, Nested, speed] gives [General, Nested].
            List<String> folderPath = value.getPath().subList(0, value.getPath().size() - 1);
            // Adds every ancestor too, so [a] gets its header before [a, b] even when [a] holds no
            // values itself.
            for (int i = 1; i <= folderPath.size(); i++) {
                categories.computeIfAbsent(List.copyOf(folderPath.subList(0, i)), path -> new ArrayList<>());
            }
            // Present from the loop above or the top-level entry, so get never returns null here.
            categories.get(folderPath).add(value);
        }

        StringBuilder text = new StringBuilder();
        categories.forEach((folderPath, values) -> {
            // The top level has no header.
            if (!folderPath.isEmpty()) {
                appendComments(text, this.configData.getCategoryComments().getOrDefault(folderPath, List.of()));
                // e.g. [General, Nested] writes [General.Nested].
                text.append('[').append(String.join(".", folderPath)).append("]\n");
            }
            for (ConfigValue<?> value : values) {
                appendComments(text, value.getComments());
                // The blank line after each value keeps entries apart; loading skips it.
                text.append(value.getKey()).append(" = ").append(value.getText()).append("\n\n");
            }
        });

        try {
            // The folder may not exist yet, e.g. a new world's serverconfig.
            Files.createDirectories(this.folder);
            // Replaces the whole file, so keys the config no longer defines disappear from it.
            Files.writeString(this.folder.resolve(this.fileName), text, StandardCharsets.UTF_8);
        } catch (IOException e) {
            ConfigAPI.LOGGER.error("Could not save config {}", this.getConfigFile().getAbsolutePath(), e);
        }
    }

    private static void appendComments(StringBuilder text, List<String> comments) {
        for (String comment : comments) {
            // \R splits on any line break, so a multi-line comment becomes several # lines that
            // loading skips.
            for (String line : comment.split("\\R")) {
                text.append("# ").append(line).append('\n');
            }
        }
    }

    /**
     * Puts every value back to its default, then reads the file if it exists. A value the file
     * lacks, a line that does not parse, a number out of range or an unknown key keeps the default
     * and logs a warning. Nothing is saved.
     */
    public void load() {
        // Needs data: with configData null this throws NullPointerException.
        Map<String, ConfigValue<?>> values = this.configData.getConfigValues();
        // Reset first, so a value the file omits or gets wrong ends at its default, not at an
        // earlier value.
        values.values().forEach(ConfigValue::reset);

        Path file = this.folder.resolve(this.fileName);
        // With no file everything stays default; loadConfig saves right after, which makes the
        // file.
        if (!Files.exists(file)) return;

        List<String> lines;
        try {
            lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        } catch (IOException e) {
            ConfigAPI.LOGGER.error("Could not read config {}", file.toAbsolutePath(), e);
            return;
        }

        Set<String> readKeys = new HashSet<>();
        for (int i = 0; i < lines.size(); i++) {
            // Stripped, so indented lines and trailing spaces still parse.
            String line = lines.get(i).strip();
            // Headers are skipped: keys are unique across categories, so the key alone finds the
            // value.
            if (line.isEmpty() || line.startsWith("#") || line.startsWith("[")) continue;

            // The first '=' splits, so "a = b=c" gives the text "b=c".
            int separator = line.indexOf('=');
            if (separator < 0) {
                // i + 1 gives a one-based line number.
                ConfigAPI.LOGGER.warn("Config {} line {} is not 'key = value': {}", this.fileName, i + 1, line);
                continue;
            }
            String key = line.substring(0, separator).strip();
            String text = line.substring(separator + 1).strip();
            // A key repeated in the file is set once per line, so the last line wins.
            ConfigValue<?> value = values.get(key);
            if (value == null) {
                ConfigAPI.LOGGER.warn("Config {} line {} has an unknown key: {}", this.fileName, i + 1, key);
                continue;
            }
            // Marked read even if its text fails to parse, so it is not also reported as missing.
            readKeys.add(key);
            try {
                // NumberFormatException and Enum.valueOf's error are IllegalArgumentExceptions, so
                // they land in this catch too.
                value.setText(text);
            } catch (IllegalArgumentException e) {
                ConfigAPI.LOGGER.warn("Config {} line {}: bad value for {}, keeping the default: {}", this.fileName, i + 1, key, e.getMessage());
            }
        }

        for (String key : values.keySet()) {
            if (!readKeys.contains(key)) {
                ConfigAPI.LOGGER.warn("Config {} lacks {}, keeping the default", this.fileName, key);
            }
        }
    }

    /**
     * Sets the value with this key and saves. A {@code String} given for a value that is not a
     * string goes through that value's parser first.
     */
    public void setValue(String key, Object value) {
        // An unknown key throws NullPointerException; a value of the wrong type throws
        // ClassCastException.
        this.configData.getConfigValues().get(key).setObject(value);
    }

    public Object getValue(String key) {
        // An unknown key throws NullPointerException.
        return this.configData.getConfigValues().get(key).getValue();
    }

    /**
     * Sets every value back to its default and saves.
     */
    public void resetAllConfigs() {
        // reset does not save, so the single save after it writes every value once.
        this.configData.getConfigValues().values().forEach(ConfigValue::reset);
        this.save();
    }

    public boolean allConfigsOnDefault() {
        // Compared with equals, so a parsed list equal to the default list counts as default.
        return this.configData.getConfigValues().values().stream().allMatch(ConfigValue::isDefaultValue);
    }

    /**
     * ConfigTracker keeps the types in this declaration order.
     */
    public enum ConfigType {
        CLIENT("Client", "client"),
        COMMON("Common", "common"),
        SERVER("Server", "server");

        private final String formattedName;
        private final String extension;

        ConfigType(String formattedName, String extension) {
            this.formattedName = formattedName;
            this.extension = extension;
        }

        /**
         * The name shown in titles and breadcrumbs, e.g. "Client".
         */
        public String getFormattedName() {
            return this.formattedName;
        }

        /**
         * The file name part and icon name, e.g. "client".
         */
        public String extension() {
            return this.extension;
        }
    }
}

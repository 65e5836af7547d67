package com.evladex.configapi.config;

import com.evladex.configapi.ConfigAPI;
import com.evladex.configapi.config.ConfigValueTypes.ConfigValue;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;

/**
 * Sends the server's SERVER config values to a joining client. A buffer holds the mod id, the
 * file name, the number of values, then each value's key and text.
 */
public class ConfigNetwork {
    private ConfigNetwork() {
    }

    /**
     * One buffer for each loaded SERVER config.
     */
    public static List<FriendlyByteBuf> getConfigSync() {
        List<FriendlyByteBuf> buffers = new ArrayList<>();
        for (Config config : ConfigTracker.get().getConfigs(Config.ConfigType.SERVER)) {
            ConfigData data = config.getConfigData();
            // Skips configs not loaded, e.g. after the server stopped.
            if (data == null) continue;

            FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
            buf.writeUtf(config.getModId());
            buf.writeUtf(config.getFileName());
            // The count comes first so the reader knows how many key and text pairs follow.
            buf.writeVarInt(data.getConfigValues().size());
            for (ConfigValue<?> value : data.getConfigValues().values()) {
                buf.writeUtf(value.getKey());
                buf.writeUtf(value.getText());
            }
            buffers.add(buf);
        }
        return buffers;
    }

    /**
     * Reads one buffer of {@link #getConfigSync()} and sets its values on that config (making its
     * data first if it has none) without writing a file, then releases the buffer.
     */
    public static void handleConfigSync(FriendlyByteBuf buf) {
        try {
            // Read in the order getConfigSync writes: mod id, file name, count, then pairs.
            String modId = buf.readUtf();
            String fileName = buf.readUtf();
            Config config = ConfigTracker.get().getConfig(modId, fileName);
            if (config == null) {
                ConfigAPI.LOGGER.warn("Received values for unknown config {} of mod {}", fileName, modId);
                return;
            }
            // A client never loads SERVER configs itself, so the data is built from defaults on
            // first sync.
            if (config.getConfigData() == null) {
                config.setConfigData(config.configureConfigData(config.getConfigurator()));
            }

            int count = buf.readVarInt();
            for (int i = 0; i < count; i++) {
                String key = buf.readUtf();
                String text = buf.readUtf();
                // Values the buffer lacks keep whatever they had.
                ConfigValue<?> value = config.getConfigData().getConfigValues().get(key);
                if (value == null) {
                    ConfigAPI.LOGGER.warn("Received a value for unknown key {} in config {}", key, fileName);
                    continue;
                }
                try {
                    // setText, not setValue, so the client's file is not written.
                    value.setText(text);
                } catch (IllegalArgumentException e) {
                    ConfigAPI.LOGGER.warn("Received a bad value for {} in config {}: {}", key, fileName, e.getMessage());
                }
            }
        } finally {
            // Released even on the early return for an unknown config or a read error.
            buf.release();
        }
    }
}

package com.evladex.configapi.client;

import net.minecraft.client.Minecraft;

/**
 * Client-only: Minecraft is the client game class, absent on a dedicated server.
 */
public class ConfigHelper {
    /**
     * True while a world is open, that is while the game has a level.
     */
    public static boolean isInsideWorld() {
        return Minecraft.getInstance().level != null;
    }
}

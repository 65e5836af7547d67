package com.evladex.configapi.client;

import net.minecraft.resources.ResourceLocation;

/**
 * A list that is drawn over a background texture.
 */
public interface IBackgroundTexture {
    /**
     * The texture drawn behind the list's entries.
     */
    ResourceLocation getBackgroundTexture();
}

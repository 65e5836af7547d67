/*
 * Platform-neutral contract for looking up a mod's config screen backgrounds and logo texture.
 */
package com.evladex.configapi.platform.services;

import net.minecraft.resources.ResourceLocation;

public interface IConfigScreenHelper {
    ResourceLocation getBackgroundTexture(String modId);

    ResourceLocation getListBackgroundTexture(String modId);

    ResourceLocation getModLogoLocation(String modId);
}

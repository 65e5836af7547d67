/*
 * Resolves the textures a config screen draws for a given mod from that mod's loader metadata. The
 * two background lookups read the custom properties "configBackground" and "configListBackground"
 * and fall back to the vanilla options background. The logo lookup reads the mod's logo file from
 * the root of its resource pack, registers it as a dynamic texture and falls back to a bundled
 * placeholder. Unknown mod ids fall back for backgrounds but throw for the logo.
 */
package com.evladex.configapi.neoforge.platform;

import com.evladex.configapi.platform.services.IConfigScreenHelper;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.resources.IoSupplier;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.resource.ResourcePackLoader;

public class NeoForgeConfigScreenHelper implements IConfigScreenHelper  {
    @Override
    public ResourceLocation getBackgroundTexture(String modId) {
        // An unknown mod id yields null here, so the method returns the default texture instead of
        // failing.
        ModContainer container = ModList.get().getModContainerById(modId).orElse(null);

        if(container != null) {
            String backgroundPath = (String) container.getModInfo().getModProperties().get("configBackground");

            if(backgroundPath != null) {
                // The one-argument constructor parses "namespace:path", so a value such as
                // "mymod:textures/bg.png" maps to namespace mymod, while a value with no colon
                // uses the minecraft namespace.
                return new ResourceLocation(backgroundPath);
            }
        }

        // This default has no namespace, so it resolves under minecraft.
        return new ResourceLocation("textures/gui/options_background.png");
    }

    @Override
    public ResourceLocation getListBackgroundTexture(String modId) {
        ModContainer container = ModList.get().getModContainerById(modId).orElse(null);

        if(container != null) {
            String backgroundPath = (String) container.getModInfo().getModProperties().get("configListBackground");

            if(backgroundPath != null) {
                return new ResourceLocation(backgroundPath);
            }
        }

        return new ResourceLocation("textures/gui/options_background.png");
    }

    @Override
    public ResourceLocation getModLogoLocation(String modId) {
        // Unlike the background lookups, a missing mod here throws a RuntimeException.
        ModContainer container = ModList.get().getModContainerById(modId).orElseThrow(() ->  new RuntimeException("The modId " + modId + " does not exist."));

        if (container.getModInfo().getLogoFile().isPresent()) {
            String logoFile = container.getModInfo().getLogoFile().get();
            TextureManager tm = Minecraft.getInstance().getTextureManager();

            NativeImage nativeImage = null;
            // The pack and stream are closed by try-with-resources once the image is decoded, and
            // any IOException is rethrown unchecked.
            try (PackResources resourcePack = ResourcePackLoader.getPackFor(modId).orElseThrow(() -> new RuntimeException("The modId " + modId + " does not exit"))) {
                final IoSupplier<InputStream> logoResource = resourcePack.getRootResource(logoFile);
                // A missing root resource leaves nativeImage null, so execution reaches the
                // placeholder return.
                if (logoResource != null) {
                    try (InputStream logoStream = logoResource.get()) {
                        nativeImage = NativeImage.read(logoStream);
                    }
                }
            } catch (IOException e) {
                throw new RuntimeException("Failed to get Root Resource", e);
            }

            if (nativeImage != null) {
                // Registers under the key modId + "_modlogo", for example "examplemod_modlogo",
                // and returns the location the texture manager assigns.
                return tm.register(modId + "_modlogo", new DynamicTexture(nativeImage) {
                    @Override
                    public void upload() {
                        bind();
                        NativeImage image = getPixels();
                        if (image != null) {
                            getPixels().upload(
                                    0,
                                    0,
                                    0,
                                    0,
                                    0,
                                    image.getWidth(),
                                    image.getHeight(),
                                    container.getModInfo().getLogoBlur(),
                                    false,
                                    false,
                                    false
                            );
                        }
                    }
                });
            }
        }

        // Reached when the mod declares no logo file or the image could not be read.
        return new ResourceLocation("configapi", "textures/gui/widget/logo_background.png");
    }
}

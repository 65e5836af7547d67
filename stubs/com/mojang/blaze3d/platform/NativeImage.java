// Stand-in for Mojang's Blaze3D (not the game): an image read with javax.imageio; uploads do nothing.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;

    private NativeImage(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static NativeImage read(InputStream stream) throws IOException {
        BufferedImage image = ImageIO.read(stream);
        if (image == null) throw new IOException("Could not load image: not a supported image");
        return new NativeImage(image.getWidth(), image.getHeight());
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public void upload(int level, int xOffset, int yOffset, boolean mipmap) {
        this.upload(level, xOffset, yOffset, 0, 0, this.width, this.height, false, false, mipmap, false);
    }

    /**
     * Does nothing in this stub, unlike the game, which sends the pixels to the bound texture;
     * close() likewise frees nothing here.
     */
    public void upload(int level, int xOffset, int yOffset, int unpackSkipPixels, int unpackSkipRows, int width, int height, boolean blur, boolean clamp, boolean mipmap, boolean autoClose) {
    }

    @Override
    public void close() {
    }
}

// Stand-in for Mojang's Blaze3D (not the game): GLFW key codes.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_RETURN = 257;
}

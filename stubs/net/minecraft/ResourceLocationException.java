// Stand-in for Minecraft 1.20.2 (not the game): thrown for a resource location the game refuses.
package net.minecraft;

public class ResourceLocationException extends RuntimeException {
    public ResourceLocationException(String message) {
        super(message);
    }
}

// Stand-in for NeoForge 20.2 (not the loader): something a mod hands to the loader or the game.
package net.neoforged.fml;

public interface IExtensionPoint<T extends Record> {
}

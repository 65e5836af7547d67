// Stand-in for NeoForge 20.2 (not the loader): the physical side.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}

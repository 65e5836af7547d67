// Stand-in for NeoForge 20.2 (not the loader): posted on each mod's bus after construction and common setup, on a client.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
}

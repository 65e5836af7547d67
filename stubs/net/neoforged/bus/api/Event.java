// Stand-in for NeoForge 20.2 (not the loader): the base of every event.
package net.neoforged.bus.api;

public abstract class Event {
}

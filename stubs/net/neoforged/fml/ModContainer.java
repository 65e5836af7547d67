// Stand-in for NeoForge 20.2 (not the loader): a loaded mod, its event bus and its extension points.
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforgespi.language.IModInfo;

/**
 * The game's ModContainer is abstract and only the loader builds it, while here it is concrete
 * with a public constructor.
 */
public class ModContainer {
    private final IModInfo modInfo;
    private final IEventBus eventBus = new EventBus();
    private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();

    public ModContainer(IModInfo modInfo) {
        this.modInfo = modInfo;
    }

    public String getModId() {
        return this.modInfo.getModId();
    }

    public IModInfo getModInfo() {
        return this.modInfo;
    }

    public IEventBus getEventBus() {
        return this.eventBus;
    }

    public <T extends Record & IExtensionPoint<T>> void registerExtensionPoint(Class<? extends IExtensionPoint<T>> point, Supplier<T> extension) {
        this.extensionPoints.put(point, extension);
    }

    @SuppressWarnings("unchecked")
    public <T extends Record> Optional<T> getCustomExtension(Class<? extends IExtensionPoint<T>> point) {
        return Optional.ofNullable((Supplier<T>) this.extensionPoints.get(point)).map(Supplier::get);
    }
}

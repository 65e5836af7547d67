// Stand-in for NeoForge 20.2 (not the loader): an event reaches the listeners of its type, in the
// order they were added. A listener's event type is read from its lambda with typetools, as the
// real bus does.
package net.neoforged.bus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;

public class EventBus implements IEventBus {
    private final List<Listener<?>> listeners = new CopyOnWriteArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        Class<?> eventType = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        if (eventType == TypeResolver.Unknown.class) throw new IllegalStateException("Failed to resolve consumer event type: " + consumer);
        this.addListener((Class<T>) eventType, consumer);
    }

    @Override
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer) {
        this.listeners.add(new Listener<>(eventType, consumer));
    }

    @Override
    public boolean post(Event event) {
        this.listeners.forEach(listener -> listener.accept(event));
        // Always false; the real bus returns whether the event was cancelled.
        return false;
    }

    private record Listener<T extends Event>(Class<T> eventType, Consumer<T> consumer) {
        void accept(Event event) {
            if (this.eventType.isInstance(event)) this.consumer.accept(this.eventType.cast(event));
        }
    }
}

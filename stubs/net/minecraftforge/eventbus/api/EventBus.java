// Stand-in for Forge: listeners run by priority; two-argument ones run last, told if the event was denied.
package net.minecraftforge.eventbus.api;

import java.util.*;
import java.util.function.*;

public final class EventBus<E extends Event> {
    private static final int MONITOR = -1000;
    private final List<Listener<E>> listeners = new ArrayList<>();

    public void addListener(final Consumer<E> listener) { addListener((byte) 0, listener); }
    public void addListener(final byte priority, final Consumer<E> listener) { add(priority, (e, denied) -> listener.accept(e)); }
    public void addListener(final BiConsumer<E, Boolean> monitor) { add(MONITOR, monitor); }

    public E post(final E event) {
        listeners.forEach(listener -> listener.action.accept(event, event.getResult().isDenied()));
        return event;
    }

    private void add(final int priority, final BiConsumer<E, Boolean> action) {
        listeners.add(new Listener<>(priority, action));
        listeners.sort(Comparator.comparingInt(listener -> -listener.priority));
    }

    private record Listener<E>(int priority, BiConsumer<E, Boolean> action) { }
}

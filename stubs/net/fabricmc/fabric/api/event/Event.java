// Stand-in for Fabric API's Event: keeps the registered listeners in order; the stand-in host
// fires the event by calling each of them.
package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class Event<T> {
    private final List<T> listeners = new CopyOnWriteArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    public void forEach(Consumer<T> call) {
        listeners.forEach(call);
    }
}

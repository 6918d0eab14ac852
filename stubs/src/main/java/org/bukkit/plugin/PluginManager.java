// Stand-in for Bukkit's PluginManager: which plugins are enabled, and the event handlers of listeners.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Set<String> enabled = new HashSet<>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

    public boolean isPluginEnabled(String name) {
        return enabled.contains(name);
    }

    public void setEnabled(String name, boolean on) {
        if (on) {
            enabled.add(name);
        } else {
            enabled.remove(name);
        }
    }

    /**
     * Ignores the plugin and scans only public methods, while Bukkit also registers the listener's
     * declared non-public handlers.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method m : listener.getClass().getMethods()) {
            if (m.isAnnotationPresent(EventHandler.class)) {
                handlers.add(Map.entry(listener, m));
            }
        }
    }

    /** Hands the event to every handler that takes it; a handler's exception is printed and the rest go on. */
    public <T extends Event> T callEvent(T event) {
        // Handlers run in registration order, ignoring any priority or ignoreCancelled setting,
        // which Bukkit honours.
        for (Map.Entry<Listener, Method> h : handlers) {
            if (h.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    h.getValue().invoke(h.getKey(), event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    Bukkit.getServer().out.println("Could not pass " + event.getClass().getSimpleName() + " to "
                            + h.getKey().getClass().getSimpleName() + ": " + (e.getCause() == null ? e : e.getCause()));
                }
            }
        }
        return event;
    }
}

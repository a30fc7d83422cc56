// Stand-in: org.bukkit.plugin.ServicesManager, one provider per service (the highest priority wins).
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class ServicesManager {
    private final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<>();

    public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        RegisteredServiceProvider<?> old = services.get(service);
        // Only one provider per service is kept, and a later one of equal priority replaces it;
        // Bukkit keeps every registration.
        if (old == null || old.getPriority().compareTo(priority) <= 0) {
            services.put(service, new RegisteredServiceProvider<>(provider, priority));
        }
    }

    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return (RegisteredServiceProvider<T>) services.get(service);
    }
}

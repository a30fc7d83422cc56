package it.dado997.WorldMania.Storage.MySQL;

import it.dado997.WorldMania.BootStrap.BootStrap;
import it.dado997.WorldMania.Settings.RegistryStorable;

/**
 * Loads the MySQL settings and, when credentials are stored, opens the pool the MySQL storage
 * uses. Changed settings take effect on the next start.
 */
public class MySQLManager {
    private final MySQLRegistry registry;
    private ConnectionFactory connectionFactory;

    public MySQLManager(BootStrap bootStrap) {
        this.registry = RegistryStorable.load(bootStrap, new MySQLRegistry());
        if (isEnabled())
            connectionFactory = new ConnectionFactory(registry.getCredentials(), registry.hasSSL(), registry.getMinimumIdle(), registry.getMaximumPoolSize());
    }

    public MySQLRegistry getRegistry() {
        return registry;
    }

    public boolean isEnabled() {
        return registry.getCredentials() != null;
    }

    public ConnectionFactory getConnectionFactory() {
        return connectionFactory;
    }

    public void close() {
        if (connectionFactory != null)
            connectionFactory.close();
    }
}

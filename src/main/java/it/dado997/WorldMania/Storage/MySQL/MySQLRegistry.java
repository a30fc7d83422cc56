/*
 * Holds the MySQL credentials, SSL flag and pool sizes under the key mysql, converting them to and
 * from a JSON state with Gson; each setter writes the new value at once through sync.
 */
package it.dado997.WorldMania.Storage.MySQL;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import it.dado997.WorldMania.Settings.RegistryStorable;

/**
 * The MySQL settings, kept in flat files. No credentials means MySQL is off.
 */
public class MySQLRegistry extends RegistryStorable {
    private static final Gson GSON = new Gson();
    private MySQLCredentials credentials;
    private boolean ssl;
    /**
     * Both pool sizes default to 10, so a fresh registry asks for a fixed pool of ten connections.
     */
    private int minimumIdle = 10;
    private int maximumPoolSize = 10;

    public MySQLRegistry() {
        super("mysql");
    }

    @Override
    public JsonObject getState() {
        JsonObject state = new JsonObject();
        // Credentials are written only when set, so a cleared registry stores no credentials
        // property.
        if (credentials != null)
            state.add("credentials", GSON.toJsonTree(credentials));
        state.addProperty("ssl", ssl);
        state.addProperty("minimumIdle", minimumIdle);
        state.addProperty("maximumPoolSize", maximumPoolSize);
        return state;
    }

    @Override
    public void setState(JsonObject state) {
        // A state without credentials sets them to null, which MySQLManager reads as MySQL being
        // off.
        this.credentials = state.has("credentials") ? GSON.fromJson(state.get("credentials"), MySQLCredentials.class) : null;
        // These three properties must be present; getState always writes them.
        this.ssl = state.get("ssl").getAsBoolean();
        this.minimumIdle = state.get("minimumIdle").getAsInt();
        this.maximumPoolSize = state.get("maximumPoolSize").getAsInt();
    }

    public MySQLCredentials getCredentials() {
        return credentials;
    }

    public void setCredentials(MySQLCredentials credentials) {
        this.credentials = credentials;
        // sync does nothing until the registry is mounted by its storage.
        sync();
    }

    public void clearCredentials() {
        setCredentials(null);
    }

    public boolean hasSSL() {
        return ssl;
    }

    public void setSSL(boolean ssl) {
        this.ssl = ssl;
        sync();
    }

    public int getMinimumIdle() {
        return minimumIdle;
    }

    public void setMinimumIdle(int minimumIdle) {
        this.minimumIdle = minimumIdle;
        sync();
    }

    public int getMaximumPoolSize() {
        return maximumPoolSize;
    }

    public void setMaximumPoolSize(int maximumPoolSize) {
        this.maximumPoolSize = maximumPoolSize;
        sync();
    }
}

/*
 * Keeps each storage's entries in a table of its own, created if absent when the implementation is
 * built, with the key as primary key and the state as JSON text. Every operation borrows a pooled
 * connection for one statement and returns it; SQL errors surface as IllegalStateException.
 */
package it.dado997.WorldMania.Storage.MySQL;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import it.dado997.WorldMania.BootStrap.BootStrap;
import it.dado997.WorldMania.Storage.StorageImplementation;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One table per storage, {@code worldmania_<storage name>}, holding each key with its JSON state.
 */
public class MySQLImplementation extends StorageImplementation {
    private final ConnectionFactory connectionFactory;
    private final String table;

    public MySQLImplementation(BootStrap bootStrap, String storageName) {
        super(bootStrap, storageName);
        // Requires that the MySQL manager opened a pool, which it does only when credentials are
        // stored.
        this.connectionFactory = bootStrap.getMySQLManager().getConnectionFactory();
        // A storage named worlds uses the table worldmania_worlds; the name goes into the SQL
        // unquoted.
        this.table = "worldmania_" + storageName;
        update("CREATE TABLE IF NOT EXISTS " + table + " (id VARCHAR(255) PRIMARY KEY, state LONGTEXT)");
    }

    @Override
    public Map<String, JsonObject> readAll() {
        // LinkedHashMap keeps rows in the order the query returns them.
        Map<String, JsonObject> states = new LinkedHashMap<>();
        try (Connection connection = connectionFactory.getConnection();
             PreparedStatement statement = connection.prepareStatement("SELECT id, state FROM " + table);
             ResultSet rs = statement.executeQuery()) {
            while (rs.next())
                states.put(rs.getString(1), JsonParser.parseString(rs.getString(2)).getAsJsonObject());
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        return states;
    }

    @Override
    public JsonObject read(String key) {
        try (Connection connection = connectionFactory.getConnection();
             PreparedStatement statement = connection.prepareStatement("SELECT state FROM " + table + " WHERE id = ?")) {
            statement.setString(1, key);
            try (ResultSet rs = statement.executeQuery()) {
                // Null when no row has this key, matching the flat-file read.
                return rs.next() ? JsonParser.parseString(rs.getString(1)).getAsJsonObject() : null;
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void write(String key, JsonObject state) {
        // Upsert: a new key inserts a row, an existing key hits the primary key and only its state
        // is replaced, so the state string is bound twice.
        update("INSERT INTO " + table + " (id, state) VALUES (?, ?) ON DUPLICATE KEY UPDATE state = ?", key, state.toString(), state.toString());
    }

    @Override
    public void delete(String key) {
        update("DELETE FROM " + table + " WHERE id = ?", key);
    }

    private void update(String sql, String... values) {
        try (Connection connection = connectionFactory.getConnection();
             PreparedStatement statement = connection.prepareStatement(sql)) {
            // JDBC parameters are 1-based, so values[0] binds to the first placeholder.
            for (int i = 0; i < values.length; i++)
                statement.setString(i + 1, values[i]);
            statement.executeUpdate();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Builds one HikariCP pool from stored credentials and pool sizes, hands out its connections,
 * tests reachability by borrowing and returning one connection, and shuts the pool down on close.
 */
package it.dado997.WorldMania.Storage.MySQL;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * A HikariCP pool on a MariaDB/MySQL server. Building it never fails on a bad server: the error
 * shows when a connection is asked for.
 */
public class ConnectionFactory {
    private final HikariDataSource dataSource;

    public ConnectionFactory(MySQLCredentials credentials, boolean ssl, int minimumIdle, int maximumPoolSize) {
        HikariConfig config = new HikariConfig();
        config.setPoolName("WorldMania");
        config.setDriverClassName("org.mariadb.jdbc.Driver");
        config.setJdbcUrl("jdbc:mariadb://" + credentials.getHostname() + ":" + credentials.getPort() + "/" + credentials.getDatabase()
                + "?sslMode=" + (ssl ? "trust" : "disable"));
        config.setUsername(credentials.getUsername());
        config.setPassword(credentials.getPassword());
        config.setMinimumIdle(minimumIdle);
        config.setMaximumPoolSize(maximumPoolSize);
        // A borrow waits at most 5000 ms for a connection before getConnection throws.
        config.setConnectionTimeout(5000);
        // A negative value lets the pool start without reaching the server; the first failing
        // getConnection shows the error.
        config.setInitializationFailTimeout(-1);
        this.dataSource = new HikariDataSource(config);
    }

    public Connection getConnection() throws SQLException {
        return dataSource.getConnection();
    }

    public ConnectionTestResult testConnection() {
        try (Connection connection = getConnection()) {
            return new ConnectionTestResult(true, null);
        } catch (SQLException e) {
            return new ConnectionTestResult(false, ExceptionUtils.getRootCause(e).getMessage());
        }
    }

    public void close() {
        dataSource.close();
    }
}

/*
 * Mutable holder of the five values the connection pool needs to reach the server; each value is
 * kept as a String and read through its getter when the pool builds its JDBC URL and login.
 */
package it.dado997.WorldMania.Storage.MySQL;

public class MySQLCredentials {
    private String hostname;
    /**
     * A String, not a number: it is pasted into the JDBC URL as typed, so its format is not
     * checked here.
     */
    private String port;
    private String database;
    private String username;
    private String password;

    public MySQLCredentials(String hostname, String port, String database, String username, String password) {
        this.hostname = hostname;
        this.port = port;
        this.database = database;
        this.username = username;
        this.password = password;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getDatabase() {
        return database;
    }

    public void setDatabase(String database) {
        this.database = database;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

package it.dado997.WorldMania.Storage.MySQL;

public class ConnectionTestResult {
    private final boolean valid;
    private final String error;

    public ConnectionTestResult(boolean valid, String error) {
        this.valid = valid;
        this.error = error;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * The driver's message when the test failed, otherwise null.
     */
    public String getError() {
        return error;
    }
}

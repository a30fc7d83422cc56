package it.dado997.WorldMania.Storage.MySQL.Setup;

import it.dado997.WorldMania.Utils.Setter;

/**
 * One question of a MySQLSetup: its name titles the dialog and the answer goes to the setter.
 */
public class SetupStage {
    private final String name;
    private final Setter<String> setter;

    public SetupStage(String name, Setter<String> setter) {
        this.name = name;
        this.setter = setter;
    }

    public String getName() {
        return name;
    }

    public void set(String value) {
        setter.set(value);
    }
}

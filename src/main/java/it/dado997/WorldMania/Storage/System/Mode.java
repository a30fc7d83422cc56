/*
 * Chooses which backend SystemStorage reads and writes, with or without fallback.
 */
package it.dado997.WorldMania.Storage.System;

public enum Mode {

    LOCAL,
    GLOBAL,
    GLOBAL_PREFERRED,
    LOCAL_PREFERRED
}

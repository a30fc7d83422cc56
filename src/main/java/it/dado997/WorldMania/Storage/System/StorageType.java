/*
 * Names the two backend kinds SystemStorage can hold containers for.
 */
package it.dado997.WorldMania.Storage.System;

import it.dado997.WorldMania.Utils.Tools;

public enum StorageType {

    MYSQL,
    FLATFILE;

    public String getName() {
        return Tools.getEnumName(this);
    }

}

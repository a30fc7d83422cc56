/*
 * A Storage subclass whose mount, creation, destroy, change and data-synchronization hooks all do
 * nothing. It passes every constructor argument unchanged to Storage, so it adds no behaviour of
 * its own on top of the base class.
 */
package it.dado997.WorldMania.Storage;

import it.dado997.WorldMania.BootStrap.BootStrap;

public class SimpleStorage<S extends Storable> extends Storage<S> {
    public SimpleStorage(BootStrap bootStrap, String storageName, Class<? extends Storable> storableClass, Class<? extends StorageImplementation> implementationClass, boolean queryApiMode) {
        super(bootStrap, storageName, storableClass, implementationClass, queryApiMode);
    }

    @Override
    public void onMount(S storable) { }

    @Override
    public void onCreation(S storable) {}

    @Override
    public void onDestroy(S storable) {}

    @Override
    public void onChange(S storable) {}

    @Override
    public void onDataSynchronization() {}
}

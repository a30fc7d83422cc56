/*
 * Declares the plug-in's settings as local fields of a SystemStorage, each with a default, and
 * exposes each one through a typed getter. No value is cached in this object: every getter calls
 * get() on its field again and converts the result at that moment, so a getter reads whatever the
 * field holds when it is asked rather than a copy taken at construction.
 */
package it.dado997.WorldMania.Settings;

import it.dado997.WorldMania.Storage.System.Mode;
import it.dado997.WorldMania.Storage.System.SystemField;
import it.dado997.WorldMania.Storage.System.SystemStorage;

/**
 * The plug-in's own settings, kept in Config.dat. The defaults change nothing until an owner edits
 * the file and reloads.
 */
public class WorldManiaSettings {

    private final SystemField coolDownEnabled;
    private final SystemField coolDownTime;
    private final SystemField onJoinWorld;
    private final SystemField perWorldChat;
    private final SystemField perWorldTabList;
    private final SystemField worldPrefixChat;
    private final SystemField worldPrefixChatFormat;

    public WorldManiaSettings(SystemStorage storage) {
        // Each field is created with Mode.LOCAL and a default whose type matches the getter used
        // below: booleans for the is- methods, 5 for the int cooldown and strings for the rest.
        coolDownEnabled = storage.newField("coolDownEnabled", false, Mode.LOCAL);
        // Seconds between two /wmtp of the same player.
        coolDownTime = storage.newField("coolDownTime", 5, Mode.LOCAL);
        // "" = no world: players stay where they join.
        onJoinWorld = storage.newField("onJoinWorld", "", Mode.LOCAL);
        perWorldChat = storage.newField("perWorldChat", false, Mode.LOCAL);
        perWorldTabList = storage.newField("perWorldTabList", false, Mode.LOCAL);
        worldPrefixChat = storage.newField("worldPrefixChat", false, Mode.LOCAL);
        worldPrefixChatFormat = storage.newField("worldPrefixChatFormat", "&7[%world%] &r%chat%", Mode.LOCAL);
    }

    /**
     * The int conversion runs on every call, so a stored value that does not convert fails here,
     * not at construction.
     */
    public int getCoolDownTime() {
        return coolDownTime.get().toInt();
    }

    public boolean isCoolDownEnabled() {
        return coolDownEnabled.get().toBoolean();
    }

    public String getOnJoinWorld() {
        return onJoinWorld.get().toString();
    }

    public boolean isPerWorldChat() {
        return perWorldChat.get().toBoolean();
    }

    public boolean isPerWorldTabList() {
        return perWorldTabList.get().toBoolean();
    }

    public boolean isWorldPrefixChat() {
        return worldPrefixChat.get().toBoolean();
    }

    public String getWorldPrefixChatFormat() {
        return worldPrefixChatFormat.get().toString();
    }
}

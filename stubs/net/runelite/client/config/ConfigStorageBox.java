// Stand-in for the host client: a setting that holds one chosen entry, or none.
package net.runelite.client.config;

public class ConfigStorageBox<T> {
    private final T chosen;

    public ConfigStorageBox() {
        this(null);
    }

    public ConfigStorageBox(T chosen) {
        this.chosen = chosen;
    }

    public T selected(Class<T> type) {
        return type.cast(chosen);
    }
}

// Stand-in for the host client: reads and changes the stand-in inventory of 28 slots.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory {
    private static List<Item> items() {
        return Static.getClient().inventory;
    }

    public static Item getFirst(Predicate<Item> filter) {
        return items().stream().filter(filter).findFirst().orElse(null);
    }

    public static Item getFirst(int... ids) {
        return getFirst(i -> Arrays.stream(ids).anyMatch(id -> id == i.getId()));
    }

    public static boolean contains(Predicate<Item> filter) {
        return getFirst(filter) != null;
    }

    public static int getCount(int id) {
        return (int) items().stream().filter(i -> i.getId() == id).count();
    }

    public static int getFreeSlots() {
        return 28 - items().size();
    }

    public static boolean isFull() {
        return getFreeSlots() == 0;
    }

    public static void dropAll(Predicate<Item> filter) {
        items().stream().filter(filter).forEach(i -> Static.getClient().act("drop " + i.getName()));
        // Items leave at once here; in the game, drops take effect only after the actions are
        // processed.
        items().removeIf(filter);
    }
}

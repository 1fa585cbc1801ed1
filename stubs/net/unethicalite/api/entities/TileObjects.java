// Stand-in for the host client: looks up the objects of the stand-in world.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObjects {
    /** The matching object closest to the local player. */
    public static TileObject getNearest(Predicate<TileObject> filter) {
        return Static.getClient().objects.stream().filter(filter)
                .min(Comparator.comparingInt(o -> o.distanceTo(Players.getLocal().getWorldLocation())))
                .orElse(null);
    }

    public static TileObject getNearest(String... names) {
        return getNearest(o -> Arrays.asList(names).contains(o.getName()));
    }

    public static TileObject getFirstSurrounding(WorldPoint point, int radius, String... names) {
        return Static.getClient().objects.stream()
                .filter(o -> o.distanceTo(point) <= radius && Arrays.asList(names).contains(o.getName()))
                .findFirst().orElse(null);
    }
}

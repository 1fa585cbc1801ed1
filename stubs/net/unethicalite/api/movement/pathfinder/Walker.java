// Stand-in for the host client: a straight tile path, walked to its end.
package net.unethicalite.api.movement.pathfinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.Movement;

public class Walker {
    /** One tile a step from the first start to the area's corner tile. */
    public static List<WorldPoint> calculateTilePath(List<WorldPoint> starts, WorldArea destination, CollisionMap map) {
        List<WorldPoint> path = new ArrayList<>();
        WorldPoint tile = starts.get(0);
        while (tile.getX() != destination.getX() || tile.getY() != destination.getY()) {
            tile = new WorldPoint(tile.getX() + Integer.signum(destination.getX() - tile.getX()),
                    tile.getY() + Integer.signum(destination.getY() - tile.getY()), tile.getPlane());
            path.add(tile);
        }
        return path;
    }

    public static void walkAlong(List<WorldPoint> path, Map<?, ?> transports) {
        if (!path.isEmpty()) {
            Movement.walkTo(path.get(path.size() - 1));
        }
    }
}

// Stand-in for the host client: a tile of the world.
package net.runelite.api.coords;

import lombok.Value;

@Value
public class WorldPoint {
    int x;
    int y;
    int plane;

    public int getRegionID() {
        return (x >> 6) << 8 | y >> 6;
    }

    /** Tiles between the two points, diagonal steps counting one; another plane is out of reach. */
    public int distanceTo(WorldPoint other) {
        if (other.plane != plane) {
            return Integer.MAX_VALUE;
        }
        return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }

    public WorldArea toWorldArea() {
        return new WorldArea(x, y, 1, 1, plane);
    }
}

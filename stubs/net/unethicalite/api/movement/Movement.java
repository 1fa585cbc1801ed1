// Stand-in for the host client: running and walking; a walk puts the player on the tile at once.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement {
    public static boolean isRunEnabled() {
        return Static.getClient().runEnabled;
    }

    public static int getRunEnergy() {
        return Static.getClient().runEnergy;
    }

    public static void toggleRun() {
        Client client = Static.getClient();
        client.runEnabled = !client.runEnabled;
    }

    public static boolean shouldWalk() {
        return !Static.getClient().getLocalPlayer().isMoving();
    }

    public static void walkTo(WorldPoint point) {
        Static.getClient().act("walk " + point.getX() + ", " + point.getY() + ", " + point.getPlane());
        Static.getClient().getLocalPlayer().setWorldLocation(point);
    }
}

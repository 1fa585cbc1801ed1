// Stand-in for the host client: the teleport into the player's house.
package net.unethicalite.api.movement.pathfinder;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class TeleportLoader {
    public static boolean canEnterHouse() {
        return Static.getClient().canEnterHouse;
    }

    public static void enterHouse() {
        Client client = Static.getClient();
        client.act("teleport house");
        client.inHouse = true;
        client.wildyLevel = 0;
    }
}

// Stand-in for the host client: what the player can reach: on its plane and within ten tiles.
package net.unethicalite.api.movement;

import net.runelite.api.Locatable;
import net.unethicalite.api.entities.Players;

public class Reachable {
    public static boolean isInteractable(Locatable target) {
        return target.distanceTo(Players.getLocal().getWorldLocation()) <= 10;
    }
}

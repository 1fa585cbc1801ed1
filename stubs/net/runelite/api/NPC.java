// Stand-in for the host client: an NPC; interacting only records the action.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPC extends Actor {
    public NPC(String name, WorldPoint worldLocation) {
        super(name, worldLocation);
    }

    public void interact(String action) {
        Static.getClient().act("interact " + getName() + " " + action);
    }
}

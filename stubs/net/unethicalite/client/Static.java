// Stand-in for the host client: the client the host set, and the collision maps.
package net.unethicalite.client;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.Client;
import net.unethicalite.api.movement.pathfinder.CollisionMap;
import net.unethicalite.api.movement.pathfinder.GlobalCollisionMap;

public class Static {
    @Getter
    @Setter
    private static Client client;
    @Getter
    private static final CollisionMap globalCollisionMap = new GlobalCollisionMap();

    public static CollisionMap getGlobalWithLocalCollisions() {
        return globalCollisionMap;
    }
}

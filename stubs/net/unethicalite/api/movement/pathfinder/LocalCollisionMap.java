// Stand-in for the host client: the global collision map with the loaded scene on it; the stand-in world has no walls.
package net.unethicalite.api.movement.pathfinder;

public class LocalCollisionMap implements CollisionMap {
    public LocalCollisionMap(GlobalCollisionMap global, boolean flag) {
    }
}

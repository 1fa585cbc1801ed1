// Stand-in for the host client: which tiles block; the stand-in world has no walls.
package net.unethicalite.api.movement.pathfinder;

public interface CollisionMap {
}

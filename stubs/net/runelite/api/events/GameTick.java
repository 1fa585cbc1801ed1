// Stand-in for the host client: posted on the event bus once a tick.
package net.runelite.api.events;

public class GameTick {
}

// Stand-in for the host client: the skills the plugin reads.
package net.runelite.api;

public enum Skill {
    HITPOINTS, PRAYER, MAGIC
}

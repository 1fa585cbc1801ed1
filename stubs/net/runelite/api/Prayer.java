// Stand-in for the host client: the prayers the plugin switches.
package net.runelite.api;

public enum Prayer {
    PROTECT_FROM_MAGIC, PROTECT_FROM_MISSILES, PROTECT_FROM_MELEE, EAGLE_EYE, MYSTIC_MIGHT, PIETY, RIGOUR, AUGURY
}

// Stand-in for the host client: loot the player received.
package net.runelite.client.plugins.loottracker;

import java.util.List;

import lombok.Value;

import net.runelite.api.Item;

@Value
public class LootReceived {
    List<Item> items;
}

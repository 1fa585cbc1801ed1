// Stand-in for the host client: a saved inventory to take from the bank.
package net.runelite.client.plugins.squire.bankloadouts;

import lombok.Value;

@Value
public class BankLoadout {
    InventorySetup inventorySetup;

    /** The inventory slots by item id, -1 for an empty slot. */
    @Value
    public static class InventorySetup {
        int[] ids;
    }
}

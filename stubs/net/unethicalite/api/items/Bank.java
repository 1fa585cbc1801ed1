// Stand-in for the host client: the stand-in bank.
package net.unethicalite.api.items;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class Bank {
    public static boolean isOpen() {
        return Static.getClient().bankOpen;
    }

    public static boolean open() {
        Static.getClient().act("bank open");
        // Opens at once here; the game's bank opens later.
        Static.getClient().bankOpen = true;
        return true;
    }

    public static void depositInventory() {
        Client client = Static.getClient();
        client.act("bank deposit inventory");
        client.bank.addAll(client.inventory);
        client.inventory.clear();
    }
}

// Stand-in for the host client: takes a bank loadout's items from the stand-in bank into the inventory.
package net.runelite.client.plugins.squire;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.client.Static;

public class BankLoadouts {
    /** Completes true when every item of the loadout was in the bank; the stand-in does not use the flag. */
    public static CompletableFuture<Boolean> withdraw(BankLoadout loadout, boolean flag) {
        Client client = Static.getClient();
        int[] ids = loadout.getInventorySetup().getIds();
        client.act("bank withdraw " + Arrays.toString(ids));
        boolean all = true;
        for (int id : ids) {
            if (id == -1) {
                continue;
            }
            Item item = client.bank.stream().filter(i -> i.getId() == id).findFirst().orElse(null);
            if (item == null) {
                all = false;
            } else {
                client.bank.remove(item);
                client.inventory.add(item);
            }
        }
        return CompletableFuture.completedFuture(all);
    }
}

/*
 * Carries out banking for a bank loadout once the gates in BankTask pass. performTask compares the
 * inventory with the loadout's inventory setup, starts one asynchronous withdrawal, and polls it
 * across calls through the withdrawFuture field until it finishes. Success clears the plugin's
 * banking-needed flag and resets the future, while failure stops the client. hasMissingItems reads
 * the loadout selected in config, whereas performTask withdraws the one from gearLoadouts.
 */
package app.barrows.loadout;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.Squire;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.concurrent.CompletableFuture;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Banking", priority = 1337, blocking = true)
public class LoadoutBankTask extends BankTask {
    /**
     * Three log messages for performTask, filled once by decryptDes; a slot is null if decoding
     * threw.
     */
    private static String[] strings;

    /**
     * Carries the in-flight withdrawal from one call to the next; null means none has been
     * started.
     */
    private CompletableFuture<Boolean> withdrawFuture = null;

    static {
        strings = new String[3];
        strings[0] = decryptDes("", "");
        strings[1] = decryptDes("", "");
        strings[2] = decryptDes("", "");
    }

    @Inject
    public LoadoutBankTask(SquireBarrows plugin, SquireBarrowsConfig config) {
        super(plugin, config);
    }

    /**
     * Hashes the key, keeps the first 8 digest bytes as the DES key, and decrypts the Base64 input
     * as UTF-8; any exception is printed and yields null.
     */
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Counts each id in the setup, so ids 7, 7, -1 give 7 to 2 and -1 to 1. With one id 7 in the
     * inventory it logs 1 missing and returns true at the first shortfall. Extra items never count
     * against the setup, and no selected loadout means nothing is missing.
     */
    protected boolean hasMissingItems() {
        var loadout = config.bankLoadout().selected(BankLoadout.class);
        if (loadout == null) {
            return false;
        }

        var setup = loadout.getInventorySetup();
        var requested = new HashMap<Integer, Integer>();
        for (int id : setup.getIds()) {
            requested.put(id, requested.getOrDefault(id, 0) + 1);
        }

        for (var id : requested.keySet()) {
            // -1 marks an empty slot
            if (id == -1) continue;

            var count = requested.get(id);
            if (Inventory.getCount(id) < count) {
                var countMissing = count - Inventory.getCount(id);
                var itemDef = Static.getClient().getItemDefinition(id);
                Log.info("Need to bank, we're missing " + countMissing + " " + itemDef.getName());
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean performTask() {
        var loadout = gearLoadouts.getBankLoadout();
        if (loadout == null) {
            Log.error(strings[0]);
            return false;
        }
        // BankTask.run returns before this when the bank is closed, so this branch matters only
        // when performTask is called some other way.
        if (!Bank.isOpen()) {
            return Bank.open();
        }
        // A full inventory is deposited wholesale before the comparison, so the missing-item check
        // then counts from an empty inventory.
        if (Inventory.isFull()) {
            Bank.depositInventory();
        }

        // Nothing missing clears the flag and returns false without starting a withdrawal.
        if (!hasMissingItems()) {
            barrows.setBankingNeeded(false);
            return false;
        }

        // Starting only when null keeps repeated calls from launching overlapping withdrawals.
        if (withdrawFuture == null) {
            withdrawFuture = BankLoadouts.withdraw(loadout, true);
        }

        if (withdrawFuture.isDone()) {
            // join does not block here because the future is already done; a true result counts as
            // success.
            if (withdrawFuture.join()) {
                Log.error(strings[1]);
                barrows.setBankingNeeded(false);
                withdrawFuture = null;
                return true;
            } else {
                Log.info(strings[2]);
                Squire.stop();
                return false;
            }
        }

        // Withdrawal still running: returning true reports work, so the task is polled again on a
        // later call.
        return true;
    }
}

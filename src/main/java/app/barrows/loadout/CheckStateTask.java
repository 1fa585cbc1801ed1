/*
 * Inspects the logged-in player's inventory on each run and raises the plugin's banking-needed
 * flag when free space, prayer items or food fall short, according to config. Items of one fixed
 * id are dropped outright, and that run returns true. The static strings array, filled once by
 * three decoding helpers, supplies the action names, name fragments and log messages the checks
 * use. When the house option is off and the plugin is running, it ends by walking toward a fixed
 * world point.
 */
package app.barrows.loadout;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.GameState;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.managers.InventoryManager;

@TaskDesc(name = "Checking State", priority = 2147482310)
public class CheckStateTask extends Task {

    /**
     * Shared by all instances; slots 0 to 7 are filled in the static block and read by index in
     * run, so reordering the block changes which text each check uses.
     */
    private static String[] strings;

    private final Instant startTime;
    private final SquireBarrows barrows;
    private final SquireBarrowsConfig config;

    static {
        // Runs once on class load. decryptWithCipher and decryptDes return null on any exception,
        // so their slots may hold null, while decryptXor has no catch and an exception there
        // escapes the initializer.
        strings = new String[8];
        strings[0] = decryptWithCipher("", "");
        strings[1] = decryptWithCipher("", "");
        strings[2] = decryptXor("", "");
        strings[3] = decryptDes("", "");
        strings[4] = decryptWithCipher("", "");
        strings[5] = decryptXor("", "");
        strings[6] = decryptXor("", "");
        strings[7] = decryptDes("", "");
    }

    @Inject
    public CheckStateTask(final SquireBarrows barrows, final SquireBarrowsConfig config) {
        this.startTime = Instant.now();
        this.barrows = barrows;
        this.config = config;
    }

    /**
     * Hashes the key's UTF-8 bytes and uses the whole digest as the secret key, then
     * Base64-decodes the input, decrypts it and reads the plaintext as UTF-8; any exception is
     * printed and yields null.
     */
    private static String decryptWithCipher(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same steps as decryptWithCipher, but the digest is cut to its first 8 bytes, the key length
     * DES takes, and the algorithm is fixed to DES.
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
     * Base64-decodes the input, then XORs each character with the key character at the same
     * position modulo the key length, so a two-character key ab over three characters applies a,
     * b, a.
     */
    private static String decryptXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    @Override
    public boolean run() {
        // If we're not logged in, we cannot run this task
        if (Game.getState() != GameState.LOGGED_IN) {
            return false;
        }

        // Require a local player to run the bot.
        if (Players.getLocal() == null) {
            return false;
        }

        // If we're in a cutscene or the inventory isn't cached yet, return.
        if (Game.isInCutscene() || InventoryManager.getCachedContainers().get(InventoryID.INVENTORY.getId()) == null) {
            return false;
        }

        // Drop any item 9085.
        if (Inventory.getFirst(9085) != null) {
            Inventory.dropAll(item -> item.getId() == 9085);
            // Returning true ends this pass, so the checks below run on a later call against the
            // updated inventory.
            return true;
        }

        // Check we have enough inventory space.
        if (Inventory.getFreeSlots() < 2) {
            // With fewer than two free slots, banking is flagged only when no item offers the
            // action held in strings[7]; if one does, the nearly full inventory is tolerated.
            if (!Inventory.contains(item -> item.hasAction(strings[7]))) {
                Log.info(strings[0]);
                // This task only ever sets the flag; LoadoutBankTask clears it after banking.
                barrows.setBankingNeeded(true);
            }
        }

        // Check that we have a prayer item.
        boolean hasPrayerPotion = Inventory.contains(item ->
                item.getName().toLowerCase().contains(strings[5]) ||
                item.getName().toLowerCase().contains(strings[6]));
        // A prayer item is found by a lowercased name containing either fragment; the flag is
        // raised only when config asks to bank for prayer.
        if (config.bankForPrayer() && !hasPrayerPotion) {
            Log.info(strings[1]);
            barrows.setBankingNeeded(true);
        }

        // Check that we have food.
        Item food = Inventory.getFirst(item -> item.hasAction(strings[4]));
        if (config.bankForFood() && food == null) {
            // With no food, banking is flagged only when health is below eatAtHp or the plugin
            // reports no map region; for example eatAtHp 40 with health 55 inside the region
            // raises nothing.
            if (Combat.getCurrentHealth() < config.eatAtHp() || !barrows.hasMapRegion()) {
                Log.info(strings[2]);
                barrows.setBankingNeeded(true);
            }
        }

        // Walk to the fixed point when not using the house.
        if (!config.useHouse() && barrows.isRunning()) {
            Log.info(strings[3]);
            return walkToPoint();
        }
        return false;
    }

    /**
     * Returns true whether or not Movement.shouldWalk allows a step, so while this branch is taken
     * the task always reports work done.
     */
    private boolean walkToPoint() {
        var walkPoint = new WorldPoint(3563, 3313, 0);
        if (Movement.shouldWalk()) {
            Movement.walkTo(walkPoint);
            return true;
        }
        return true;
    }

}

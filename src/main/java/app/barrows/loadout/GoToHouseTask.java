/*
 * Decides during a Barrows trip whether to leave for the house to restore prayer, using the
 * plugin, its config, the target lookup and the client. run() goes through a chain of early exits
 * before it looks at prayer: not logged in, restoring turned off, inside an instanced region, a
 * kill count equal to constants[1], or shouldWaitForCombat asking to stay. The static block builds
 * the constants table before the strings table. This order is needed because initStrings reads its
 * size and indexes from constants.
 */
package app.barrows.loadout;

import com.google.inject.Inject;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Going to house (mid trip)", priority = 300, blocking = true)
public class GoToHouseTask extends Task {
    private final BarrowsTargets npcLookup;
    private final SquireBarrowsConfig config;
    private final SquireBarrows barrows;
    private final Client client;

    @Inject
    public GoToHouseTask(SquireBarrows barrows, SquireBarrowsConfig config, BarrowsTargets npcLookup, Client client) {
        this.barrows = barrows;
        this.config = config;
        this.npcLookup = npcLookup;
        this.client = client;
    }

    @Override
    public boolean run() {
        // Every state other than LOGGED_IN returns before any entity or prayer lookup is made.
        if (isNotSame(Game.getState(), GameState.LOGGED_IN)) {
            return constants[0] != 0;
        }

        if (isZero(config.restoreMidTrip() ? 1 : 0)) {
            return constants[0] != 0;
        }

        if (isNonZero(client.isInInstancedRegion() ? 1 : 0)) {
            return constants[0] != 0;
        }

        // When the killed-brothers count equals constants[1], no trip is started from this task.
        if (isEqual(barrows.countKilledBrothers(), constants[1])) {
            return constants[0] != 0;
        }

        if (isNonZero(shouldWaitForCombat() ? 1 : 0)) {
            return constants[0] != 0;
        }

        int points = Prayers.getPoints();
        // This is the gap between the level Skills.getLevel reports and the current points. For
        // example, level 70 with 40 points gives 30.
        int prayerDrained = Skills.getLevel(Skill.PRAYER) - points;
        // An early trip happens only when the kill count equals constants[2], the drain reaches
        // constants[3], and the player is outside the Barrows region. It logs strings[0]'s entry
        // and then enters the house.
        if (isEqual(barrows.countKilledBrothers(), constants[2]) && isAtLeast(prayerDrained, constants[3]) && isZero(barrows.isInBarrowsRegion() ? 1 : 0)) {
            Log.info(strings[constants[0]]);
            TeleportLoader.enterHouse();
            return constants[4] != 0;
        }

        // Any prayer points left defer the trip, so below this point points is zero or less.
        if (isPositive(points)) {
            return constants[0] != 0;
        }

        Item matchingItem = Inventory.getFirst(item -> item.getName().startsWith(strings[constants[4]]));
        // For an NPC interacting with the local player that is a brother, the ternary yields the
        // low bit of constants[4], which is one. Every other NPC gets the low bit of constants[0].
        NPC monster = NPCs.getNearest(npc -> isSame(npc.getInteracting(), Players.getLocal()) && isNonZero(ActorChecks.isBrother(npc) ? 1 : 0) ? (constants[4] & 1) != 0 : (constants[0] & 1) != 0);
        // With prayer empty, the trip is skipped only when both a matching item and such a brother
        // are present.
        if (isNotNull(matchingItem) && isNotNull(monster)) {
            return constants[0] != 0;
        }

        // In every other case the house is entered and true is returned, since constants[4] is "
        // ".length(), one.
        TeleportLoader.enterHouse();
        return constants[4] != 0;
    }

    /**
     * Tells run() whether a fight in progress should delay the trip. This applies only when
     * neverRisk is off and the plugin both has a map region and is in the Barrows region.
     * Otherwise it returns the first constant.
     */
    private boolean shouldWaitForCombat() {
        if (isNonZero(config.neverRisk() ? 1 : 0)) {
            return constants[0] != 0;
        }

        if (isNonZero(barrows.hasMapRegion() ? 1 : 0) && !isZero(barrows.isInBarrowsRegion() ? 1 : 0)) {
            // check who we are currently fighting
            Actor actor = Players.getLocal().getInteracting();
            if (isNull(actor)) {
                // The player has no target of its own, so the nearest NPC interacting with the
                // local player stands in for it.
                NPC monster = NPCs.getNearest(npc -> {
                    int targetingMe;
                    if (isSame(npc.getInteracting(), Players.getLocal())) {
                        targetingMe = constants[4];
                    } else {
                        targetingMe = constants[0];
                    }

                    return (targetingMe & 1) != 0;
                });

                if (isNull(monster)) {
                    return constants[0] != 0;
                }

                int shouldWait;
                // A brother whose health ratio is above constants[5] selects constants[0]. A
                // brother at or below it, or any other NPC, selects constants[4], so the result is
                // true.
                if (isNonZero(ActorChecks.isBrother(monster) ? 1 : 0) && !isAtMost(monster.getHealthRatio(), constants[5])) {
                    shouldWait = constants[0];
                } else {
                    shouldWait = constants[4];
                }
                return (shouldWait & 1) != 0;
            }

            // A player target returns the first constant without any health check.
            if (isNonZero(actor instanceof Player ? 1 : 0)) {
                return constants[0] != 0;
            }

            // A target in the lookup's NPC set for the current reward potential returns true.
            if (isNonZero(npcLookup.getTargetNpcs(barrows.getRewardPotential()).contains(actor) ? 1 : 0)) {
                return constants[4] != 0;
            }

            // Dharok is matched by name and returns the first constant before the health rule
            // below is applied.
            if (isNonZero(actor.getName().equals(ActorChecks.DHAROK.getNpcName()) ? 1 : 0)) {
                return constants[0] != 0;
            }

            int shouldWait;
            // This uses the same health rule as the nearest-NPC branch above.
            if (isNonZero(ActorChecks.isBrother(actor) ? 1 : 0) && !isAtMost(actor.getHealthRatio(), constants[5])) {
                shouldWait = constants[0];
            } else {
                shouldWait = constants[4];
            }
            return (shouldWait & 1) != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Builds a two-entry table, since constants[6] is "  ".length(). Index one holds the item-name
     * prefix that run() uses.
     */
    private static void initStrings() {
        strings = new String[constants[6]];
        strings[constants[0]] = decodeXorString("", "");
        strings[constants[4]] = decryptString("", "");
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = (3 ^ 99 ^ (28 ^ 75)) & (107 ^ 36 ^ (235 ^ 147) ^ -" ".length());
        constants[1] = 151 + 83 - 212 + 139 ^ 66 + 43 - 89 + 147;
        constants[2] = 185 ^ 188;
        constants[3] = 107 ^ 39 ^ (118 ^ 35);
        constants[4] = " ".length();
        constants[5] = 97 + 26 - 31 + 108 ^ 88 + 137 - 79 + 48;
        constants[6] = "  ".length();
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    /**
     * Base64-decodes the input as UTF-8, then XORs each char with the key chars in turn, wrapping
     * with i % keys.length. For example, key "ab" applies a, b, a to chars 0, 1, 2.
     */
    private static String decodeXorString(String string, String key) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keys = key.toCharArray();
        int i = constants[0];
        char[] arr = string.toCharArray();
        int char_size = arr.length;
        int j = constants[0];
        while (isLessThan(j, char_size)) {
            char c = arr[j];
            decoded.append((char) ((int) c ^ keys[i++ % keys.length]));
            j++;
        }
        return String.valueOf(decoded);
    }

    /**
     * Hashes the secret with a MessageDigest and uses the digest as the key bytes. It then inits
     * the cipher in mode constants[6], two (Cipher.DECRYPT_MODE), and decrypts the Base64 input.
     * Any exception prints the stack trace and returns null, which leaves that strings slot null.
     */
    private static String decryptString(String encryptedString, String secret) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[6], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception error) {
            error.printStackTrace();
            return null;
        }
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isSame(Object left, Object right) {
        return left == right;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static boolean isAtMost(int left, int right) {
        return left <= right;
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNotSame(Object left, Object right) {
        return left != right;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static int[] constants;
    private static String[] strings;

    static {
        initConstants();
        initStrings();
    }
}

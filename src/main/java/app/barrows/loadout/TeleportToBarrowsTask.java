/*
 * Takes a logged-in player who needs no banking to the Barrows area. It turns run on when energy
 * exceeds constants[1]. Then, while the player is neither in the Barrows region nor holding a map
 * region, it either uses the nearest named object or walks to a fixed world point. The static
 * block builds constants before strings, because the strings table takes its size and indexes from
 * constants.
 */
package app.barrows.loadout;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.GameState;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Teleporting to barrows", priority = 100)
public class TeleportToBarrowsTask extends Task {
    private final SquireBarrows barrows;

    @Inject
    public TeleportToBarrowsTask(SquireBarrows barrows) {
        this.barrows = barrows;
    }

    @Override
    public boolean run() {
        if (isNotSame(Game.getState(), GameState.LOGGED_IN)) {
            return constants[0] != 0;
        }

        if (isNonZero(barrows.isBankingNeeded() ? 1 : 0)) {
            return constants[0] != 0;
        }

        // toggleRun is reached only while run is off, so this step can only switch run on.
        if (isZero(Movement.isRunEnabled() ? 1 : 0) && isGreaterThan(Movement.getRunEnergy(), constants[1])) {
            Movement.toggleRun();
        }

        if (isZero(barrows.isInBarrowsRegion() ? 1 : 0) && !isNonZero(barrows.hasMapRegion() ? 1 : 0)) {
            // use the nearby object if it offers the expected action, otherwise walk to the fixed point
            TileObject nearestObject = TileObjects.getNearest(strings[constants[0]]);
            // No object with that name, or an object lacking the action at strings[1], falls
            // through to walking.
            if (isNotNull(nearestObject)) {
                if (!isZero(nearestObject.hasAction(strings[constants[2]]) ? 1 : 0)) {
                    // While the local player is still moving, the task returns the first constant
                    // and sends no interaction.
                    if (isNonZero(Players.getLocal().isMoving() ? 1 : 0)) {
                        return constants[0] != 0;
                    }
                    // The interaction uses strings[2], a different entry from the action checked
                    // above. It then returns true, since constants[2] is one.
                    nearestObject.interact(strings[constants[3]]);
                    return constants[2] != 0;
                }
            }

            return walkToBarrowsEntrance();
        }

        // Once the player is inside the region or a map region is held, the task does nothing
        // further.
        return constants[0] != 0;
    }

    private boolean walkToBarrowsEntrance() {
        // The target uses constants[4] and constants[5] as x and y, and constants[0] as the plane.
        WorldPoint position = new WorldPoint(constants[4], constants[5], constants[0]);
        // When shouldWalk() is false the walk is skipped, but true is still returned, so run()
        // reports the same result either way.
        if (isZero(Movement.shouldWalk() ? 1 : 0)) {
            return constants[2] != 0;
        }

        Movement.walkTo(position);
        return constants[2] != 0;
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = (155 ^ 148 ^ (76 ^ 73)) & (35 ^ 102 ^ (224 ^ 175) ^ -" ".length());
        constants[1] = 115 + 24 - 37 + 79 ^ 126 + 80 - 90 + 45;
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = -(~25382 & 29479) & (~16384 & 24043);
        constants[5] = -(~24800 & 29419) & (~24576 & 32507);
        constants[6] = "   ".length();
    }

    private static void initStrings() {
        // Three slots, since constants[6] is "   ".length(). constants[2] and constants[3] index
        // slots one and two.
        strings = new String[constants[6]];
        strings[constants[0]] = decryptString("", "");
        strings[constants[2]] = decryptString("", "");
        strings[constants[3]] = decodeXorString("", "");
    }

    private static String decryptString(String encryptedString, String secret) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // The mode is constants[3], two, which is Cipher.DECRYPT_MODE. Any failure yields null
            // in that strings slot.
            cipher.init(constants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception error) {
            error.printStackTrace();
            return null;
        }
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * Base64-decodes to UTF-8 text, then XORs char j with key char j % key length, cycling through
     * the key.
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

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static boolean isGreaterThan(int left, int right) {
        return left > right;
    }

    private static boolean isNotSame(Object left, Object right) {
        return left != right;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static int[] constants;
    private static String[] strings;

    static {
        initConstants();
        initStrings();
    }
}

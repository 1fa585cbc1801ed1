/*
 * Decides each tick whether to open the sarcophagus or move through its dialog, from the Barrows
 * state held by the injected SquireBarrows. run() checks region, dialog and kill counts, then
 * either interacts with the nearest matching tile object or continues the dialog. It returns true
 * only when it sent an interaction or dialog input. The static initializer fills the shared
 * constants table before the name table, since the names are indexed through it.
 */
package app.barrows.loadout;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Opening sarcophagus", priority = 250, blocking = true)
public class OpenSarcophagusTask extends Task {
   private final SquireBarrows barrows;
   private static String[] objectNames;
   /**
    * Fixed at load as {1, 0, 2, 5, 6, 3, 8}, so constants[0] != 0 is true and constants[1] != 0 is
    * false.
    */
   private static int[] constants;

   @Override
   public boolean run() {
      if (isZero(this.barrows.isInBarrowsRegion() ? 1 : 0)) {
         return constants[1] != 0;
      } else if (!isNonZero(Dialog.isOpen() ? 1 : 0)) {
         // A killed target brother makes this task wait unless the kill count is exactly 6.
         if (isNonZero(this.barrows.isTargetBrotherKilled() ? 1 : 0)
               && notEquals(this.barrows.countKilledBrothers(), constants[4])) {
            return constants[1] != 0;
         } else if (isSame(this.barrows.getLastBrother(), this.barrows.getTargetBrother())
               && isLessThan(this.barrows.countKilledBrothers(), constants[3])) {
            return constants[1] != 0;
         } else {
            // If a brother is found and is already interacting with the local player, the task
            // returns false instead of clicking the object.
            NPC nearest = NPCs.getNearest(ActorChecks::isBrother);
            if (!isNotNull(nearest) || !isSame(nearest.getInteracting(), Players.getLocal())) {
               return interactWithNearestObject();
            } else {
               return constants[1] != 0;
            }
         }
      } else {
         // Runs only while a dialog is open, refreshing the last brother before the count check;
         // with 5 or more kills the task sends a plain continue plus chat option one.
         this.barrows.updateLastBrother();
         if (isAtLeast(this.barrows.countKilledBrothers(), constants[3])) {
            Dialog.invokeDialog(new DialogOption[] { DialogOption.PLAIN_CONTINUE, DialogOption.CHAT_OPTION_ONE });
            return constants[0] != 0;
         } else {
            return constants[1] != 0;
         }
      }
   }

   /**
    * Searches by the single name objectNames[0] and passes objectNames[1] and objectNames[2] as
    * the actions. With no object in range it returns false and does nothing.
    */
   private static boolean interactWithNearestObject() {
      String[] names = new String[constants[0]];
      names[constants[1]] = objectNames[constants[1]];
      TileObject nearest = TileObjects.getNearest(names);
      if (isNull(nearest)) {
         return constants[1] != 0;
      } else {
         String[] actions = new String[constants[2]];
         actions[constants[1]] = objectNames[constants[0]];
         actions[constants[0]] = objectNames[constants[2]];
         nearest.interact(actions);
         return constants[0] != 0;
      }
   }

   private static boolean isNull(Object obj) {
      return obj == null;
   }

   private static boolean notEquals(int first, int second) {
      return first != second;
   }

   private static boolean isLessThan(int first, int second) {
      return first < second;
   }

   private static boolean isNotNull(Object obj) {
      return obj != null;
   }

   /**
    * Compares references, not equals(), so the actor and brother checks match only the same
    * instance.
    */
   private static boolean isSame(Object first, Object second) {
      return first == second;
   }

   private static boolean isAtLeast(int value, int bound) {
      return value >= bound;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static void initConstants() {
      constants = new int[7];
      constants[0] = " ".length();
      // 1 & (1 ^ -1) is 1 & -2, which gives 0.
      constants[1] = " ".length() & (" ".length() ^ -" ".length());
      constants[2] = "  ".length();
      // 232 ^ 188 is 84, 85 ^ 4 is 81, and 84 ^ 81 gives 5.
      constants[3] = 232 ^ 188 ^ (85 ^ 4);
      constants[4] = 105 ^ 111;
      constants[5] = "   ".length();
      constants[6] = 42 ^ 34;
   }

   @Inject
   public OpenSarcophagusTask(SquireBarrows barrows) {
      this.barrows = barrows;
   }

   private static void initObjectNames() {
      objectNames = new String[constants[5]];
      objectNames[constants[1]] = decryptFallback("", "");
      objectNames[constants[0]] = decryptDes("", "");
      objectNames[constants[2]] = decryptFallback("", "");
   }

   private static String decryptDes(String encoded, String key) {
      try {
         // The key is the digest of the key string cut or padded to constants[6] = 8 bytes, the
         // length a DES key needs.
         SecretKeySpec keySpec = new SecretKeySpec(
               Arrays.copyOf(
                     MessageDigest.getInstance("")
                           .digest(key.getBytes(StandardCharsets.UTF_8)),
                     constants[6]),
               "DES");
         Cipher cipher = Cipher.getInstance("DES");
         // Mode value 2 is Cipher.DECRYPT_MODE.
         cipher.init(constants[2], keySpec);
         return new String(
               cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
               StandardCharsets.UTF_8);
      } catch (Exception e) {
         // Any failure, from lookup through decoding, prints the trace and yields null, which then
         // sits in objectNames.
         e.printStackTrace();
         return null;
      }
   }

   private static String decryptFallback(String encoded, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest
               .getInstance("")
               .digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(constants[2], keySpec);
         return new String(
               cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
               StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   static {
      // initConstants must run first, because initObjectNames sizes and indexes its array through
      // constants and would otherwise hit a null array.
      initConstants();
      initObjectNames();
   }
}

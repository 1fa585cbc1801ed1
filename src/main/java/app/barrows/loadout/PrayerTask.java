/*
 * Picks prayers for the NPC fighting the local player and flicks them, under a task that declares
 * the largest int priority. run gives up when there is no local player or no prayer points. With
 * no opponent, it switches off any active prayers. getPrayersFor matches the NPC name against two
 * strings decrypted once at class load, and returns the configured offensive prayers plus one
 * protection prayer.
 */
package app.barrows.loadout;

import com.google.inject.Inject;

import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Handling Prayers", priority = Integer.MAX_VALUE)
public class PrayerTask extends Task
{
    /**
     * Holds the two name fragments that getPrayersFor searches for, set once by the static block.
     */
    private static final String[] STRINGS = new String[2];

    static
    {
        STRINGS[0] = decrypt("g1jaOKw1IyE=", "zQhvF");
        STRINGS[1] = decrypt("6Q/qQ4OXMxA=", "mGJGZ");
    }

    private final SquireBarrowsConfig config;

    @Inject
    public PrayerTask(SquireBarrowsConfig config)
    {
        this.config = config;
    }

    @Override
    public boolean run()
    {
        Player local = Players.getLocal();

        if (local == null)
        {
            return false;
        }

        // With zero points no prayer can be turned on, so the task yields.
        if (Prayers.getPoints() == 0)
        {
            return false;
        }

        // Because && binds tighter than ||, an NPC qualifies if it is interactable and targeting
        // the player, or if the player is targeting it, whatever its reachability.
        NPC nearest = NPCs.getNearest(n -> Reachable.isInteractable(n) && n.getInteracting() == local || local.getInteracting() == n);
        if (nearest == null)
        {
            // Returns true only when prayers were actually switched off.
            if (Prayers.anyActive())
            {
                Prayers.disableAll();
                return true;
            }
            return false;
        }

        List<Prayer> prayers = getPrayersFor(nearest);
        if (prayers == null)
        {
            return false;
        }

        Prayers.flick(prayers);
        return true;
    }

    private List<Prayer> getPrayersFor(NPC npc)
    {
        String name = npc.getName();

        // An unnamed NPC gets an empty list, which run still passes to Prayers.flick.
        if (name == null)
        {
            return List.of();
        }

        List<Prayer> prayers = new ArrayList<>();

        // The two name checks run before ActorChecks.isBrother, so an NPC matching either string
        // never reaches the melee cases.
        if (name.contains(STRINGS[0]))
        {
            prayers.addAll(config.karilOffensive().getPrayers());
            prayers.add(Prayer.PROTECT_FROM_MISSILES);
        }
        else if (name.contains(STRINGS[1]))
        {
            prayers.addAll(config.ahrimOffensive().getPrayers());
            prayers.add(Prayer.PROTECT_FROM_MAGIC);
        }
        else if (ActorChecks.isBrother(npc))
        {
            prayers.addAll(config.defaultOffensive().getPrayers());
            prayers.add(Prayer.PROTECT_FROM_MELEE);
        }
        else
        {
            // Everything else falls to the tunnel offensive set with melee protection.
            prayers.addAll(config.tunnelOffensive().getPrayers());
            prayers.add(Prayer.PROTECT_FROM_MELEE);
        }

        return prayers;
    }

    // Decodes a Base64 Blowfish string, keyed by the MD5 digest of the given key
    private static String decrypt(String data, String key)
    {
        try
        {
            // The cipher key is the 16-byte MD5 digest of the key string, and plain "Blowfish"
            // takes the provider's default mode and padding.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            // On any failure the trace is printed and null returned, leaving that STRINGS entry
            // null.
            e.printStackTrace();
            return null;
        }
    }
}

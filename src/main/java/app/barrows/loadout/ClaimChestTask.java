/*
 * Runs the loot-claiming step of a barrows trip as a blocking task at priority 150. When the
 * player is in the barrows region, not yet marked running and with no tracked kills, run either
 * uses an inventory item while space is short or interacts with the nearest chest once six
 * brothers are down and no NPC is present. onChatMessage sets the shared running flag on the
 * injected barrows object when a game message matches, and run checks that flag first. Every name
 * and action it matches comes from the static strings table, which the class initializer fills
 * before any instance exists.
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

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(
	name = "Claiming chest",
	priority = 150,
	blocking = true,
	register = true
)
public class ClaimChestTask extends Task
{
	/**
	 * Shared with the other tasks: run reads the region, kill count, NPC and running flag from it,
	 * and onChatMessage writes the running flag.
	 */
	private final SquireBarrows barrows;

	@Inject
	public ClaimChestTask(SquireBarrows barrows)
	{
		this.barrows = barrows;
	}

	@Override
	public boolean run()
	{
		// Once the running flag is set, this check makes run return false before anything else,
		// for as long as the flag stays set.
		if (!barrows.isInBarrowsRegion() || barrows.isRunning())
		{
			return false;
		}

		if (!barrows.hasNoTrackedKills())
		{
			return false;
		}

		TileObject chest = TileObjects.getNearest(strings[0]);
		if (chest == null)
		{
			return false;
		}

		// Use the matching item when the inventory is nearly full
		Item actionItem = Inventory.getFirst(item -> item.hasAction(strings[6]));
		// Only fewer than 3 free slots triggers the item: with 2 free it acts, and with 3 or more
		// run goes on to the chest checks even when such an item exists.
		if (Inventory.getFreeSlots() < 3 && actionItem != null)
		{
			actionItem.interact(strings[1]);
			// Returning true here means this call never reaches the chest, so the chest is only
			// tried on a later run.
			sleep(3);
			return true;
		}

		// A distance of exactly 8 still passes; 9 or more, an unreachable chest, or one already
		// offering strings[2] all leave it alone.
		if (chest.hasAction(strings[2])
			|| !Reachable.isInteractable(chest)
			|| chest.distanceTo(Players.getLocal().getWorldLocation()) > 8)
		{
			return false;
		}

		// Even with the chest in range, fewer than six killed brothers returns false.
		if (barrows.countKilledBrothers() < 6)
		{
			return false;
		}

		// Any current NPC reported by barrows blocks the claim until it is gone.
		if (barrows.getNpc() != null)
		{
			return false;
		}

		chest.interact(strings[3]);
		return true;
	}

	@Subscribe
	public void onChatMessage(ChatMessage event)
	{
		if (event.getType() != ChatMessageType.GAMEMESSAGE)
		{
			return;
		}

		// Either substring is enough; other message types were filtered out above, so player chat
		// can never set the flag.
		if (event.getMessage().contains(strings[4]) || event.getMessage().contains(strings[5]))
		{
			barrows.setRunning(true);
		}
	}




	//region obfuscated code
	private static String[] strings;
	private static int[] constants;

	/**
	 * initConstants must run first because initStrings sizes and indexes the array through
	 * constants, and every decode helper reads constants too.
	 */
	static
	{
		initConstants();
		initStrings();
	}

	private static boolean isLess(int a, int b)
	{
		return a < b;
	}

	private static void initStrings()
	{
		// Every slot index comes from the constants table rather than a literal, so changing one
		// constant moves which text run sees at that index.
		strings = new String[constants[8]];
		strings[constants[0]] = decryptDes("", "");
		strings[constants[1]] = decryptCipher("", "");
		strings[constants[3]] = decodeXor("", "");
		strings[constants[2]] = decodeXor("", "");
		strings[constants[6]] = decryptCipher("", "");
		strings[constants[7]] = decodeXor("", "");
		strings[constants[5]] = decryptDes("", "");
	}

	private static void initConstants()
	{
		constants = new int[9];
		constants[0] = (0x44
			^ 0x19) & ~(0x3d
			^ 0x60);
		constants[1] = " ".length();
		constants[2] = "   ".length();
		constants[3] = "  ".length();
		constants[4] = 0xa9
			^ 0x97
			^ (3
			^ 0x35);
		constants[5] = 5
			+ 20
			- -121
			+ 3
			^ 76
			+ 86
			- 137
			+ 122;
		constants[6] = 0x6e
			^ 0x6a;
		constants[7] = 0xb4
			^ 0xb1;
		constants[8] = 0xa4
			^ 0xa3;
	}

	// Base64-decodes the input and XORs it with the repeating key
	private static String decodeXor(final String encoded, final String key)
	{
		// The Base64 bytes are read back as UTF-8 text, and the XOR then works on chars, not
		// bytes.
		String value = new String(Base64.getDecoder()
			.decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		final char[] letters = key.toCharArray();
		int letterIndex = constants[0];
		final char[] charArray = value.toCharArray();
		for (int length = charArray.length, i = constants[0]; isLess(i, length); ++i)
		{
			final char character = charArray[i];
			// The key index wraps by modulo, so with a 3-char key the fifth char (index 4) is
			// XORed with key char 1.
			result.append((char) (character
				^ letters[letterIndex
				% letters.length]));
			"".length();
			++letterIndex;
			"".length();
			if (-" ".length()
				== "   ".length())
			{
				return null;
			}

		}

		return String.valueOf(result);
	}

	private static String decryptDes(final String encoded, final String key)
	{
		try
		{
			// Hashes the key, keeps only the first constants[4] bytes of the digest as the DES
			// key, then decodes the Base64 input and decrypts it in the mode constants[3] gives.
			MessageDigest sha = MessageDigest.getInstance("");
			byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
			byte[] shaBytes = sha.digest(bytes);
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(shaBytes, constants[4]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[3], secretKey);
			byte[] encryptedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
			byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
			return new String(decryptedBytes, StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			// Any failure in hashing, key setup or decryption is printed and turns into null, so
			// the strings slot ends up null rather than aborting class initialization.
			exception.printStackTrace();
			return null;
		}
	}

	private static String decryptCipher(final String encoded, final String key)
	{
		try
		{
			MessageDigest sha = MessageDigest.getInstance("");
			byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
			byte[] shaBytes = sha.digest(bytes);
			// Unlike decryptDes, the whole digest becomes the key, with no truncation.
			SecretKeySpec secretKey = new SecretKeySpec(shaBytes, "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[3], secretKey);
			byte[] encryptedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
			byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
			return new String(decryptedBytes, StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}
	//endregion
}

/*
 * Interacts with the nearest barrows chest as a blocking task at priority 220. run needs the
 * player in the barrows region, a chest found by name strings[0] that offers action strings[1], is
 * interactable and lies within 6 tiles, and then sends action strings[2] to it. Unlike
 * ClaimChestTask, it never checks kills, NPCs or the running flag, so it can act at any stage
 * while those hold. The names come from a static table decoded once in the class initializer.
 */
package app.barrows.loadout;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(
	name = "Opening chest",
	priority = 220,
	blocking = true
)
public class OpenChestTask extends Task
{
	private final SquireBarrows barrows;
	private final SquireBarrowsConfig config;

	@Inject
	public OpenChestTask(SquireBarrows barrows, SquireBarrowsConfig config)
	{
		this.barrows = barrows;
		this.config = config;
	}



	@Override
	public boolean run()
	{
		if (!barrows.isInBarrowsRegion())
		{
			return false;
		}

		// Matches by the name in strings[0]; if no such object is loaded, run returns false.
		TileObject chest = TileObjects.getNearest(strings[0]);
		if (chest == null)
		{
			return false;
		}

		// The chest must already offer strings[1]; 6 tiles away still passes, 7 does not.
		if (!chest.hasAction(strings[1])
			|| !Reachable.isInteractable(chest)
			|| chest.distanceTo(Players.getLocal().getWorldLocation()) > 6)
		{
			return false;
		}

		// The interaction uses strings[2], which need not be the same text as the gating action in
		// strings[1].
		chest.interact(strings[2]);
		return true;
	}




	//region obfuscated code
	private static int[] constants;
	private static String[] strings;

	/**
	 * Constants must be built before strings, since initStrings and all decode helpers read them.
	 */
	static
	{
		initConstants();
		initStrings();
	}

	private static void initConstants()
	{
		constants = new int[6];
		constants[0] = (0x41
			^ 0x2b
			^ (0x96
			^ 0x9d)) & (49
			+ 100
			- 126
			+ 186
			^ 60
			+ 27
			- -49
			+ 40
			^ -" ".length());
		constants[1] = " ".length();
		constants[2] = 0x8e
			^ 0x88;
		constants[3] = "  ".length();
		constants[4] = "   ".length();
		constants[5] = "   ".length()
			^ (0x6b
			^ 0x60);
	}

	private static void initStrings()
	{
		// The array length comes from constants[4]; three of its slots are filled through computed
		// indices.
		strings = new String[constants[4]];
		strings[constants[0]] = decryptCipher("", "");
		strings[constants[1]] = decryptDes("", "");
		strings[constants[3]] = decodeXor("", "");
	}

	private static String decryptDes(final String encoded, final String key)
	{
		try
		{
			MessageDigest sha = MessageDigest.getInstance("");
			byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
			byte[] shaBytes = sha.digest(bytes);
			// The digest is cut to constants[5] bytes to form the DES key; any exception below is
			// printed and returns null.
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(shaBytes, constants[5]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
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

	private static String decryptCipher(final String encoded, final String key)
	{
		try
		{
			MessageDigest sha = MessageDigest.getInstance("");
			byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
			byte[] shaBytes = sha.digest(bytes);
			// The full digest is used as the key; on failure the helper prints the exception and
			// returns null.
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

	// Base64-decodes the input and XORs it with the repeating key
	private static String decodeXor(final String encoded, final String key)
	{
		String value = new String(Base64.getDecoder()
			.decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		final char[] letters = key.toCharArray();
		int letterIndex = constants[0];
		final char[] charArray = value.toCharArray();
		for (int length = charArray.length, i = constants[0]; isLess(i, length); ++i)
		{
			final char character = charArray[i];
			// The key wraps by modulo, e.g. a 2-char key XORs input chars 0, 1, 2 with key chars
			// 0, 1, 0.
			result.append((char) (character
				^ letters[letterIndex
				% letters.length]));
			"".length();
			++letterIndex;
			"".length();
			if ("  ".length()
				== 0)
			{
				return null;
			}

		}

		return String.valueOf(result);
	}

	/**
	 * A plain less-than comparison, used only as the loop bound in decodeXor.
	 */
	private static boolean isLess(int a, int b)
	{
		return a < b;
	}
	//endregion
}

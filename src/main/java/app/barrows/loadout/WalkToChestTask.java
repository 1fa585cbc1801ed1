/*
 * Decides on each call whether to move the player toward a chest object near a fixed point, and
 * either declines, interacts with a nearby object, or walks a computed tile path. run() checks
 * state exposed by the injected SquireBarrows object and nearby tile objects, and returns false to
 * decline or true once it has acted. The names it looks objects up by come from a static string
 * table built at class load. An integer table is built before it and supplies the table's size,
 * slot indexes and cipher mode.
 */
package app.barrows.loadout;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.CollisionMap;
import net.unethicalite.api.movement.pathfinder.GlobalCollisionMap;
import net.unethicalite.api.movement.pathfinder.LocalCollisionMap;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.client.Static;

import static java.util.Objects.nonNull;

@TaskDesc(
	name = "Walking to chest",
	priority = 50,
	blocking = true
)
public class WalkToChestTask extends Task {

	/**
	 * Two adjacent tiles where the task tries an object interaction instead of path walking.
	 */
	private static final List<WorldPoint> approachTiles = List.of(
			new WorldPoint(3566, 9709, 0),
			new WorldPoint(3565, 9709, 0)
	);

	/**
	 * Centre of the search for the chest object, which is looked up within 10 tiles of this point.
	 */
	private static final WorldPoint chestPoint = new WorldPoint(3551, 9694, 0);

	private final SquireBarrows barrows;

	@Inject
	public WalkToChestTask(SquireBarrows barrows) {
		this.barrows = barrows;
	}

	@Override
	public boolean run() {
		// Each early false return hands the tick to other tasks, and banking is checked before
		// anything else.
		if (barrows.isBankingNeeded()) {
			return false;
		}

		if (!barrows.isInBarrowsRegion()) {
			return false;
		}

		// Without the chest object in range there is no destination, so the task declines.
		TileObject chest = TileObjects.getFirstSurrounding(chestPoint, 10, stringTable[0]);
		if (chest == null) {
			return false;
		}

		// If an object matching the second table entry can already be interacted with, the task
		// declines and does not walk.
		TileObject nearbyObject = TileObjects.getNearest(stringTable[1]);
		if (nonNull(nearbyObject) && Reachable.isInteractable(nearbyObject)) {
			return false;
		}

		Player local = Players.getLocal();

		// Declines only when all three hold: the player has a target, SquireBarrows reports
		// brother interaction, and tracked kills exist.
		if (nonNull(local.getInteracting())
				&& barrows.isInteractingWithBrother()
				&& !barrows.hasNoTrackedKills()) {
			return false;
		}

		// If the chest can already be interacted with, no walking is needed.
		if (Reachable.isInteractable(chest)) {
			return false;
		}

		if (approachTiles.contains(local.getWorldLocation())) {
			// The filter matches one table entry as an action, while the interaction below uses a
			// different entry. Success sleeps briefly and counts as handled.
			TileObject nearest = TileObjects.getNearest(o -> o.hasAction(stringTable[3]) && Reachable.isInteractable(o));
			if (nonNull(nearest)) {
				nearest.interact(stringTable[2]);
				sleep(10);
				return true;
			}
		}

		// Prefer a local collision map built on the global one when available
		CollisionMap collisionMap = (CollisionMap) Static.getGlobalWithLocalCollisions();
		// The map from getGlobalWithLocalCollisions is replaced whenever the global map is a
		// GlobalCollisionMap.
		CollisionMap globalMap = Static.getGlobalCollisionMap();
		if (globalMap instanceof GlobalCollisionMap) {
			collisionMap = new LocalCollisionMap((GlobalCollisionMap) globalMap, false);
		}

		// The path runs from the player's current tile to the chest's single tile, taken as an
		// area.
		WorldArea dest = chest.getWorldLocation().toWorldArea();
		List<WorldPoint> path = Walker.calculateTilePath(
				List.of(local.getWorldLocation()),
				dest,
				collisionMap);

		// Walks with an empty transport map, and returning true marks the tick as handled.
		Walker.walkAlong(path, Collections.emptyMap());
		return true;
	}

	/**
	 * Filled once by initStringTable, and run() reads its entries by fixed index.
	 */
	private static String[] stringTable;
	private static int[] intConstants;
	static {
		initIntConstants();
		initStringTable();
	}
	/**
	 * Hashes the key text into key bytes, Base64-decodes the input, decrypts it and returns UTF-8
	 * text. On any exception it prints the trace and returns null, so that table slot holds null.
	 */
	static private String decryptAes(String encryptedText, String secretKey) {
		try {
			SecretKey key = new SecretKeySpec(
					MessageDigest.getInstance("")
							.digest(secretKey.getBytes(StandardCharsets.UTF_8)),
					"");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[3], key);
			final byte[] decodedBytes = cipher.doFinal(
					Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)));
			return new String(decodedBytes, StandardCharsets.UTF_8);
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	private static void initStringTable() {
		// The array length and each slot index come from intConstants, not literals.
		stringTable = new String[intConstants[10]];
		stringTable[intConstants[0]] = decryptAes("", "");
		stringTable[intConstants[2]] = decryptAes("", "");
		stringTable[intConstants[3]] = xorDecode("", "");
		stringTable[intConstants[4]] = decryptDes("", "");
	}
	/**
	 * Base64-decodes the input, then XORs each char with the key char at the same position,
	 * wrapping around the key. For example, key "ab" over three chars uses a, b, a.
	 */
	static private String xorDecode(String encodedText, String secretKey) {
		encodedText = new String(
				Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();

		char[] keyChars = secretKey.toCharArray();
		int keyIndex = 0;
		char[] codeChars = encodedText.toCharArray();
		int n = codeChars.length;
		int i = 0;

		while (i < n) {
			char key = keyChars[keyIndex % keyChars.length];
			sb.append((char) (codeChars[i] ^ key));

			keyIndex++;
			++i;
		}

		return  String.valueOf(sb);
	}
	/**
	 * Works like decryptAes, but Arrays.copyOf keeps only the first 8 digest bytes because a DES
	 * key is 8 bytes long.
	 */
	static private String decryptDes(String encryptedText, String secretKey) {
		try {
			SecretKey key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
							.digest(secretKey.getBytes(StandardCharsets.UTF_8)), 8),
					"DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[3], key);
			final byte[] decodedBytes = cipher.doFinal(
					Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)));
			return new String(decodedBytes, StandardCharsets.UTF_8);
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	/**
	 * Twelve entries computed from bitwise expressions, which are read both for string-table
	 * layout and as the cipher mode.
	 */
	private static void initIntConstants() {
		intConstants = new int[12];
		intConstants[0] = (0x6e ^ 0x71 ^ (1 ^ 0x5a)) & (0xff ^ 0x9a ^ (0x61 ^ 0x40) ^ -" ".length());
		intConstants[1] = 0x31 ^ 0x3b;
		intConstants[2] = " ".length();
		intConstants[3] = "  ".length();
		intConstants[4] = "   ".length();
		intConstants[5] = -(~0x38c & 0x13be) & (~0x2182 & 0x3ffb);
		intConstants[6] = ~0x4200 & 0x67ed;
		intConstants[7] = ~0x5012 & 0x5dff;
		intConstants[8] = -(~0x2532 & 0x2733) & (~0x2000 & 0x2fdf);
		intConstants[9] = -(~0x2594 & 0x6f96) & (~0x1000 & 0x7fdf);
		intConstants[10] = 0xbf ^ 0xbb;
		intConstants[11] = 0xb0 ^ 0xb8;
	}
}

package app.barrows.loadout;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Actor;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Attacking monster for potential", priority = 200)
public class PotentialAttackTask extends Task {
	// Encoded strings, decoded once when the class is loaded
	private static String[] strings;

	private final SquireBarrows barrows;
	private final GearLoadouts gearSetup;
	private final BarrowsTargets targetFilter;

	static {
		strings = new String[8];
		strings[0] = decodeDes("", "");
		strings[1] = decodeCipher("", "");
		strings[2] = decodeCipher("", "");
		strings[3] = decodeCipher("", "");
		strings[4] = decodeXor("", "");
		strings[5] = decodeCipher("", "");
		strings[6] = decodeXor("", "");
		strings[7] = decodeCipher("", "");
	}

	@Inject
	public PotentialAttackTask(SquireBarrows barrows, GearLoadouts gearSetup, BarrowsTargets targetFilter) {
		this.barrows = barrows;
		this.gearSetup = gearSetup;
		this.targetFilter = targetFilter;
	}

	@Override
	public boolean run() {
		if (barrows.hasNoTrackedKills()) return false;
		if (!barrows.isInBarrowsRegion()) return false;

		Actor actorTarget = Players.getLocal().getInteracting();

		if (actorTarget != null && ActorChecks.isBrother(actorTarget)) {
			return false;
		}

		if (barrows.isRunning()) {
			return false;
		}

		int potential = targetFilter.getRewardPotential();
		Player local = Players.getLocal();
		List<NPC> myTargets = NPCs.getAll(npc -> npc.getInteracting() == local && targetFilter.getMonsterNames(potential).contains(npc.getName()));

		NPC victim = NPCs.getNearest(
			npc -> npc.getInteracting() == local
				&& Reachable.isInteractable(npc));

		if (victim != null && myTargets.contains(victim)) {
			if (!Gear.isEquipped(gearSetup.getTunnelGearIds())) {
				Gear.swapTo(gearSetup.getTunnelGearIds());
			}

			if (local.getInteracting() != victim) {
				victim.interact(strings[0]);
				sleep(2);
				return true;
			}

			return false;
		}

		NPC tunnelEnemies = NPCs.getNearest(
			enemy -> myTargets.contains(enemy)
				&& Reachable.isInteractable(enemy));

		if (tunnelEnemies != null && (victim == null || Reachable.isInteractable(victim))) {
			tunnelEnemies.interact(strings[1]);
			return false;
		}


		TileObject exitLadder = TileObjects.getNearest(
			obj -> obj.getName().equals(strings[5])
				&& obj.hasAction(strings[6], strings[7])
		);
		if (exitLadder != null && !Reachable.isInteractable(exitLadder)) {
			return false;
		}

		TileObject startLever = TileObjects
			.getNearest(obj -> obj.getName().equals(strings[3])
				&& obj.hasAction(strings[4]));

		if (startLever == null) {
			return false;
		}

		startLever.interact(strings[2]);
		sleep(3);

		return true;
	}

	private static String decodeDes(String data, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decodeCipher(String data, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decodeXor(String data, String key) {
		data = new String(Base64.getDecoder()
			.decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		char[] dataChars = data.toCharArray();
		int length = dataChars.length;
		int i = 0;
		while (i < length) {
			char c = dataChars[i];
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
			i++;
		}
		return String.valueOf(result);
	}

}

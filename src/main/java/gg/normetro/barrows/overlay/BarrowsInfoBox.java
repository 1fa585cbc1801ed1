/*
 * Builds a bottom-left stats panel for a Barrows session and rebuilds it on each render call.
 * render reads the session start, chest and loot counts from SquireBarrows, the current task from
 * its TaskManager and the reward potential from BarrowsTargets. Counts become hourly rates by
 * scaling them against the time since the start. Every label and format pattern comes from a
 * static 16-entry table that the static initializer fills once, so render and formatAmount need
 * that table filled before they run.
 */
package gg.normetro.barrows.overlay;

import com.google.inject.Inject;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.TaskManager;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

import app.barrows.loadout.BarrowsTargets;

public class BarrowsInfoBox extends OverlayPanel {
	private final SquireBarrows  barrows;
	private final BarrowsTargets barrowsTargets;
	/**
	 * Fixed value credited per chest; the chest count times this value gives the per-hour value
	 * row.
	 */
	private final int chestValue = 77566;

	@Inject
	private BarrowsInfoBox(SquireBarrows barrows, BarrowsTargets barrowsTargets) {
		this.barrows = barrows;
		// The manager is read once at injection, so this overlay keeps showing tasks from that
		// same TaskManager instance for its whole life.
		this.taskManager = barrows.getManager();
		this.barrowsTargets = barrowsTargets;
		this.setPosition(OverlayPosition.BOTTOM_LEFT);
	}

	private final TaskManager taskManager;

	@Override
	public Dimension render(Graphics2D graphics2D) {
		// Exit if the overlay is disabled
		if (barrows.isPaintDisabled()) return null;

		// Taken once per frame for the runtime row; the rate helpers take their own Instant.now(),
		// so their values may differ by a few milliseconds.
		final Duration sessionDuration = Duration.between(barrows.getStarted(), Instant.now());
		final int     width            = 258;

		// Gives 10 pixels of padding on each side of the panel.
		this.panelComponent.setBorder(new Rectangle(10, 10, 10, 10));

		// Stats title
		this.panelComponent.getChildren().add(TitleComponent.builder()
			.color(ColorScheme.BRAND_ORANGE)
			.text(strings[5]).build());
		this.panelComponent.getChildren().add(LineComponent.builder()
			.left(strings[6])
			.right(Time.format(sessionDuration))
			.build());
		this.panelComponent.getChildren().add(LineComponent.builder()
			.left(strings[7])
			.right(strings[8])
			.build());

		this.panelComponent.getChildren().add(LineComponent.builder()
			.left(strings[9]).right(taskManager.getCurrentTask())
			.build());
		this.panelComponent.getChildren().add(LineComponent.builder()
			.left(strings[10]).right(String.valueOf(barrowsTargets.getRewardPotential()))
			.build());

		this.panelComponent.getChildren().add(LineComponent.builder()
			.left(strings[11]).right(String.format(strings[12],
				this.barrows.getChestCount(),
				projectPerHour(this.barrows.getChestCount())))
			.build());
		// The chest count and chestValue are multiplied in int arithmetic before the rate is
		// computed.
		this.panelComponent.getChildren().add(LineComponent.builder().left(strings[13])
			.right(this.formatPerHour(this.barrows.getChestCount() * chestValue)).build());

		this.panelComponent.getChildren().add(LineComponent.builder()
			.left(strings[14]).right(String.format(strings[15],
				this.barrows.getLootCount(),
				projectPerHour(this.barrows.getLootCount())))
			.build());

		// A height of 0 leaves the panel to size itself to its rows, while the width is fixed at
		// 278 pixels.
		this.panelComponent.setPreferredSize(new Dimension(width + 20, 0));

		// OverlayPanel by default clears the children after drawing, which is why every row is
		// added again on each call.
		return super.render(graphics2D);
	}

	public double perHourRate(int value) {
		Duration timeRunning = Duration.between(this.barrows.getStarted(), Instant.now());

		// A zero elapsed time returns 0 instead of dividing by zero.
		if (!timeRunning.isZero()) {
			return value * (double) Duration.ofHours(1).toMillis() / timeRunning.toMillis();
		}
		return 0;
	}

	public long projectPerHour(int subject) {
		Duration timeRunning = Duration.between(this.barrows.getStarted(), Instant.now());

		if (!timeRunning.isZero()) {
			// Worked example: 10 chests after 30 minutes gives 10 × 3,600,000 / 1,800,000 = 20;
			// the fraction is dropped by the int cast and the result is widened to long.
			return (int) ((double) subject * Duration.ofHours(1).toMillis() / timeRunning.toMillis());
		}

		return 0;
	}

	/**
	 * Indices 0–4 are format patterns for formatAmount, and 5–15 are the titles, labels and
	 * patterns that render uses.
	 */
	private static String[] strings;

	private static String decryptAes(String data, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(
				StandardCharsets.UTF_8)), "");
			Cipher        cipher    = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
				StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return null;
	}

	private static String decryptDes(String data, String key) {
		try {
			byte[]        testBytes     = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
			// DES takes an 8-byte key, so the digest is cut down to its first 8 bytes.
			byte[]        paddingString = Arrays.copyOf(testBytes, 8);
			SecretKeySpec secretKey     = new SecretKeySpec(paddingString, "DES");
			Cipher        cipher        = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
				StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return null;
	}

	private static String xorDecode(String data, String key) {
		String      decodedString = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)),
			StandardCharsets.UTF_8);
		StringBuilder decodedData   = new StringBuilder();
		char[]        keyChars      = key.toCharArray();
		int           keySequence   = 0;
		for (char byteValue : decodedString.toCharArray()) {
			// The key repeats cyclically: a two-character key "ab" over three characters XORs them
			// with a, b, a.
			char keyByte = keyChars[keySequence % keyChars.length];
			decodedData.append((char) (byteValue ^ keyByte));
			++keySequence;
		}
		return String.valueOf(decodedData);
	}

	static {
		// Runs once when the class loads, before any render or formatAmount call can index the
		// table.
		strings = new String[16];
		strings[0x00] = decryptDes("",
			"");
		strings[0x01] = decryptDes(
			"",
			"");
		strings[0x02] = decryptAes(
			"",
			"");
		strings[0x03] = xorDecode(
			"",
			"");
		strings[0x04] = decryptAes(
			"",
			"");
		strings[0x05] = decryptAes(
			"",
			"");
		strings[0x06] = xorDecode(
			"",
			"");
		strings[0x07] = xorDecode(
			"",
			"");
		strings[0x08] = xorDecode(
			"",
			"");
		strings[0x09] = decryptAes("",
			"");
		strings[0x0A] = decryptAes("", "");
		strings[0x0b] = xorDecode(
			"",
			"");
		strings[0x0c] = decryptDes(
			"",
			"");
		strings[0x0d] = decryptDes(
			"",
			"");
		strings[0x0E] = xorDecode(
			"",
			"");
		strings[0x0f] = decryptAes(
			"",
			"");
	}

	public static String formatAmount(double subject) {
		// Values from 1,000 up are both divided by 1000 before formatting; the two ranges differ
		// only in the patterns they use.
		if (subject >= 1_000_000) {
			subject = subject / 1000;
			return String.format(strings[0],
				subject);
		}
		if (subject >= 1_000) {
			subject = subject / 1000;
			// This picks a pattern by whether the scaled value is whole: 3000 becomes 3.0 and uses
			// strings[1], while 2500 becomes 2.5 and uses strings[2].
			if ((subject % 1) == 0) {
				return String.format(strings[1],
					subject);
			}
			return String.format(strings[2],
				subject);
		}
		if ((subject % 1) == 0) {
			return String.format(strings[3],
				subject);
		}
		return String.format(strings[4],
			subject);
	}

	/**
	 * Converts a total to a per-hour double through perHourRate, then scales and formats it with
	 * formatAmount.
	 */
	private String formatPerHour(int value) {
		double perHour = perHourRate(value);
		return formatAmount(perHour);
	}
}

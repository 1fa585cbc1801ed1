package gg.normetro.barrows;

import com.google.common.collect.ImmutableList;
import com.google.inject.Provides;

import gg.normetro.barrows.overlay.BarrowsInfoBox;
import gg.normetro.client.plugins.SquirePlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.Actor;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.WidgetClosed;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.chat.ChatColorType;
import net.runelite.client.chat.ChatMessageBuilder;
import net.runelite.client.chat.ChatMessageManager;
import net.runelite.client.chat.QueuedMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.plugins.loottracker.LootReceived;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.rs.api.RSClient;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

import app.barrows.loadout.ActorChecks;
import app.barrows.loadout.BarrowsTargets;
import app.barrows.loadout.CheckStateTask;
import app.barrows.loadout.ClaimChestTask;
import app.barrows.loadout.DigNextBrotherTask;
import app.barrows.loadout.DrinkFromPoolTask;
import app.barrows.loadout.ExitCryptTask;
import app.barrows.loadout.ExitWildernessTask;
import app.barrows.loadout.GearLoadouts;
import app.barrows.loadout.GoToHouseTask;
import app.barrows.loadout.HouseEntryTask;
import app.barrows.loadout.LoadoutBankTask;
import app.barrows.loadout.OpenChestTask;
import app.barrows.loadout.OpenSarcophagusTask;
import app.barrows.loadout.PotentialAttackTask;
import app.barrows.loadout.PrayerTask;
import app.barrows.loadout.ResetCryptTask;
import app.barrows.loadout.TeleportToBarrowsTask;
import app.barrows.loadout.UseImbuedHeartTask;
import app.barrows.loadout.WalkToChestTask;
import app.barrows.loadout.WithdrawSuppliesTask;

@PluginDescriptor(name = "Squire Barrows", description = "Does the barrows minigame", enabledByDefault = false)
public class SquireBarrows extends SquirePlugin {

    @Inject
    @Getter
    private Client client;
    @Getter
    private int chestCount, lootCount;
    @Getter
    private boolean pendingInteract;
    @Getter
    @Setter
    private boolean running;
    @Getter
    private ActorChecks currentBrother = ActorChecks.DHAROK;
    @Setter
    @Getter
    private ActorChecks targetBrother;
    @Getter
    private ActorChecks lastBrother;
    @Getter
    private Widget puzzleWidget;
    @Inject
    private OverlayManager overlayManager;
    @Inject
    private BarrowsInfoBox infoBox;
    @Getter
    @Setter
    private NPC npc;
    @Inject
    private ChatMessageManager chatMessageManager;
    @Getter
    @Setter
    private boolean bankingNeeded;
    @Getter
    @Inject
    private GearLoadouts gearLoadouts;
    @Inject
    private BarrowsTargets barrowsTargets;
    private static final int BARROWS_REGION_ID;
    private static final int BARROWS_MAP_REGION;
    private static final ImmutableList<WidgetInfo> PUZZLE_WIDGETS;
    private static final ImmutableList<Integer> LOOT_ITEM_IDS;
    private static String[] strings;

    public SquireBarrows() {
        this.targetBrother = ActorChecks.DHAROK; // initialize targetBrother
    }

    @Override
    protected void onStart() {
        resetState();
        this.overlayManager.add(this.infoBox);
        Executors.newSingleThreadExecutor().submit(SquireBarrows::scheduleExit);
    }

    public void updateLastBrother() {
        this.lastBrother = this.targetBrother;
    }

    private void resetState() {
        this.chestCount = 0;
        this.lootCount = 0;
        this.running = false;
        this.currentBrother = ActorChecks.DHAROK;
        this.targetBrother = ActorChecks.DHAROK;
        this.lastBrother = null;
        this.pendingInteract = false;
        this.puzzleWidget = null;
        this.npc = null;
        this.client.forcedLogoutWildy();
    }

    @Override
    protected void onStop() {
        this.resetState();
        this.overlayManager.remove(this.infoBox);
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class[]{PrayerTask.class, DigNextBrotherTask.class, OpenSarcophagusTask.class, ExitCryptTask.class, WalkToChestTask.class, OpenChestTask.class, ClaimChestTask.class, HouseEntryTask.class, DrinkFromPoolTask.class, TeleportToBarrowsTask.class, PotentialAttackTask.class, GoToHouseTask.class, UseImbuedHeartTask.class, LoadoutBankTask.class, WithdrawSuppliesTask.class, CheckStateTask.class, ResetCryptTask.class, ExitWildernessTask.class};
    }

    @Subscribe
    public void onWidgetLoaded(final WidgetLoaded event) {
        if (event.getGroupId() == 25) {
            // The matching answer's model id is offset from the first puzzle piece's model id
            final int answerModelId = Static.getClient().getWidget(WidgetInfo.BARROWS_FIRST_PUZZLE).getModelId() - 3;
            this.puzzleWidget = null;
            for (final WidgetInfo answerWidget : SquireBarrows.PUZZLE_WIDGETS) {
                final Widget answer = Static.getClient().getWidget(answerWidget);
                if (answer != null && answer.getModelId() == answerModelId) {
                    this.puzzleWidget = Static.getClient().getWidget(answerWidget);
                    answer.interact(strings[3]);
                    return;
                }
            }
        }
    }

    @Subscribe
    public void onWidgetClosed(final WidgetClosed event) {
        if (event.getGroupId() == 25) {
            this.puzzleWidget = null;
        }
    }

    @Subscribe
    public void onChatMessage(final ChatMessage message) {
        final String messageString = message.getMessage();
        if (messageString.contains(strings[4])) {
            this.pendingInteract = true;
        }
        if (messageString.contains(strings[5])) {
            this.chestCount += 1;
        }
    }

    @Subscribe
    public void onGameTick(final GameTick event) {
        if (!this.hasMapRegion() && !this.isInBarrowsRegion() && this.countKilledBrothers() == 6 && this.isRunning()) {
            this.currentBrother = ActorChecks.DHAROK;
            this.targetBrother = ActorChecks.DHAROK;
            this.lastBrother = null;
        }
        final Widget puzzle = this.getPuzzleWidget();
        if (puzzle != null && !puzzle.isHidden()) {
            if (puzzle.getId() == 1638415) {
                final ChatMessageBuilder chatMessageBuilder = new ChatMessageBuilder().append(ChatColorType.HIGHLIGHT).append(String.valueOf(puzzle.getId())).append(ChatColorType.NORMAL);
                this.chatMessageManager.queue(QueuedMessage.builder().type(ChatMessageType.ITEM_EXAMINE).runeLiteFormattedMessage(chatMessageBuilder.build()).build());
                Widgets.get(25, 14).interact(0);
            }
            if (puzzle.getId() == 1638413) {
                final ChatMessageBuilder chatMessageBuilder = new ChatMessageBuilder().append(ChatColorType.HIGHLIGHT).append(String.valueOf(puzzle.getId())).append(ChatColorType.NORMAL);
                this.chatMessageManager.queue(QueuedMessage.builder().type(ChatMessageType.ITEM_EXAMINE).runeLiteFormattedMessage(chatMessageBuilder.build()).build());
                Widgets.get(25, 12).interact(0);
            }
            if (puzzle.getId() == 1638417) {
                final ChatMessageBuilder chatMessageBuilder = new ChatMessageBuilder().append(ChatColorType.HIGHLIGHT).append(String.valueOf(puzzle.getId())).append(ChatColorType.NORMAL);
                this.chatMessageManager.queue(QueuedMessage.builder().type(ChatMessageType.ITEM_EXAMINE).runeLiteFormattedMessage(chatMessageBuilder.build()).build());
                Widgets.get(25, 16).interact(0);
            }
        }
        if (this.pendingInteract) {
            final TileObject obj = TileObjects.getNearest(strings[0]);
            if (obj != null) {
                obj.interact(strings[1]);
                this.pendingInteract = false;
            }
        }
    }

    public boolean hasMapRegion() {
        this.client.forcedLogoutWildy();
        for (final int mapRegion : this.client.getMapRegions()) {
            if (mapRegion == SquireBarrows.BARROWS_MAP_REGION) {
                return true;
            }
        }
        return false;
    }

    public boolean isInBarrowsRegion() {
        final Player player = this.client.getLocalPlayer();
        return player != null && player.getWorldLocation().getRegionID() == SquireBarrows.BARROWS_REGION_ID;
    }

    public boolean isBrotherKilled(final ActorChecks brother) {
        return this.client.getVarbitValue(brother.getVarbitId()) > 0;
    }

    public int countKilledBrothers() {
        int count = 0;
        for (final ActorChecks brother : ActorChecks.values()) {
            if (this.isBrotherKilled(brother)) {
                count += 1;
            }
        }
        return count;
    }

    public void cycleBrother() {
        this.advanceBrother(0);
    }

    private void advanceBrother(final int attempt) {
        this.currentBrother = ActorChecks.values()[(this.currentBrother.ordinal() + 1) % ActorChecks.values().length];
        // Skip brothers that are already killed
        if (this.client.getVarbitValue(this.currentBrother.getVarbitId()) > 0 && attempt < 6) {
            this.advanceBrother(attempt + 1);
        }
    }

    public boolean interactWithFirstItem() {
        final Item item = Inventory.getFirst(i -> i.hasAction(strings[6])
                && (i.getName().toLowerCase().contains(strings[7]) || i.getName().toLowerCase().contains(strings[8])));
        if (item == null) {
            return false;
        }
        item.interact(strings[2]);
        return true;
    }

    // Exits the process after a random delay when the client runs in testing mode
    private static void scheduleExit() {
        if (((RSClient) Static.getClient()).isTesting()) {
            final int nextInt = Rand.nextInt(5, 35);
            Executors.newSingleThreadScheduledExecutor().schedule(() -> System.exit(0), nextInt, TimeUnit.MINUTES);
        }
    }

    @Subscribe
    public void onNpcDespawned(final NpcDespawned event) {
        if (event.getNpc() == this.npc) {
            this.npc = null;
        }
    }

    @Subscribe
    public void onLootReceived(final LootReceived event) {
        if (event.getItems().stream().anyMatch(i -> SquireBarrows.LOOT_ITEM_IDS.contains(i.getId()))) {
            this.lootCount += 1;
        }
    }

    public boolean isInteractingWithBrother() {
        final Actor interacting = Players.getLocal().getInteracting();
        if (interacting == null) {
            return false;
        }
        return ActorChecks.isBrother(interacting) || this.barrowsTargets.getMonsterNames(this.getRewardPotential()).contains(interacting.getName());
    }

    public int getRewardPotential() {
        return this.barrowsTargets.getRewardPotential();
    }

    public boolean isTargetBrotherKilled() {
        return this.isBrotherKilled((this.targetBrother == null) ? this.currentBrother : this.targetBrother);
    }

    public boolean hasNoTrackedKills() {
        return this.barrowsTargets.getMonsterNames(this.getRewardPotential()).isEmpty();
    }

    @Provides
    SquireBarrowsConfig provideConfig(final ConfigManager manager) {
        return manager.getConfig(SquireBarrowsConfig.class);
    }

    private static String decodeBase64Xor(String s, final String key) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = key.toCharArray();
        int i = 0;
        final char[] charArray2 = s.toCharArray();
        final int length = charArray2.length;
        int j = 0;
        while (j < length) {
            sb.append((char) (charArray2[j] ^ charArray[i % charArray.length]));
            ++i;
            ++j;
        }
        return String.valueOf(sb);
    }

    private static String decryptDes(final String stringToDecrypt, final String password) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(stringToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptWithHashedKey(final String stringToDecrypt, final String password) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(stringToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static {
        initStringTable();
        BARROWS_REGION_ID = 14231;
        BARROWS_MAP_REGION = 14131;
        PUZZLE_WIDGETS = ImmutableList.of(WidgetInfo.BARROWS_PUZZLE_ANSWER1, WidgetInfo.BARROWS_PUZZLE_ANSWER2, WidgetInfo.BARROWS_PUZZLE_ANSWER3);
        LOOT_ITEM_IDS = ImmutableList.of(4732, 4734, 4738, 4736, 4747, 4745, 4749, 4751, 4708, 4710, 4712, 4714,
                4718, 4716, 4720, 4722, 4724, 4728, 4730, 4726, 4753, 4757, 4759, 4755);
    }

    private static void initStringTable() {
        SquireBarrows.strings = new String[9];
        SquireBarrows.strings[0] = decodeBase64Xor("", "");
        SquireBarrows.strings[1] = decodeBase64Xor("", "");
        SquireBarrows.strings[2] = decryptDes("", "");
        SquireBarrows.strings[3] = decryptWithHashedKey("", "");
        SquireBarrows.strings[4] = decryptWithHashedKey("", "");
        SquireBarrows.strings[5] = decryptDes("", "");
        SquireBarrows.strings[6] = decryptDes("", "");
        SquireBarrows.strings[7] = decryptDes("", "");
        SquireBarrows.strings[8] = decodeBase64Xor("", "");
    }
}

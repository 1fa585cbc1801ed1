// Stand-in for the host client: the host's part that loads a plugin, ticks it and stops it; main runs the plugin on a small world.
package gg.normetro.client;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.SquirePlugin;

import lombok.Getter;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.chat.ChatMessageManager;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.rs.api.RSClient;
import net.unethicalite.client.Static;

public class Squire {
    @Getter
    private static Injector injector;
    @Getter
    private static SquirePlugin plugin;

    /** Loads the plugin into a child injector as a module, with its members injected, and starts it. */
    public static <T extends SquirePlugin> T start(RSClient client, Class<T> type) throws ReflectiveOperationException {
        Static.setClient(client);
        Injector host = Guice.createInjector(binder -> {
            binder.bind(Client.class).toInstance(client);
            binder.bind(ConfigManager.class).toInstance(new ConfigManager());
            binder.bind(OverlayManager.class).toInstance(new OverlayManager());
            binder.bind(ChatMessageManager.class).toInstance(new ChatMessageManager());
            binder.bind(EventBus.class).toInstance(new EventBus());
        });
        T loaded = type.getDeclaredConstructor().newInstance();
        injector = host.createChildInjector(loaded, binder -> binder.bind(type).toInstance(loaded));
        plugin = loaded;
        loaded.startUp();
        return loaded;
    }

    /** One game tick: GameTick on the event bus, then one run of the task manager. */
    public static void tick() {
        injector.getInstance(EventBus.class).post(new GameTick());
        if (plugin != null) {
            plugin.getManager().run();
        }
    }

    public static void stop() {
        if (plugin != null) {
            plugin.shutDown();
            plugin = null;
        }
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        RSClient client = new RSClient();
        client.gameState = GameState.LOGGED_IN;
        client.localPlayer = new Player("Squire", new WorldPoint(3565, 3290, 0));
        client.mapRegions = new int[]{client.localPlayer.getWorldLocation().getRegionID()};
        for (Skill skill : Skill.values()) {
            client.setLevel(skill, 99);
        }
        client.runEnergy = 100;
        client.inventory.add(new Item(952, "Spade", "Dig"));
        start(client, SquireBarrows.class);
        for (int tick = 1; tick <= 10; tick++) {
            int seen = client.actions.size();
            tick();
            System.out.println("tick " + tick + ": " + plugin.getManager().getCurrentTask());
            client.actions.subList(seen, client.actions.size()).forEach(action -> System.out.println("    " + action));
        }
        stop();
        System.exit(0);
    }
}

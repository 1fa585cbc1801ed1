package gg.normetro.barrows;

import app.barrows.loadout.ActorChecks;

import gg.normetro.client.Squire;

import net.runelite.api.GameState;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.rs.api.RSClient;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts SquireBarrows through the stand-in host, as Squire.main does, on a small world: logged in
 * on the surface, full stats.
 */
public abstract class BarrowsTest
{
    protected static final WorldPoint SURFACE = new WorldPoint(3565, 3290, 0);
    protected static final WorldPoint CRYPT = new WorldPoint(3551, 9694, 0);

    protected RSClient client;
    protected SquireBarrows barrows;

    @BeforeEach
    void startPlugin() throws ReflectiveOperationException
    {
        client = new RSClient();
        client.gameState = GameState.LOGGED_IN;
        client.localPlayer = new Player("Squire", SURFACE);
        moveTo(SURFACE);
        for (Skill skill : Skill.values())
        {
            client.setLevel(skill, 99);
        }
        client.runEnergy = 100;
        barrows = Squire.start(client, SquireBarrows.class);
    }

    @AfterEach
    void stopPlugin()
    {
        Squire.stop();
    }

    /** Puts the player on the point, with its map region loaded. */
    protected void moveTo(WorldPoint point)
    {
        client.localPlayer.setWorldLocation(point);
        client.mapRegions = new int[]{point.getRegionID()};
    }

    protected void set(String key, Object value)
    {
        Squire.getInjector().getInstance(ConfigManager.class).setConfiguration("squirebarrows", key, value);
    }

    protected void post(Object event)
    {
        Squire.getInjector().getInstance(EventBus.class).post(event);
    }

    protected void kill(ActorChecks... brothers)
    {
        for (ActorChecks brother : brothers)
        {
            client.varbits.put(brother.getVarbitId(), 1);
        }
    }

    /** An NPC next to the player, attacking it. */
    protected NPC attacker(String name)
    {
        WorldPoint at = client.localPlayer.getWorldLocation();
        NPC npc = new NPC(name, new WorldPoint(at.getX() + 1, at.getY(), at.getPlane()));
        npc.setInteracting(client.localPlayer);
        client.npcs.add(npc);
        return npc;
    }

    /** The task the plugin created. */
    protected <T> T task(Class<T> type)
    {
        return barrows.getManager().getTasks().stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }
}

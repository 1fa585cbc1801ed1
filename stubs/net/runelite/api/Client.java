// Stand-in for the host client: the whole state of the stand-in game, as plain fields, and the actions taken on it.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

/**
 * Holds the whole game as public fields set by hand and records every action as a line of text,
 * where RuneLite's Client is an interface over the running game.
 */
public class Client {
    public GameState gameState = GameState.LOGIN_SCREEN;
    public Player localPlayer;
    public final List<NPC> npcs = new ArrayList<>();
    public final List<TileObject> objects = new ArrayList<>();
    public final List<Item> inventory = new ArrayList<>();
    public final Set<Integer> equipped = new HashSet<>();
    public final List<Item> bank = new ArrayList<>();
    public boolean bankOpen;
    public final Map<Integer, Integer> varbits = new HashMap<>();
    public int[] mapRegions = new int[0];
    public boolean instanced;
    public final Map<Integer, Widget> widgets = new HashMap<>();
    public final Map<Integer, String> itemNames = new HashMap<>();
    public final Map<Skill, Integer> realLevels = new EnumMap<>(Skill.class);
    public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
    public final Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
    public int runEnergy;
    public boolean runEnabled;
    public boolean inHouse;
    public boolean canEnterHouse;
    public boolean dialogOpen;
    public boolean cutscene;
    public int wildyLevel;
    /** One line for each action the plugin performed, in order. */
    public final List<String> actions = new ArrayList<>();

    public void act(String action) {
        actions.add(action);
    }

    public void setLevel(Skill skill, int level) {
        realLevels.put(skill, level);
        boostedLevels.put(skill, level);
    }

    public int[] getMapRegions() {
        return mapRegions;
    }

    public Player getLocalPlayer() {
        return localPlayer;
    }

    public int getVarbitValue(int varbit) {
        return varbits.getOrDefault(varbit, 0);
    }

    public Widget getWidget(WidgetInfo info) {
        return widgets.get(info.getId());
    }

    public boolean isInInstancedRegion() {
        return instanced;
    }

    /**
     * An id missing from itemNames gives an Item with a null name and no actions, where RuneLite
     * returns an ItemComposition.
     */
    public Item getItemDefinition(int id) {
        return new Item(id, itemNames.get(id));
    }

    /** The stand-in has no wilderness logout to force: this does nothing. */
    public void forcedLogoutWildy() {
    }
}

/*
 * Turns the equipment setups chosen in the plugin config into item id arrays for a brother type or
 * for the tunnel, and exposes the chosen bank loadout. The brother lookups switch on AHRIM and
 * KARIL and send every other type to a fallback. Each equipment read goes through getSetupIds, so
 * an unset choice yields an empty array rather than null.
 */
package app.barrows.loadout;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.barrows.SquireBarrowsConfig;

import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

@Singleton
public class GearLoadouts
{
    private final SquireBarrowsConfig config;

    @Inject
    public GearLoadouts(SquireBarrowsConfig config)
    {
        this.config = config;
    }

    public int[] getGearIds(ActorChecks type)
    {
        switch (type)
        {
            case AHRIM:
                return getSetupIds(config.ahrimGear());
            case KARIL:
                return getSetupIds(config.karilGear());
            // Every type other than AHRIM and KARIL shares the mage setup.
            default:
                return getSetupIds(config.mageGear());
        }
    }

    public int[] getSpecGearIds(ActorChecks type)
    {
        switch (type)
        {
            case AHRIM:
                return getSetupIds(config.ahrimSpecGear());
            case KARIL:
                return getSetupIds(config.karilSpecGear());
            default:
                // Types with no special setup get an empty array, matching what getSetupIds
                // returns when nothing is selected.
                return new int[0];
        }
    }

    public int[] getSetupIds(ConfigStorageBox<EquipmentSetup> box)
    {
        EquipmentSetup setup = box.selected(EquipmentSetup.class);
        return setup != null ? setup.getIds() : new int[0];
    }

    public BankLoadout getBankLoadout()
    {
        // Unlike the id getters, this passes on whatever selected returns, with no empty fallback.
        return config.bankLoadout().selected(BankLoadout.class);
    }

    public int[] getTunnelGearIds()
    {
        return getSetupIds(config.tunnelGear());
    }
}

package gg.normetro.barrows;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

@ConfigGroup("squirebarrows")
public interface SquireBarrowsConfig extends Config
{
    @ConfigItem(keyName = "useBank", name = "Use bank", description = "Bank for supplies when they run out")
    default boolean useBank()
    {
        return true;
    }

    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "The inventory to withdraw")
    default ConfigStorageBox<BankLoadout> bankLoadout()
    {
        return new ConfigStorageBox<>();
    }

    @ConfigItem(keyName = "bankForPrayer", name = "Bank for prayer", description = "Bank when no prayer restore is left")
    default boolean bankForPrayer()
    {
        return true;
    }

    @ConfigItem(keyName = "bankForFood", name = "Bank for food", description = "Bank when no food is left")
    default boolean bankForFood()
    {
        return true;
    }

    @ConfigItem(keyName = "eatAtHp", name = "Eat at HP", description = "Hitpoints below which food is needed")
    default int eatAtHp()
    {
        return 40;
    }

    @ConfigItem(keyName = "useHouse", name = "Use house", description = "Go to the house after a run")
    default boolean useHouse()
    {
        return true;
    }

    @ConfigItem(keyName = "restoreMidTrip", name = "Restore mid trip", description = "Go to the house when prayer runs low")
    default boolean restoreMidTrip()
    {
        return true;
    }

    @ConfigItem(keyName = "neverRisk", name = "Never risk", description = "Leave for the house even in a fight")
    default boolean neverRisk()
    {
        return false;
    }

    @ConfigItem(keyName = "rewardPotential", name = "Reward potential", description = "Reward potential to reach, in tens of points")
    default int rewardPotential()
    {
        return 87;
    }

    @ConfigItem(keyName = "ahrimGear", name = "Ahrim gear", description = "Gear against Ahrim")
    default ConfigStorageBox<EquipmentSetup> ahrimGear()
    {
        return new ConfigStorageBox<>();
    }

    @ConfigItem(keyName = "karilGear", name = "Karil gear", description = "Gear against Karil")
    default ConfigStorageBox<EquipmentSetup> karilGear()
    {
        return new ConfigStorageBox<>();
    }

    @ConfigItem(keyName = "mageGear", name = "Mage gear", description = "Gear against the other brothers")
    default ConfigStorageBox<EquipmentSetup> mageGear()
    {
        return new ConfigStorageBox<>();
    }

    @ConfigItem(keyName = "ahrimSpecGear", name = "Ahrim spec gear", description = "Special attack gear against Ahrim")
    default ConfigStorageBox<EquipmentSetup> ahrimSpecGear()
    {
        return new ConfigStorageBox<>();
    }

    @ConfigItem(keyName = "karilSpecGear", name = "Karil spec gear", description = "Special attack gear against Karil")
    default ConfigStorageBox<EquipmentSetup> karilSpecGear()
    {
        return new ConfigStorageBox<>();
    }

    @ConfigItem(keyName = "tunnelGear", name = "Tunnel gear", description = "Gear against the tunnel monsters")
    default ConfigStorageBox<EquipmentSetup> tunnelGear()
    {
        return new ConfigStorageBox<>();
    }

    @ConfigItem(keyName = "karilOffensive", name = "Karil offensive", description = "Offensive prayer against Karil")
    default OffensivePrayer karilOffensive()
    {
        return OffensivePrayer.NONE;
    }

    @ConfigItem(keyName = "ahrimOffensive", name = "Ahrim offensive", description = "Offensive prayer against Ahrim")
    default OffensivePrayer ahrimOffensive()
    {
        return OffensivePrayer.NONE;
    }

    @ConfigItem(keyName = "defaultOffensive", name = "Default offensive", description = "Offensive prayer against the other brothers")
    default OffensivePrayer defaultOffensive()
    {
        return OffensivePrayer.NONE;
    }

    @ConfigItem(keyName = "tunnelOffensive", name = "Tunnel offensive", description = "Offensive prayer against the tunnel monsters")
    default OffensivePrayer tunnelOffensive()
    {
        return OffensivePrayer.NONE;
    }
}

package gg.normetro.barrows;

import java.util.List;

import lombok.Getter;

import net.runelite.api.Prayer;

/**
 * The offensive prayer chosen in the config, switched on before the protection prayer.
 */
@Getter
public enum OffensivePrayer
{
    NONE(),
    PIETY(Prayer.PIETY),
    RIGOUR(Prayer.RIGOUR),
    AUGURY(Prayer.AUGURY),
    EAGLE_EYE(Prayer.EAGLE_EYE),
    MYSTIC_MIGHT(Prayer.MYSTIC_MIGHT);

    private final List<Prayer> prayers;

    OffensivePrayer(Prayer... prayers)
    {
        this.prayers = List.of(prayers);
    }
}

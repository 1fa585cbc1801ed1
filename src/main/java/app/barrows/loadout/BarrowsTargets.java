package app.barrows.loadout;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Vars;

@Singleton
public class BarrowsTargets
{
    private final SquireBarrows barrows;
    private final SquireBarrowsConfig config;

    @Inject
    public BarrowsTargets(SquireBarrows barrows, SquireBarrowsConfig config)
    {
        this.barrows = barrows;
        this.config = config;
    }

    public List<NPC> getTargetNpcs(int potential)
    {
        // A target must already be interacting with the local player and carry a name allowed for
        // this reward potential.
        return NPCs.getAll(n -> n.getInteracting() == Players.getLocal() && getMonsterNames(potential).contains(n.getName()));
    }

    public int getRewardPotential()
    {
        int pp = Vars.getBit(463);
        ActorChecks lastBrother = barrows.getLastBrother();
        if (lastBrother != null && barrows.countKilledBrothers() != 6)
        {
            // Unless six brothers are counted killed, the last brother's reward value is taken off
            // and 2 added back. With a config value of 5, a bit of 30 and a value of 10, this
            // gives 50 - 30 - 10 + 2 = 12.
            return (config.rewardPotential() * 10) - pp - lastBrother.getRewardValue() + 2;
        }

        return (config.rewardPotential() * 10) - pp;
    }

    public List<String> getMonsterNames(int potential)
    {
        List<String> names = new ArrayList<>();

        // Above 80, the list is always these four monsters. At 80 or below, it holds every monster
        // whose threshold is at most the given potential.
        if (potential > 80)
        {
            names.add(CryptMonster.BLOODWORM.getName());
            names.add(CryptMonster.SKELETON.getName());
            names.add(CryptMonster.GIANT_CRYPT_RAT.getName());
            names.add(CryptMonster.GIANT_CRYPT_SPIDER.getName());
            return names;
        }

        for (CryptMonster monster : CryptMonster.values())
        {
            if (monster.getThreshold() <= potential)
            {
                names.add(monster.getName());
            }
        }

        return names;
    }
}

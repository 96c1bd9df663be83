/*
 * Checks the mixin's handlers through Example.fire. Each test asserts whether an event was
 * cancelled and what max health follows, and the expected numbers fit the stub config: start 20,
 * steps of 2, floor 2, cap 20. JUnit makes a new instance per test, so each test starts with a
 * fresh player and no game rules.
 */
package com.eltemex.mediumcorefix;

import static com.eltemex.mediumcorefix.Example.fire;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.github.alexmodguy.mediumcore.GameRuleRegistry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import org.junit.Test;

public class MediumcoreFixTest {
    private final ServerPlayer player = new ServerPlayer();

    private void join() throws Exception {
        player.m_9236_().m_46469_().add(GameRuleRegistry.MEDIUMCORE_MODE);
        assertTrue(fire("join", player));
    }

    @Test
    public void joiningMigratesTheOldModifierOnlyInMediumcoreMode() throws Exception {
        CompoundTag tag = new CompoundTag();
        tag.m_128347_("MediumcoreHealthModifier", -6);
        player.getPersistentData().m_128365_("PlayerPersisted", tag);
        // With the rule off, the join is not cancelled and no MediumcoreBaseHealth key is written.
        assertFalse(fire("join", player));
        assertFalse(tag.m_128441_("MediumcoreBaseHealth"));
        join();
        // The old modifier carries over: 20 + (-6) = 14.
        assertEquals(14, player.m_21233_(), 0);
    }

    @Test
    public void deathLowersTheBaseHealthToTheMinimumAndRespawnAppliesIt() throws Exception {
        join();
        assertTrue(fire("die", player));
        assertEquals(20, player.m_21233_(), 0);
        assertTrue(fire("respawn", player));
        // After one death, 20 - 2 = 18 becomes both max and current health.
        assertEquals(18, player.m_21233_(), 0);
        assertEquals(18, player.m_21223_(), 0);
        assertTrue(fire("join", player));
        assertEquals(18, player.m_21233_(), 0);
        // Nine more deaths give 18 - 18 = 0, which the respawn below raises to the minimum of 2.
        for (int i = 0; i < 9; i++) {
            fire("die", player);
        }
        // Leaving the End is not cancelled and does not apply the lowered value.
        assertFalse(fire("leave-end", player));
        assertEquals(18, player.m_21233_(), 0);
        fire("respawn", player);
        assertEquals(2, player.m_21233_(), 0);
    }

    @Test
    public void aHealingItemRaisesTheBaseHealthUpToTheMaximumAtOnce() throws Exception {
        join();
        fire("die", player);
        fire("respawn", player);
        assertFalse(fire("eat", player));
        assertEquals(18, player.m_21233_(), 0);
        assertTrue(fire("heal", player));
        assertEquals(20, player.m_21233_(), 0);
        // A second heal would give 20 + 2 = 22, which stays at the cap of 20.
        fire("heal", player);
        assertEquals(20, player.m_21233_(), 0);
    }
}

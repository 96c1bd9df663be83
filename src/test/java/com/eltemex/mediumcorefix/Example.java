/*
 * Drives the mixin's event handlers without a running game. fire builds one event from a short
 * name. main replays command-line names in order against a single player with mediumcore mode on
 * and prints max health after each, so health changed by one event carries into the next.
 */
package com.eltemex.mediumcorefix;

import com.eltemex.mediumcorefix.mixin.MixinCommonEvents;
import com.github.alexmodguy.mediumcore.GameRuleRegistry;
import com.github.alexmodguy.mediumcore.MediumcoreTags;
import java.lang.reflect.Method;
import java.util.Set;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Plays Forge and Mixin: hands an event to the mixin's handler and tells if it cancelled Mediumcore's own.
public class Example {
    static boolean fire(String name, ServerPlayer player) throws Exception {
        Object event = switch (name) {
            case "join" -> new EntityJoinLevelEvent(player, player.m_9236_());
            case "die" -> new LivingDeathEvent(player);
            case "respawn" -> new PlayerEvent.PlayerRespawnEvent(player, false);
            // A respawn with isEndConquered true, meaning a return from the End rather than a
            // respawn after death.
            case "leave-end" -> new PlayerEvent.PlayerRespawnEvent(player, true);
            // Only the restores-max-health tag separates this item from the untagged one that eat
            // uses.
            case "heal" -> new LivingEntityUseItemEvent.Finish(player, new ItemStack(Set.of(MediumcoreTags.RESTORES_MAX_HEALTH)));
            case "eat" -> new LivingEntityUseItemEvent.Finish(player, new ItemStack(Set.of()));
            default -> throw new IllegalArgumentException(name);
        };
        // Every matching handler shares one CallbackInfo, so the method returns true if any of
        // them cancelled.
        CallbackInfo ci = new CallbackInfo();
        for (Method handler : MixinCommonEvents.class.getDeclaredMethods()) {
            // The == test matches only the exact class, so a handler declared for a supertype of
            // the event is not called.
            if (handler.getParameterTypes()[0] == event.getClass()) {
                handler.setAccessible(true);
                handler.invoke(new MixinCommonEvents(), event, ci);
            }
        }
        return ci.isCancelled();
    }

    public static void main(String[] args) throws Exception {
        ServerPlayer player = new ServerPlayer();
        player.m_9236_().m_46469_().add(GameRuleRegistry.MEDIUMCORE_MODE);
        for (String name : args) {
            fire(name, player);
            System.out.println(name + ": max health " + player.m_21233_());
        }
    }
}

/*
 * Replaces four Mediumcore event handlers by injecting at their head and cancelling them when a
 * player in mediumcore mode is involved. Each handler works on a per-player base max-health value
 * stored under BASE_HEALTH_TAG in the "PlayerPersisted" compound of the player's persistent data.
 * Joining creates or migrates that value, death lowers it, and finishing a tagged item raises it.
 * Join, respawn and healing then apply it through mediumcorefix$updateHealth, which rebuilds one
 * additive modifier on the max-health attribute. Death only stores the lowered value, and the next
 * respawn applies it.
 */
package com.eltemex.mediumcorefix.mixin;

import com.github.alexmodguy.mediumcore.GameRuleRegistry;
import com.github.alexmodguy.mediumcore.Mediumcore;
import com.github.alexmodguy.mediumcore.MediumcoreTags;
import com.github.alexmodguy.mediumcore.event.CommonEvents;
import com.github.alexmodguy.mediumcore.packet.SyncMediumcoreGameRuleMessage;
import com.eltemex.mediumcorefix.MediumcoreFix;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = CommonEvents.class, remap = false)
public class MixinCommonEvents {
    /**
     * HEALTH_MODIFIER_TAG is only read during join-time migration and then written as 0.0, while
     * BASE_HEALTH_TAG holds the absolute base health.
     */
    @Unique
    private static final String HEALTH_MODIFIER_TAG = "MediumcoreHealthModifier";
    @Unique
    private static final String BASE_HEALTH_TAG = "MediumcoreBaseHealth";

    /**
     * mediumcorefix$updateHealth passes both UUIDs to m_22127_ but builds its modifier only under
     * INITIAL_HEALTH_MODIFIER_UUID.
     */
    @Unique
    private static final UUID INITIAL_HEALTH_MODIFIER_UUID = Mth.m_216261_(RandomSource.m_216335_(2929292911123L));
    @Unique
    private static final UUID HEALTH_MODIFIER_UUID = Mth.m_216261_(RandomSource.m_216335_(111222333441249L));

    /**
     * When the player is not a ServerPlayer in mediumcore mode, nothing is cancelled and the
     * original handler runs.
     */
    @Inject(method = "onEntityJoinLevel(Lnet/minecraftforge/event/entity/EntityJoinLevelEvent;)V", at = @At("HEAD"), cancellable = true)
    private void fixOnEntityJoinLevel(EntityJoinLevelEvent event, CallbackInfo ci) {
        // Only proceeds when the level's f_46443_ flag is false.
        if (event.getEntity() instanceof Player player && !event.getLevel().f_46443_) {
            boolean mediumcore = GameRuleRegistry.isMediumCoreMode(event.getLevel().m_46469_());
            if (mediumcore && player instanceof ServerPlayer) {
                // mediumcore is always true here, so the message always carries true.
                Mediumcore.sendNonLocal(new SyncMediumcoreGameRuleMessage(mediumcore), (ServerPlayer)player);

                CompoundTag tag = player.getPersistentData().m_128469_("PlayerPersisted");

                // Setup runs once per player: after the base key is written, later joins skip
                // straight to applying the stored value.
                if (!tag.m_128441_(BASE_HEALTH_TAG)) {
                    double startingHealth = Mediumcore.CONFIG.startingPlayerHealth.get();

                    // Convert data stored as a modifier into an absolute base health value
                    if (tag.m_128441_(HEALTH_MODIFIER_TAG)) {
                        double oldModifier = tag.m_128459_(HEALTH_MODIFIER_TAG);
                        // For example, a starting health of 20 and an old modifier of -6 migrate
                        // to a base of 14.
                        double migratedBaseHealth = startingHealth + oldModifier;
                        tag.m_128347_(BASE_HEALTH_TAG, migratedBaseHealth);

                        MediumcoreFix.LOGGER.info("Migrated player '{}' health data: oldModifier={}, newBaseHealth={}",
                                player.m_7755_().getString(), oldModifier, migratedBaseHealth);
                    } else {
                        tag.m_128347_(BASE_HEALTH_TAG, startingHealth);
                    }
                    // The legacy key is set to 0.0 after either branch.
                    tag.m_128347_(HEALTH_MODIFIER_TAG, 0.0);

                    player.getPersistentData().m_128365_("PlayerPersisted", tag);
                }

                double baseHealth = tag.m_128459_(BASE_HEALTH_TAG);
                mediumcorefix$updateHealth(player, baseHealth);

                // Cancelling skips the original handler body, so health is adjusted only by this
                // code.
                ci.cancel();
            }
        }
    }

    /**
     * Stores the lowered base without touching the attribute; the respawn handler applies it.
     */
    @Inject(method = "onLivingDeath", at = @At("HEAD"), cancellable = true)
    private void fixOnLivingDeath(LivingDeathEvent event, CallbackInfo ci) {
        if (event.getEntity() instanceof Player player && !player.m_9236_().f_46443_ && GameRuleRegistry.isMediumCoreMode(player.m_9236_().m_46469_())) {
            CompoundTag tag = player.getPersistentData().m_128469_("PlayerPersisted");

            double baseHealth = tag.m_128459_(BASE_HEALTH_TAG);
            // A stored value of zero or below is replaced by the configured starting health before
            // any arithmetic.
            if (baseHealth <= 0) {
                baseHealth = Mediumcore.CONFIG.startingPlayerHealth.get();
            }

            // For example, a base of 14 with a decrease of 2 gives 12, which is then passed to
            // m_14008_ with the configured minimum and maximum.
            double newBaseHealth = Mth.m_14008_(
                    baseHealth - Mediumcore.CONFIG.healthDecreasePerDeath.get(),
                    Mediumcore.CONFIG.minimumPlayerHealth.get(),
                    Mediumcore.CONFIG.maxPlayerHealth.get()
            );

            tag.m_128347_(BASE_HEALTH_TAG, newBaseHealth);

            player.getPersistentData().m_128365_("PlayerPersisted", tag);

            MediumcoreFix.LOGGER.debug("Player '{}' died. Base health: {} -> {}",
                    player.m_7755_().getString(), baseHealth, newBaseHealth);

            ci.cancel();
        }
    }

    /**
     * Respawns where isEndConquered is true are left to the original handler.
     */
    @Inject(method = "onPlayerRespawn", at = @At("HEAD"), cancellable = true)
    private void fixOnPlayerRespawn(PlayerEvent.PlayerRespawnEvent event, CallbackInfo ci) {
        if (!event.isEndConquered() && !event.getEntity().m_9236_().f_46443_ && GameRuleRegistry.isMediumCoreMode(event.getEntity().m_9236_().m_46469_())) {
            Player player = event.getEntity();

            CompoundTag tag = player.getPersistentData().m_128469_("PlayerPersisted");

            double baseHealth = tag.m_128459_(BASE_HEALTH_TAG);
            if (baseHealth <= 0) {
                baseHealth = Mediumcore.CONFIG.startingPlayerHealth.get();
            }

            // Applies the value that the death handler stored.
            mediumcorefix$updateHealth(player, baseHealth);

            MediumcoreFix.LOGGER.debug("Player '{}' respawned with base health: {}",
                    player.m_7755_().getString(), baseHealth);

            ci.cancel();
        }
    }

    /**
     * Only items matching RESTORES_MAX_HEALTH qualify, and unlike death the new base is applied at
     * once.
     */
    @Inject(method = "onLivingFinishUsingItem", at = @At("HEAD"), cancellable = true)
    private void fixOnLivingFinishUsingItem(LivingEntityUseItemEvent.Finish event, CallbackInfo ci) {
        if (event.getEntity() instanceof Player player && !player.m_9236_().f_46443_ && event.getItem().m_204117_(MediumcoreTags.RESTORES_MAX_HEALTH) && GameRuleRegistry.isMediumCoreMode(event.getEntity().m_9236_().m_46469_())) {
            CompoundTag tag = player.getPersistentData().m_128469_("PlayerPersisted");

            double baseHealth = tag.m_128459_(BASE_HEALTH_TAG);
            if (baseHealth <= 0) {
                baseHealth = Mediumcore.CONFIG.startingPlayerHealth.get();
            }

            // For example, a base of 12 with an increase of 4 gives 16 before m_14008_ applies the
            // same bounds as on death.
            double newBaseHealth = Mth.m_14008_(
                    baseHealth + Mediumcore.CONFIG.healthIncreasePerHeal.get(),
                    Mediumcore.CONFIG.minimumPlayerHealth.get(),
                    Mediumcore.CONFIG.maxPlayerHealth.get()
            );

            tag.m_128347_(BASE_HEALTH_TAG, newBaseHealth);

            player.getPersistentData().m_128365_("PlayerPersisted", tag);

            mediumcorefix$updateHealth(player, newBaseHealth);

            MediumcoreFix.LOGGER.debug("Player '{}' used healing item. Base health: {} -> {}",
                    player.m_7755_().getString(), baseHealth, newBaseHealth);

            ci.cancel();
        }
    }

    /**
     * Rebuilds the max-health modifier from an absolute base value and does nothing if the player
     * has no such attribute instance.
     */
    @Unique
    private void mediumcorefix$updateHealth(Player player, double baseHealth) {
        AttributeInstance attribute = player.m_21051_(Attributes.f_22276_);
        if (attribute == null) {
            return;
        }

        // Both UUIDs are cleared first, so calling this again replaces the earlier modifier rather
        // than adding a second one.
        attribute.m_22127_(INITIAL_HEALTH_MODIFIER_UUID);
        attribute.m_22127_(HEALTH_MODIFIER_UUID);

        // The modifier is relative to the default max health of 20
        double baseModifier = baseHealth - 20.0;
        // A base of exactly 20 leaves no modifier, and a base of 14 adds -6 as an ADDITION.
        if (baseModifier != 0) {
            attribute.m_22125_(new AttributeModifier(
                    INITIAL_HEALTH_MODIFIER_UUID,
                    "MediumcoreInitialHealthMod",
                    baseModifier,
                    AttributeModifier.Operation.ADDITION
            ));
        }

        // The current health is passed to m_14036_ with 1 and the new maximum, so a lowered cap
        // takes effect on current health immediately.
        player.m_21153_(Mth.m_14036_(player.m_21223_(), 1f, player.m_21233_()));
    }
}

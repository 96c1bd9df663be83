// Stand-in for Forge's EntityJoinLevelEvent.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Unlike Forge's event, this cannot be cancelled.
 */
public record EntityJoinLevelEvent(LivingEntity getEntity, Level getLevel) {
}

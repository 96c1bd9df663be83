// Stand-in for Minecraft's LivingEntity, with max health its one attribute, and Forge's persistent data.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.level.Level;

public class LivingEntity {
    private final Level level = new Level();
    private final CompoundTag persistentData = new CompoundTag();
    private final AttributeInstance maxHealth = new AttributeInstance();
    private float health = 20;

    public Level m_9236_() {
        return level;
    }

    public Component m_7755_() {
        return new Component(getClass().getSimpleName());
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    /**
     * Always returns the max-health instance, whatever attribute is named, unlike Minecraft.
     */
    public AttributeInstance m_21051_(String attribute) {
        return maxHealth;
    }

    public float m_21223_() {
        return health;
    }

    /**
     * Unlike Minecraft, this does not clamp health between zero and max health.
     */
    public void m_21153_(float health) {
        this.health = health;
    }

    public float m_21233_() {
        return 20 + (float) maxHealth.modifiers.values().stream().mapToDouble(AttributeModifier::amount).sum();
    }
}

// Stand-in for Minecraft's AttributeInstance: its modifiers by UUID.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    public final Map<UUID, AttributeModifier> modifiers = new HashMap<>();

    public void m_22127_(UUID id) {
        modifiers.remove(id);
    }

    /**
     * A modifier with the same id is replaced here, whereas Minecraft throws.
     */
    public void m_22125_(AttributeModifier modifier) {
        modifiers.put(modifier.id(), modifier);
    }
}

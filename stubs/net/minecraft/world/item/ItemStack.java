// Stand-in for Minecraft's ItemStack: the item's tags.
package net.minecraft.world.item;

import java.util.Set;

public record ItemStack(Set<String> tags) {
    public boolean m_204117_(String tag) {
        return tags.contains(tag);
    }
}

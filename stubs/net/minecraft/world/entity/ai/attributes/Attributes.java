// Stand-in for Minecraft's Attributes: the max health attribute.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final String f_22276_ = "generic.max_health";
}

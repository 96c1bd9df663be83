// Stand-in for Minecraft's Mth: UUIDs from a random source, and clamping.
package net.minecraft.util;

import java.util.UUID;

public class Mth {
    public static UUID m_216261_(RandomSource random) {
        return new UUID(random.nextLong(), random.nextLong());
    }

    public static double m_14008_(double value, double min, double max) {
        return Math.max(min, Math.min(value, max));
    }

    public static float m_14036_(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}

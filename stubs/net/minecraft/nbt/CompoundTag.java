// Stand-in for Minecraft's CompoundTag: named doubles and child tags.
package net.minecraft.nbt;

import java.util.HashMap;

public class CompoundTag extends HashMap<String, Object> {
    public CompoundTag m_128469_(String key) {
        return get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public boolean m_128441_(String key) {
        return containsKey(key);
    }

    /**
     * Only a Double counts here, whereas Minecraft reads any numeric tag.
     */
    public double m_128459_(String key) {
        return get(key) instanceof Double value ? value : 0;
    }

    public void m_128347_(String key, double value) {
        put(key, value);
    }

    public void m_128365_(String key, CompoundTag tag) {
        put(key, tag);
    }
}

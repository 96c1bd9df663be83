// Stand-in for Minecraft's Level: its side and the game rules that are on.
package net.minecraft.world.level;

import java.util.HashSet;
import java.util.Set;

public class Level {
    public boolean f_46443_;
    private final Set<String> gameRules = new HashSet<>();

    public Set<String> m_46469_() {
        return gameRules;
    }
}

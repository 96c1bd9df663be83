// Stand-in for Mediumcore's GameRuleRegistry: its mediumcore game rule.
package com.github.alexmodguy.mediumcore;

import java.util.Set;

public class GameRuleRegistry {
    public static final String MEDIUMCORE_MODE = "mediumcoreMode";

    public static boolean isMediumCoreMode(Set<String> gameRules) {
        return gameRules.contains(MEDIUMCORE_MODE);
    }
}

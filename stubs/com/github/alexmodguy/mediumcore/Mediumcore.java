// Stand-in for Mediumcore: its settings and its packets to a client.
package com.github.alexmodguy.mediumcore;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;

public class Mediumcore {
    public static final Config CONFIG = new Config();

    public static void sendNonLocal(Object message, ServerPlayer player) {
        System.out.println(message + " -> " + player.m_7755_().getString());
    }

    public static class Config {
        /**
         * These are fixed values here, whereas Mediumcore reads them from its config.
         */
        public Supplier<Double> startingPlayerHealth = () -> 20.0, healthDecreasePerDeath = () -> 2.0,
                healthIncreasePerHeal = () -> 2.0, minimumPlayerHealth = () -> 2.0, maxPlayerHealth = () -> 20.0;
    }
}

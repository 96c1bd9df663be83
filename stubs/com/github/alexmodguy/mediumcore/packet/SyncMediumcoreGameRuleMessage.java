// Stand-in for Mediumcore's packet that tells a client whether mediumcore mode is on.
package com.github.alexmodguy.mediumcore.packet;

public record SyncMediumcoreGameRuleMessage(boolean mediumcore) {
}

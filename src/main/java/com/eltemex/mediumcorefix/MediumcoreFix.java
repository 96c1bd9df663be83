/*
 * Marks the Forge mod entry class for id mediumcorefix and holds its shared logger.
 */
package com.eltemex.mediumcorefix;

import net.minecraftforge.fml.common.Mod;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("mediumcorefix")
public class MediumcoreFix {
    public static final Logger LOGGER = LoggerFactory.getLogger("mediumcorefix");
}

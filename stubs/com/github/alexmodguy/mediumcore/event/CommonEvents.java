// Stand-in for Mediumcore's CommonEvents, which the mixin targets.
package com.github.alexmodguy.mediumcore.event;

public class CommonEvents {
}

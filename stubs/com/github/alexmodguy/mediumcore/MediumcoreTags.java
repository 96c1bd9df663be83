// Stand-in for Mediumcore's item tags.
package com.github.alexmodguy.mediumcore;

public class MediumcoreTags {
    public static final String RESTORES_MAX_HEALTH = "mediumcore:restores_max_health";
}

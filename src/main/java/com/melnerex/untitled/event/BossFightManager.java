/*
 * Keeps one static boss-active flag that callers set or read, either directly or through these
 * accessors.
 */
package com.melnerex.untitled.event;

public class BossFightManager {

    // Universal flag for boss state
    public static boolean isBossActive = false;

    public static void setBossActive(boolean active) {
        isBossActive = active;
    }

    public static boolean isBossActive() {
        return isBossActive;
    }
}

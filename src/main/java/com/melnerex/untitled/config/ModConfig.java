/*
 * Reads a one-word choice from config/untitled_chkdsk.txt under the run directory into two shared
 * static flags; until load runs, the defaults shown hold.
 */
package com.melnerex.untitled.config;

import java.io.File;
import java.nio.file.Files;

public class ModConfig {
    public static boolean ALLOW_CHKDSK = true;
    public static boolean HAS_SEEN_GUI = false;

    public static void load(File runDirectory) {
        File configFile = new File(runDirectory, "config/untitled_chkdsk.txt");
        if (configFile.exists()) {
            HAS_SEEN_GUI = true;
            try {
                String content = Files.readString(configFile.toPath()).trim();
                // Only a trimmed, case-insensitive "true" enables it; any other text disables it,
                // and a read error keeps the previous value while still marking the GUI as seen.
                ALLOW_CHKDSK = "true".equalsIgnoreCase(content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            HAS_SEEN_GUI = false;
        }
    }
}

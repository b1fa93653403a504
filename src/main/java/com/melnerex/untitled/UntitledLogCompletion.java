package com.melnerex.untitled;

import java.io.File;

/**
 * Tracks whether the completion marker file exists.
 */
public class UntitledLogCompletion {

    private static boolean complete = false;
    private static boolean initialized = false;

    /**
     * Checks if the completion marker file exists; the result is cached after the first call.
     * 
     * @return true if soul.txt exists, false otherwise
     */
    public static boolean isComplete() {
        // The path is relative to the working directory; a file created after the first call goes
        // unseen until restart.
        if (!initialized) {
            // Check if completion file exists
            java.io.File completeFile = new java.io.File("soul.txt");
            complete = completeFile.exists();
            initialized = true;
        }
        return complete;
    }
}

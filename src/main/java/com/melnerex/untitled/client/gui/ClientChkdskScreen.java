/*
 * Draws a black screen that shows lines of text at fixed delays, counts a percentage up to 100,
 * and then clears the screen and ends the connection with a set message. The constructor stores
 * startTime, and each draw call measures the clock against it, so each line appears on the first
 * frame past its threshold. percentage and lastTickTime change only inside the draw method, so the
 * count moves only while frames are being drawn.
 */
package com.melnerex.untitled.client.gui;

import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5348;
import net.minecraft.class_5481;

public class ClientChkdskScreen extends class_437 {
    /**
     * Clock reading from class_156.method_658 at construction; every threshold in the draw method
     * is a millisecond offset from it.
     */
    private final long startTime;

    // Counter starts at 0
    private int percentage = 0;
    /**
     * Starts equal to startTime, so the first percent step fires on the first frame after 3850 ms,
     * because more than 150 ms have passed since startTime by then.
     */
    private long lastTickTime = 0;

    public ClientChkdskScreen() {
        super(class_2561.method_43470("CHKDSK"));
        this.startTime = class_156.method_658();
        this.lastTickTime = this.startTime;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Switch the window mode if needed (safe check for null clients)
        if (this.field_22787 != null && !this.field_22787.method_22683().method_4498()) {
            this.field_22787.method_22683().method_4500();
        }
    }
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Timeline in milliseconds
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF000000); // Force Black

        long currentTime = class_156.method_658();
        long elapsed = currentTime - startTime;

        int x = 10;
        int y = 10;
        int color = 0xFFFFFFFF; // White text
        // Layout is rebuilt every frame with y restarting at 10; with field_2000 at 9, each single
        // line moves y down 9 + 4 + 10 = 23 pixels.
        int lineHeight = this.field_22793.field_2000 + 4;

        // Initial text after 50ms
        if (elapsed > 50) {
            context.method_25303(this.field_22793, "Repairing file system on C:", x, y, color);
            y += lineHeight + 10;
        }
        // +0.8 seconds
        if (elapsed > 850) {
            context.method_25303(this.field_22793, "The type of the file system is NTFS.", x, y, color);
            y += lineHeight + 10;
        }

        // +0.8 seconds
        if (elapsed > 1650) {
            String desc1 = "One of your disks contains errors and needs to be repaired. This process may take several hours to complete. It is strongly recommended to let it complete.";
            // The helper returns the height it used, so the next block starts below every wrapped
            // line plus a 5 pixel gap.
            y += drawWrappedString(context, desc1, x, y, color) + 5;
        }

        // +1.2 seconds
        if (elapsed > 2850) {
            String desc2 = "WARNING: DO NOT TURN OF YOUR PC! IF YOU ABORT THIS PROCESS, YOU COULD DESTROY ALL OF YOUR DATA! PLEASE ENSURE THAT YOUR POWER CABLE IS PLUGGED IN!";
            y += drawWrappedString(context, desc2, x, y, color) + 5;
        }

        // +1.0 seconds, then count from 0 to 100
        if (elapsed > 3850) {
            // Update percentage if enough real-time has passed (approx 0.15s per 1%)
            if (currentTime - lastTickTime > 150) {
                if (percentage < 100) {
                    percentage++;
                } else if (percentage == 100) {
                    // Reached 100%, wait until 22 seconds have passed in total
                    if (elapsed > 22000) {
                        // Close GUI and drop the connection
                        if (this.field_22787 != null) {
                            this.field_22787.method_1507(null);
                            // Close the connection with the fake exception message
                            if (this.field_22787.method_1562() != null && this.field_22787.method_1562().method_48296() != null) {
                                this.field_22787.method_1562().method_48296().method_10747(class_2561.method_43470("Internal Exception: java.internalGen.broadcast: Correction successful."));
                            }
                        }
                    }
                }
                // Reset on every gated step, including those at 100, so the 22000 ms check also
                // runs at most about once per 150 ms and the close lands on the first step after
                // it.
                lastTickTime = currentTime;
            }

            // Draw the percentage line
            context.method_25303(this.field_22793, "CHKDSK is repairing sector 256 of 120320 (" + percentage + "%)", x, y, color);
        }
    }

    private int drawWrappedString(class_332 context, String text, int x, int y, int color) {
        // Width left after a margin of x on both sides; with x at 10 and a 320 wide screen, lines
        // wrap at 300 pixels. Returns field_2000 + 2 per wrapped line, or 0 when there are none.
        int maxWidth = this.field_22789 - x * 2;
        int currentY = 0;
        for (class_5481 line : this.field_22793.method_1728(class_5348.method_29430(text), maxWidth)) {
            context.method_35720(this.field_22793, line, x, y + currentY, color);
            currentY += this.field_22793.field_2000 + 2;
        }
        return currentY;
    }

    @Override
    public boolean method_25422() {
        return false; // Trapped: cannot be closed with Escape
    }

}

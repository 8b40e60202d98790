// Stand-in for the game's client world (ClientWorld), which no registry here serves.
package net.minecraft;

public class class_638 {
    /** The world time in ticks. */
    public long time;

    public long method_8510() {
        return time;
    }
}

// Stand-in for the game's options (GameOptions), which no registry here serves.
package net.minecraft;

public class class_315 {
    /** Whether the HUD is hidden. */
    public boolean field_1842;
}

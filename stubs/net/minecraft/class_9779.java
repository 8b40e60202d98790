// Stand-in for the game's render tick counter (RenderTickCounter), which no registry here serves.
package net.minecraft;

public interface class_9779 {
}

// Stand-in for the game's potion (Potion), which no registry here serves.
package net.minecraft;

public record class_1842(String id) {
}

// Stand-in for the game's registry entry (RegistryEntry), which no registry here serves.
package net.minecraft;

public record class_6880<T>(T value) {
}

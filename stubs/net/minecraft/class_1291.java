// Stand-in for the game's status effect (StatusEffect), which no registry here serves.
package net.minecraft;

public record class_1291(String id) {
}

// Stand-in for the game's data component type (ComponentType), which no registry here serves.
package net.minecraft;

public record class_9331<T>(String id) {
}

// Stand-in for the game's data component table (DataComponentTypes), which no registry here
// serves.
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_1844> field_49651 = new class_9331<>("potion_contents");
}

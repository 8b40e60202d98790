// Stand-in for the game's potion table (Potions), which no registry here serves.
package net.minecraft;

public final class class_1847 {
    public static final class_6880<class_1842> field_8963 = new class_6880<>(new class_1842("healing"));
    public static final class_6880<class_1842> field_8980 = new class_6880<>(new class_1842("strong_healing"));
    public static final class_6880<class_1842> field_8991 = new class_6880<>(new class_1842("water"));
}

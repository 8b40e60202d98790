// Stand-in for the game's status effect instance (StatusEffectInstance), which no registry here
// serves.
package net.minecraft;

public record class_1293(int duration) {
    public int method_5584() {
        return duration;
    }
}

// Stand-in for the game's potion contents component (PotionContentsComponent), which no
// registry here serves.
package net.minecraft;

public record class_1844(class_6880<class_1842> potion) {
    @Override
    public String toString() {
        return "contents: " + potion.value().id();
    }
}

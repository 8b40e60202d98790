// Stand-in for the game's potion contents component (PotionContentsComponent), which no
// registry here serves.
package net.minecraft;

import java.util.Optional;

public record class_1844(Optional<class_6880<class_1842>> comp_2378) {
    public class_1844(class_6880<class_1842> potion) {
        this(Optional.of(potion));
    }

    @Override
    public String toString() {
        return "contents: " + comp_2378.map(potion -> potion.value().id()).orElse("none");
    }
}

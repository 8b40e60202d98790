// Stand-in for the game's player inventory (PlayerInventory), which no registry here serves:
// slots 0 to 8 are the hotbar and slot 40 the offhand.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public final class_1799[] stacks = new class_1799[41];

    public class_1661() {
        Arrays.fill(stacks, class_1799.field_8037);
    }

    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }
}

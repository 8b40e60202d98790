// Stand-in for the game's client player (ClientPlayerEntity), which no registry here serves.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_746 {
    public float health = 20.0f;
    public float absorption;
    public final class_1702 hungerManager = new class_1702();
    public final class_1661 inventory = new class_1661();
    public final Map<class_6880<class_1291>, class_1293> effects = new HashMap<>();
    /**
     * Clearing usingItem here keeps activeItem and itemUseTimeLeft; the game resets them to the
     * empty stack and 0.
     */
    public boolean usingItem;
    public class_1799 activeItem = class_1799.field_8037;
    public int itemUseTimeLeft;

    public float method_6032() {
        return health;
    }

    public float method_6067() {
        return absorption;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    public class_1293 method_6112(class_6880<class_1291> effect) {
        return effects.get(effect);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public boolean method_6115() {
        return usingItem;
    }

    public class_1799 method_6030() {
        return activeItem;
    }

    public int method_6014() {
        return itemUseTimeLeft;
    }
}

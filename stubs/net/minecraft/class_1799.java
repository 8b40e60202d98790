// Stand-in for the game's item stack (ItemStack), which no registry here serves: a stack of
// one item, or the empty stack, with its data components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);

    private final class_1792 item;
    public final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public boolean method_7960() {
        return item == null;
    }

    /**
     * Null for the empty stack here; the game gives air.
     */
    public class_1792 method_7909() {
        return item;
    }

    public int method_7947() {
        return method_7960() ? 0 : 1;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    public <T> void method_57379(class_9331<T> type, T value) {
        components.put(type, value);
    }

    @Override
    public String toString() {
        return item + (components.isEmpty() ? "" : " " + components.values());
    }
}

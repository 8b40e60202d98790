// Stand-in for the game's draw context (DrawContext), which no registry here serves: it keeps
// what is drawn, in order, instead of drawing it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record Fill(int x1, int y1, int x2, int y2, int color) {
        @Override
        public String toString() {
            return String.format("fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, color);
        }
    }

    public record Item(class_1799 stack, int x, int y) {
        @Override
        public String toString() {
            return String.format("item %s at %d,%d", stack, x, y);
        }
    }

    public final List<Record> drawn = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Fill(x1, y1, x2, y2, color));
    }

    public void method_51427(class_1799 stack, int x, int y) {
        drawn.add(new Item(stack, x, y));
    }
}

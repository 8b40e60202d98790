// Stand-in for the game's item (Item), which no registry here serves.
package net.minecraft;

public record class_1792(String id) {
    @Override
    public String toString() {
        return id;
    }
}

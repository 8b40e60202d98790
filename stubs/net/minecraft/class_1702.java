// Stand-in for the game's hunger manager (HungerManager), which no registry here serves.
package net.minecraft;

public class class_1702 {
    public int foodLevel = 20;
    public float saturationLevel = 5.0f;

    public int method_7586() {
        return foodLevel;
    }

    public float method_7589() {
        return saturationLevel;
    }
}

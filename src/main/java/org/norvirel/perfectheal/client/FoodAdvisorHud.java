/*
 * Draws the advisor's suggestions as a centred row of bordered item icons a quarter of the way
 * down the screen, plus one golden-apple square above that row for the optional hint. Text arrives
 * through the static setRecommendation and clearRecommendation, which FoodAdvisor calls, and each
 * render splits it back into items through ITEM_MAP phrase matching. Every render also works out
 * whether an enchanted apple is within reach at low health and whether the golden-apple cooldown,
 * measured from PerfecthealClient's last-consumption tick, is still running; either can hide
 * matching icons. Border colours and the optional square depend on ModConfig flags.
 */
package org.norvirel.perfectheal.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_6880;
import net.minecraft.class_9334;
import net.minecraft.class_9779;

import org.norvirel.perfectheal.config.ModConfig;

@Environment(EnvType.CLIENT)
public class FoodAdvisorHud implements HudRenderCallback {
    /**
     * Static and shared by all instances; holds trimmed, lowercased phrases joined by ", ", or an
     * empty string.
     */
    private static String recommendation = "";
    private static String optionalRecommendation = "";
    /**
     * Per-instance state recomputed near the top of each render before extractItems reads it, so
     * its value never carries over between frames.
     */
    private boolean renderEnchantedApple = false;
    /**
     * Two phrases map to the splash potion item and the optional phrase maps to the same apple as
     * the plain one, so distinct phrases can produce identical icons.
     */
    private static final Map<String, class_1792> ITEM_MAP = new HashMap<>();
    /**
     * Black with its alpha byte at 0x80, used as the fill behind the icons in the row.
     */
    private static final int BLACK_COLOR = 0x80000000;
    private static final int CORNER_RADIUS = 4;
    /**
     * Compared with plain health, not absorption, and matches EnchantedAppleTestHud's threshold so
     * both classes agree on when that square applies.
     */
    private static final float ENCHANTED_APPLE_HEALTH_THRESHOLD = 6.0f;
    private static final int DARK_RED_COLOR = 0xFF8B0000;
    private static final int YELLOW_COLOR = 0xFFFFFF00;
    private static final int LIGHT_YELLOW_COLOR = 0xFFFFFFE0;

    static {
        ITEM_MAP.put("eat a golden apple", class_1802.field_8463);
        ITEM_MAP.put("eat an enchanted golden apple", class_1802.field_8367);
        ITEM_MAP.put("eat golden carrot", class_1802.field_8071);
        ITEM_MAP.put("eat cooked beef", class_1802.field_8176);
        ITEM_MAP.put("eat cooked porkchop", class_1802.field_8261);
        ITEM_MAP.put("eat cooked mutton", class_1802.field_8347);
        ITEM_MAP.put("eat cooked chicken", class_1802.field_8544);
        ITEM_MAP.put("eat cooked rabbit", class_1802.field_8752);
        ITEM_MAP.put("eat cooked cod", class_1802.field_8373);
        ITEM_MAP.put("eat cooked salmon", class_1802.field_8509);
        ITEM_MAP.put("eat baked potato", class_1802.field_8512);
        ITEM_MAP.put("throw a healing potion", class_1802.field_8436);
        ITEM_MAP.put("drink a healing potion", class_1802.field_8574);
        ITEM_MAP.put("throw another healing potion", class_1802.field_8436);
        ITEM_MAP.put("eat a golden apple (optional)", class_1802.field_8463);
    }

    /**
     * Lists every item ITEM_MAP can produce, so recommended icons fall back to a white border.
     */
    private boolean isWhiteBorderItem(class_1792 item) {
        return item == class_1802.field_8176 ||
                item == class_1802.field_8261 ||
                item == class_1802.field_8347 ||
                item == class_1802.field_8544 ||
                item == class_1802.field_8752 ||
                item == class_1802.field_8373 ||
                item == class_1802.field_8509 ||
                item == class_1802.field_8512 ||
                item == class_1802.field_8071 ||
                item == class_1802.field_8463 ||
                item == class_1802.field_8367 ||
                item == class_1802.field_8574 ||
                item == class_1802.field_8436;
    }

    private boolean isBestFood(class_1792 item) {
        return item == class_1802.field_8176 ||
                item == class_1802.field_8261 ||
                item == class_1802.field_8347 ||
                item == class_1802.field_8544 ||
                item == class_1802.field_8752 ||
                item == class_1802.field_8373 ||
                item == class_1802.field_8509 ||
                item == class_1802.field_8512 ||
                item == class_1802.field_8071;
    }

    /**
     * Matches both potion items regardless of their contents.
     */
    private boolean isHealingPotion(class_1792 item) {
        return item == class_1802.field_8574 || item == class_1802.field_8436;
    }

    /**
     * The potion test runs before the apple tests; with the flag off, the method skips straight to
     * the white or purple choice.
     */
    private int getBorderColor(class_1792 item) {
        if (ModConfig.getInstance().enableColoredBorders) {
            if (isHealingPotion(item)) {
                return DARK_RED_COLOR;
            } else if (item == class_1802.field_8463 || item == class_1802.field_8367) {
                return YELLOW_COLOR;
            } else if (item == class_1802.field_8071) {
                return LIGHT_YELLOW_COLOR;
            }
        }
        // The colours from the flag win first. Every other item the advisor recommends keeps
        // white, and anything else gets purple.
        return isWhiteBorderItem(item) ? 0xFFFFFFFF : 0xFFCC99FF;
    }

    @Override
    public void onHudRender(class_332 drawContext, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();

        // Nothing is drawn when both stored strings are empty, as after clearRecommendation.
        if (client.field_1690.field_1842 || client.field_1724 == null || client.field_1687 == null || (recommendation.isEmpty() && optionalRecommendation.isEmpty())) {
            return;
        }

        // Reset before the search so a frame at higher health never keeps the previous frame's
        // true.
        renderEnchantedApple = false;
        float playerHealth = client.field_1724.method_6032();
        // Same health and inventory test as EnchantedAppleTestHud but without its cooldown check;
        // the offhand is read only if no hotbar slot matched.
        if (playerHealth <= ENCHANTED_APPLE_HEALTH_THRESHOLD) {
            for (int i = 0; i < 9; i++) {
                class_1799 stack = client.field_1724.method_31548().method_5438(i);
                if (stack.method_7909() == class_1802.field_8367) {
                    renderEnchantedApple = true;
                    break;
                }
            }
            if (!renderEnchantedApple) {
                class_1799 offHandStack = client.field_1724.method_31548().method_5438(40);
                if (offHandStack.method_7909() == class_1802.field_8367) {
                    renderEnchantedApple = true;
                }
            }
        }

        // With 20 the border is max(1, 1) = 1 pixel, the icon 16, and the icon offset inside the
        // square (20 - 16) / 2 = 2.
        int squareSize = 20;
        int borderSize = Math.max(1, squareSize / 20);
        int iconSize = (int)(squareSize * 0.8);

        long currentTime = client.field_1687.method_8510();
        long lastGoldenAppleConsumption = PerfecthealClient.getLastGoldenAppleConsumption();
        // Treats the config value as seconds at 20 ticks each, e.g. 30 gives 600; a stored -1
        // means no consumption recorded, so no cooldown.
        int goldenAppleCooldownTicks = ModConfig.getInstance().goldenAppleCooldown * 20;
        boolean isGoldenAppleOnCooldown = lastGoldenAppleConsumption != -1 && (currentTime - lastGoldenAppleConsumption) < goldenAppleCooldownTicks;

        // Sits at the same spot as EnchantedAppleTestHud's square (quarter height minus square and
        // 10 pixels), so it is skipped whenever that square's health and inventory condition
        // holds.
        if (!optionalRecommendation.isEmpty() && ModConfig.getInstance().enableGreenSquare && !renderEnchantedApple && !isGoldenAppleOnCooldown) {
            class_1792 item = class_1802.field_8463;

            int windowWidth = client.method_22683().method_4486();
            int x = (windowWidth - squareSize) / 2;
            int y = client.method_22683().method_4502() / 4 - squareSize - 10;

            // Dark green fill with a white border sets this square apart from the black-filled row
            // below.
            drawRoundedSquare(drawContext, x, y, x + squareSize, y + squareSize, CORNER_RADIUS, 0xFF006400, 0xFFFFFFFF, borderSize);

            class_1799 stack = new class_1799(item);
            int iconX = x + (squareSize - iconSize) / 2;
            int iconY = y + (squareSize - iconSize) / 2;
            drawContext.method_51427(stack, iconX, iconY);
        }

        if (!recommendation.isEmpty()) {
            List<class_1792> items = extractItems(recommendation);
            // Returning here is safe only because nothing else is drawn after the row.
            if (items.isEmpty()) {
                return;
            }

            items.removeIf(item -> item == class_1802.field_8367 && renderEnchantedApple);
            // While the cooldown runs, golden-apple icons leave the row too, not just the optional
            // square.
            if (isGoldenAppleOnCooldown) {
                items.removeIf(item -> item == class_1802.field_8463);
            }

            if (items.isEmpty()) {
                return;
            }

            int windowWidth = client.method_22683().method_4486();
            int windowHeight = client.method_22683().method_4502();
            int spacing = squareSize / 2;
            // Three items give 3 × 20 + 10 × 2 = 80 pixels; on a 400-wide window the row starts at
            // x 160, with squares at 160, 190 and 220.
            int totalWidth = squareSize * items.size() + spacing * (items.size() - 1);
            int startX = (windowWidth - totalWidth) / 2;
            // The row's top sits 10 pixels below the optional square's bottom edge.
            int y = windowHeight / 4;

            for (int i = 0; i < items.size(); i++) {
                class_1792 item = items.get(i);
                int x = startX + i * (squareSize + spacing);

                int borderColor = getBorderColor(item);
                drawRoundedSquare(drawContext, x, y, x + squareSize, y + squareSize, CORNER_RADIUS, BLACK_COLOR, borderColor, borderSize);

                class_1799 stack = new class_1799(item);
                // Both potion icons get their contents set to the first entry that
                // FoodAdvisor.hasHealingContents accepts, so they are drawn with potion contents
                // rather than none.
                if (item == class_1802.field_8574 || item == class_1802.field_8436) {
                    class_6880<class_1842> potion = class_1847.field_8963;
                    stack.method_57379(class_9334.field_49651, new class_1844(potion));
                }
                int iconX = x + (squareSize - iconSize) / 2;
                int iconY = y + (squareSize - iconSize) / 2;
                drawContext.method_51427(stack, iconX, iconY);
            }
        }
    }

    /**
     * The four border strips lie outside the box and reach borderSize past each edge, so a
     * 20-pixel square with a 1-pixel border covers 22 pixels; the top and bottom strips span the
     * full width and fill the outer corners.
     */
    private void drawRoundedSquare(class_332 drawContext, int x1, int y1, int x2, int y2, int radius, int fillColor, int borderColor, int borderSize) {
        drawContext.method_25294(x1 - borderSize, y1 - borderSize, x2 + borderSize, y1, borderColor);
        drawContext.method_25294(x1 - borderSize, y2, x2 + borderSize, y2 + borderSize, borderColor);
        drawContext.method_25294(x1 - borderSize, y1, x1, y2, borderColor);
        drawContext.method_25294(x2, y1, x2 + borderSize, y2, borderColor);

        drawContext.method_25294(x1, y1, x1 + radius, y1 + radius, 0);
        drawContext.method_25294(x1, y1, x1 + radius, y1 + 1, fillColor);
        drawContext.method_25294(x1, y1, x1 + 1, y1 + radius, fillColor);

        drawContext.method_25294(x2 - radius, y1, x2, y1 + radius, 0);
        drawContext.method_25294(x2 - radius, y1, x2, y1 + 1, fillColor);
        drawContext.method_25294(x2 - 1, y1, x2, y1 + radius, fillColor);

        drawContext.method_25294(x1, y2 - radius, x1 + radius, y2, 0);
        drawContext.method_25294(x1, y2 - 1, x1 + radius, y2, fillColor);
        drawContext.method_25294(x1, y2 - radius, x1 + 1, y2, fillColor);

        drawContext.method_25294(x2 - radius, y2 - radius, x2, y2, 0);
        drawContext.method_25294(x2 - radius, y2 - 1, x2, y2, fillColor);
        drawContext.method_25294(x2 - 1, y2 - radius, x2, y2, fillColor);

        drawContext.method_25294(x1, y1, x2, y2, fillColor);
        drawContext.method_25294(x1 + radius, y1, x2 - radius, y1 + 1, fillColor);
        drawContext.method_25294(x1 + radius, y2 - 1, x2 - radius, y2, fillColor);
        drawContext.method_25294(x1, y1 + radius, x1 + 1, y2 - radius, fillColor);
        drawContext.method_25294(x2 - 1, y1 + radius, x2, y2 - radius, fillColor);
    }

    /**
     * Splits on the same ", " separator FoodAdvisor joins with; parts matching no key are dropped
     * and repeats are kept, so two throw entries draw two icons.
     */
    private List<class_1792> extractItems(String recommendation) {
        List<class_1792> items = new ArrayList<>();
        if (recommendation == null || recommendation.isEmpty()) {
            return items;
        }

        String[] parts = recommendation.split(", ");
        for (String part : parts) {
            String itemName = extractItemName(part);
            if (itemName != null && ITEM_MAP.containsKey(itemName)) {
                class_1792 item = ITEM_MAP.get(itemName);
                // Leaves out the enchanted apple whenever its own square is due this frame.
                if (item == class_1802.field_8367 && renderEnchantedApple) {
                    continue;
                }
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Returns the first key contained in the part, in HashMap order; "eat a golden apple
     * (optional)" contains two keys, but both map to the same apple.
     */
    private String extractItemName(String part) {
        for (String itemName : ITEM_MAP.keySet()) {
            if (part.toLowerCase().contains(itemName.toLowerCase())) {
                return itemName;
            }
        }
        return null;
    }

    /**
     * Calls trim on both arguments, so neither may be null; lowercasing keeps the text in line
     * with the lowercase ITEM_MAP keys.
     */
    public static void setRecommendation(String recommendation, String optionalRecommendation) {
        FoodAdvisorHud.recommendation = recommendation.trim().toLowerCase();
        FoodAdvisorHud.optionalRecommendation = optionalRecommendation.trim().toLowerCase();
    }

    public static void clearRecommendation() {
        FoodAdvisorHud.recommendation = "";
        FoodAdvisorHud.optionalRecommendation = "";
    }

    /**
     * Returns the trimmed, lowercased form, not the text FoodAdvisor passed in.
     */
    public static String getRecommendation() {
        return recommendation;
    }
}

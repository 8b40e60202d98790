package org.norvirel.perfectheal.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.norvirel.perfectheal.config.ModConfig;

/**
 * Draws a single square above the crosshair area when health is at or below the threshold, an
 * enchanted golden apple sits in the hotbar or offhand, and its cooldown has run out.
 */
@Environment(EnvType.CLIENT)
public class EnchantedAppleTestHud implements HudRenderCallback {
    private static final int PURPLE_BORDER_COLOR = 0xFFCC99FF; // Фиолетовый цвет для Enchanted Apple
    private static final int CORNER_RADIUS = 4; // Радиус скругления углов
    private static final float HEALTH_THRESHOLD = 6.0f; // Порог здоровья (3 сердца = 6 HP)

    @Override
    public void onHudRender(class_332 drawContext, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();

        if (client.field_1690.field_1842 || client.field_1724 == null || client.field_1687 == null) {
            return;
        }

        // Проверяем, что здоровье игрока 3 сердца или ниже
        float playerHealth = client.field_1724.method_6032();
        if (playerHealth > HEALTH_THRESHOLD) {
            return;
        }

        // Проверяем, есть ли Enchanted Golden Apple в хотбаре
        boolean hasEnchantedApple = false;
        // Hotbar slots 0 to 8, then the offhand (slot 40), as FoodAdvisorHud checks them.
        for (int i = 0; i < 9; i++) {
            class_1799 stack = client.field_1724.method_31548().method_5438(i);
            if (stack.method_7909() == class_1802.field_8367) {
                hasEnchantedApple = true;
                break;
            }
        }
        if (client.field_1724.method_31548().method_5438(40).method_7909() == class_1802.field_8367) {
            hasEnchantedApple = true;
        }

        if (!hasEnchantedApple) {
            return;
        }

        // Проверяем кулдаун для Enchanted Apple
        long currentTime = client.field_1687.method_8510();
        long lastEnchantedAppleConsumption = PerfecthealClient.getLastEnchantedAppleConsumption();
        int enchantedAppleCooldownTicks = ModConfig.getInstance().enchantedAppleCooldown * 20;
        // A stored time of -1 means no consumption was recorded, so the square shows. The config
        // value is in seconds and times 20 gives ticks, e.g. 30 seconds gives 600 ticks.
        if (lastEnchantedAppleConsumption != -1 && (currentTime - lastEnchantedAppleConsumption) < enchantedAppleCooldownTicks) {
            return; // Не рендерим фиолетовый квадрат, если на кулдауне
        }

        // Рендерим фиолетовый квадрат с Enchanted Apple
        int squareSize = 20;
        // With a size of 20 this gives a 1 pixel border, and the icon size gives 16.
        int borderSize = Math.max(1, squareSize / 20);
        int iconSize = (int)(squareSize * 0.8);

        // Центрируем квадрат по центру экрана
        int windowWidth = client.method_22683().method_4486();
        int windowHeight = client.method_22683().method_4502();
        int x = (windowWidth - squareSize) / 2;
        // Places the square 10 pixels above the row FoodAdvisorHud draws at a quarter of the
        // screen height. Both use the same size, so they do not overlap.
        int y = windowHeight / 4 - squareSize - 10;

        // Рисуем скруглённый фиолетовый бордер
        drawRoundedSquare(drawContext, x, y, x + squareSize, y + squareSize, CORNER_RADIUS, 0x80000000, PURPLE_BORDER_COLOR, borderSize);

        // Рендерим Enchanted Apple в квадрате
        class_1799 enchantedAppleStack = new class_1799(class_1802.field_8367);
        // With a size of 20 and an icon of 16 the offset is 2 pixels on each side.
        int iconX = x + (squareSize - iconSize) / 2;
        int iconY = y + (squareSize - iconSize) / 2;
        drawContext.method_51427(enchantedAppleStack, iconX, iconY);
    }

    // Метод для рисования скруглённого квадрата без текстуры
    private void drawRoundedSquare(class_332 drawContext, int x1, int y1, int x2, int y2, int radius, int fillColor, int borderColor, int borderSize) {
        // Рисуем бордер (внешний слой)
        drawContext.method_25294(x1 - borderSize, y1 - borderSize, x2 + borderSize, y1, borderColor);
        drawContext.method_25294(x1 - borderSize, y2, x2 + borderSize, y2 + borderSize, borderColor);
        drawContext.method_25294(x1 - borderSize, y1, x1, y2, borderColor);
        drawContext.method_25294(x2, y1, x2 + borderSize, y2, borderColor);

        // Левый верхний угол
        drawContext.method_25294(x1, y1, x1 + radius, y1 + radius, 0);
        drawContext.method_25294(x1, y1, x1 + radius, y1 + 1, fillColor);
        drawContext.method_25294(x1, y1, x1 + 1, y1 + radius, fillColor);

        // Правый верхний угол
        drawContext.method_25294(x2 - radius, y1, x2, y1 + radius, 0);
        drawContext.method_25294(x2 - radius, y1, x2, y1 + 1, fillColor);
        drawContext.method_25294(x2 - 1, y1, x2, y1 + radius, fillColor);

        // Левый нижний угол
        drawContext.method_25294(x1, y2 - radius, x1 + radius, y2, 0);
        drawContext.method_25294(x1, y2 - 1, x1 + radius, y2, fillColor);
        drawContext.method_25294(x1, y2 - radius, x1 + 1, y2, fillColor);

        // Правый нижний угол
        drawContext.method_25294(x2 - radius, y2 - radius, x2, y2, 0);
        drawContext.method_25294(x2 - radius, y2 - 1, x2, y2, fillColor);
        drawContext.method_25294(x2 - 1, y2 - radius, x2, y2, fillColor);

        // Рисуем сам квадрат (внутренний слой) и края
        drawContext.method_25294(x1, y1, x2, y2, fillColor);
        drawContext.method_25294(x1 + radius, y1, x2 - radius, y1 + 1, fillColor);
        drawContext.method_25294(x1 + radius, y2 - 1, x2 - radius, y2, fillColor);
        drawContext.method_25294(x1, y1 + radius, x1 + 1, y2 - radius, fillColor);
        drawContext.method_25294(x2 - 1, y1 + radius, x2, y2 - radius, fillColor);
    }
}

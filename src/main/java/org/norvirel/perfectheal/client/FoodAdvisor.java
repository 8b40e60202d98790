/*
 * Each call reads the player's health, absorption, saturation, hunger and regeneration, scans
 * hotbar slots 0 to 8 and then slot 40 for golden apples, enchanted golden apples, nine cooked
 * foods and healing potions, and turns those readings into an ordered list of action phrases plus
 * a separate optional golden-apple hint. Both strings are handed to FoodAdvisorHud through its
 * static setRecommendation, or wiped with clearRecommendation when there is no player or world, so
 * the HUD draws whatever the latest call left there. The phrases must contain FoodAdvisorHud's
 * ITEM_MAP keys, because the HUD turns the text back into item icons by substring matching.
 */
package org.norvirel.perfectheal.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_310;
import net.minecraft.class_9334;

@Environment(EnvType.CLIENT)
public class FoodAdvisor {
    /**
     * Compared with health plus absorption for potion and enchanted-apple advice; the regeneration
     * case also checks plain health against it.
     */
    private static final float HEALTH_THRESHOLD = 12.0f;
    /**
     * At or below this combined value the potion quota rises from one entry to two.
     */
    private static final float CRITICAL_HEALTH_THRESHOLD = 6.0f;
    /**
     * Checked against plain health only, so absorption hearts never hold back golden-apple advice.
     */
    private static final float GOLDEN_APPLE_HEALTH_THRESHOLD = 15.0f;
    /**
     * Only feeds the optional hint, never the main list, and does not depend on health.
     */
    private static final float SATURATION_THRESHOLD = 14.0f;

    /**
     * Rebuilds both strings from scratch on every call; nothing is kept between calls except what
     * FoodAdvisorHud stores.
     */
    public void tick(class_310 client) {
        // Clearing the stored strings here stops text from an earlier call from lingering while no
        // player or world exists.
        if (client.field_1724 == null || client.field_1687 == null) {
            FoodAdvisorHud.clearRecommendation();
            return;
        }

        String optionalRecommendation = "";

        float health = client.field_1724.method_6032();
        float absorption = client.field_1724.method_6067();
        // Absorption counts toward the thresholds, e.g. 5 health plus 4 absorption gives 9, which
        // is under 12 and gets one potion.
        float totalHealth = health + absorption;
        float saturation = client.field_1724.method_7344().method_7589();
        float hunger = client.field_1724.method_7344().method_7586();
        class_1293 regeneration = client.field_1724.method_6112(class_1294.field_5924);
        // A regeneration effect only counts while its remaining duration is above zero.
        boolean hasRegeneration = regeneration != null && regeneration.method_5584() > 0;

        boolean hasGoldenApple = false;
        boolean hasEnchantedGoldenApple = false;
        boolean hasBestFood = false;
        boolean hasHealingPotion = false;
        boolean hasSplashHealingPotion = false;
        // Holds the first best food found, so hotbar slots win over the offhand, and lower slots
        // win over higher ones.
        class_1792 bestFoodItem = null;

        for (int i = 0; i < 9; i++) {
            class_1799 stack = client.field_1724.method_31548().method_5438(i);
            if (!stack.method_7960()) {
                class_1792 item = stack.method_7909();
                if (item == class_1802.field_8463) {
                    hasGoldenApple = true;
                }
                if (item == class_1802.field_8367) {
                    hasEnchantedGoldenApple = true;
                }
                // Only the first match is kept: cooked beef in slot 2 and a golden carrot in slot
                // 5 yield the beef phrase.
                if (isBestFood(item) && bestFoodItem == null) {
                    hasBestFood = true;
                    bestFoodItem = item;
                }
                // A potion item alone is not enough; the stack must be non-empty and carry healing
                // contents.
                if (item == class_1802.field_8574 && stack.method_7947() > 0 && hasHealingContents(stack)) {
                    hasHealingPotion = true;
                }
                if (item == class_1802.field_8436 && stack.method_7947() > 0 && hasHealingContents(stack)) {
                    hasSplashHealingPotion = true;
                }
            }
        }

        // Slot 40 is read after the hotbar, so it only supplies the best food when no hotbar slot
        // had one.
        class_1799 offHandStack = client.field_1724.method_31548().method_5438(40);
        if (!offHandStack.method_7960()) {
            class_1792 offHandItem = offHandStack.method_7909();
            if (offHandItem == class_1802.field_8463) {
                hasGoldenApple = true;
            }
            if (offHandItem == class_1802.field_8367) {
                hasEnchantedGoldenApple = true;
            }
            if (isBestFood(offHandItem) && bestFoodItem == null) {
                hasBestFood = true;
                bestFoodItem = offHandItem;
            }
            if (offHandItem == class_1802.field_8574 && offHandStack.method_7947() > 0 && hasHealingContents(offHandStack)) {
                hasHealingPotion = true;
            }
            if (offHandItem == class_1802.field_8436 && offHandStack.method_7947() > 0 && hasHealingContents(offHandStack)) {
                hasSplashHealingPotion = true;
            }
        }

        List<String> recommendations = new ArrayList<>();
        // Twenty is a full hunger bar, so food is suggested at any lower value.
        boolean isHungerNotFull = hunger < 20.0f;

        if (saturation <= SATURATION_THRESHOLD && hasGoldenApple) {
            optionalRecommendation = "eat a golden apple (optional)";
        }

        // Potions come first in the list, and the HUD draws icons in list order.
        if (totalHealth <= HEALTH_THRESHOLD) {
            // At 4 total health the quota is 2; at 9 it is 1; above 12 this block is skipped.
            int healingPotionsToRecommend = (totalHealth <= CRITICAL_HEALTH_THRESHOLD) ? 2 : 1;
            int potionsAdded = 0;

            // Splash potions fill the quota first; with the quota at 2, one splash stack alone
            // produces two throw entries.
            if (hasSplashHealingPotion && potionsAdded < healingPotionsToRecommend) {
                recommendations.add("throw a healing potion");
                potionsAdded++;
                if (potionsAdded < healingPotionsToRecommend && hasSplashHealingPotion) {
                    recommendations.add("throw a healing potion");
                    potionsAdded++;
                }
            }

            // Drinkable potions only take what splash potions left, so with both kinds at critical
            // health only throw entries appear.
            if (hasHealingPotion && potionsAdded < healingPotionsToRecommend) {
                recommendations.add("drink a healing potion");
                potionsAdded++;
                if (potionsAdded < healingPotionsToRecommend && hasHealingPotion) {
                    recommendations.add("drink a healing potion");
                }
            }
        }

        // At most one food phrase is added, for the item picked during the scan.
        if (isHungerNotFull && hasBestFood) {
            String bestFoodRecommendation = getBestFoodRecommendation(bestFoodItem);
            if (bestFoodRecommendation != null) {
                recommendations.add(bestFoodRecommendation);
            }
        }

        if (totalHealth <= HEALTH_THRESHOLD && hasEnchantedGoldenApple) {
            recommendations.add("eat an enchanted golden apple");
        }

        // Requires plain and combined health both at or below 12, an active regeneration effect
        // and a splash potion, so it can follow the earlier throw entries.
        if (health <= HEALTH_THRESHOLD && hasRegeneration && totalHealth <= HEALTH_THRESHOLD && hasSplashHealingPotion) {
            recommendations.add("throw another healing potion");
        }

        // Uses plain health up to 15, so this can appear even when none of the potion rules fire.
        if (health <= GOLDEN_APPLE_HEALTH_THRESHOLD && hasGoldenApple) {
            recommendations.add("eat a golden apple");
        }

        // FoodAdvisorHud splits on this same separator; an empty list joins to an empty string,
        // which the HUD treats as nothing to draw.
        String recommendation = String.join(", ", recommendations);
        FoodAdvisorHud.setRecommendation(recommendation, optionalRecommendation);
    }

    /**
     * Covers the same nine items getBestFoodRecommendation names; a new item needs a phrase there
     * and a matching ITEM_MAP key in FoodAdvisorHud.
     */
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

    /** Water bottles and potions of any other kind share the potion items, so the contents decide. */
    private boolean hasHealingContents(class_1799 stack) {
        // A stack with no potion contents component yields null here, and that counts as not
        // healing.
        class_1844 contents = stack.method_57824(class_9334.field_49651);
        // Optional.equals compares the wrapped entries, so an empty potion reference matches
        // neither of the two accepted entries.
        return contents != null && (contents.comp_2378().equals(Optional.of(class_1847.field_8963))
                || contents.comp_2378().equals(Optional.of(class_1847.field_8980)));
    }

    /**
     * Returns null for items outside the nine; tick checks for null before adding.
     */
    private String getBestFoodRecommendation(class_1792 item) {
        if (item == class_1802.field_8176) return "eat cooked beef";
        if (item == class_1802.field_8261) return "eat cooked porkchop";
        if (item == class_1802.field_8347) return "eat cooked mutton";
        if (item == class_1802.field_8544) return "eat cooked chicken";
        if (item == class_1802.field_8752) return "eat cooked rabbit";
        if (item == class_1802.field_8373) return "eat cooked cod";
        if (item == class_1802.field_8509) return "eat cooked salmon";
        if (item == class_1802.field_8512) return "eat baked potato";
        if (item == class_1802.field_8071) return "eat golden carrot";
        return null;
    }
}

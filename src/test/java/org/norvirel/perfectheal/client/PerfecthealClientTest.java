/*
 * Drives the mod through the same two event invokers the host uses: advice() fires one end-of-tick
 * event and reads the advisor's text, and frame() fires a tick and then a HUD render into a
 * recording draw context, whose entries items() and borders() turn into strings and colours. The
 * client, its options and the loaded settings are shared by every test, so each test sets its own
 * world and player first, and each test that flips a setting puts it back in a finally block. The
 * apple times live in static fields with getters only, so use() feeds them through real ticks, and
 * they carry over from test to test.
 */
package org.norvirel.perfectheal.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import example.HostExample;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9334;
import net.minecraft.class_9779;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.norvirel.perfectheal.config.ModConfig;

/**
 * Starts the mod once, as the host does, with a settings file that sets the golden apple cooldown
 * to 10 seconds (200 ticks) and leaves the enchanted apple cooldown at its default of 600 ticks.
 * Each test gets a new player and a world time far past every earlier test's cooldowns. The
 * window is 400 by 240, so the row stands at y 60 and the square above it at 190,30.
 */
class PerfecthealClientTest {
    /**
     * The single instance that the stub's method_1551 returns, and the one the tick listener
     * receives, so whatever is set on it here is what the mod reads.
     */
    private static final class_310 client = class_310.method_1551();
    /**
     * ARGB border colours the assertions expect; the top byte FF is full opacity.
     */
    private static final int WHITE = 0xFFFFFFFF, YELLOW = 0xFFFFFF00, PURPLE = 0xFFCC99FF;
    /**
     * Never reset, so it only grows while the tests run in one JVM.
     */
    private static long worldTime;
    @TempDir
    static Path configDir;
    private class_746 player;

    @BeforeAll
    static void startAsTheHostDoes() throws Exception {
        // The file has to exist before start(), which runs ModConfig.load() once; Gson builds the
        // object through its no-argument constructor, so enchantedAppleCooldown keeps its
        // initializer.
        Files.writeString(configDir.resolve("perfectheal.json"), "{\"goldenAppleCooldown\": 10}");
        FabricLoader.getInstance().configDir = configDir;
        // Runs once: each call registers the three HUD layers and the tick listener again, so a
        // second start would draw and advise twice per frame.
        HostExample.start();
        // No test changes the window afterwards, so every position asserted below assumes 400 by
        // 240.
        client.window.scaledWidth = 400;
        client.window.scaledHeight = 240;
    }

    @BeforeEach
    void newPlayer() {
        // Example: an apple eaten at base time T is checked at most at T + 600, and the next test
        // starts at T + 100000, still 99400 ticks past it, far beyond the 600-tick cooldown.
        worldTime += 100_000;
        // A fresh world also drops any time that a test moved forward by hand, such as eaten +
        // 600.
        client.field_1687 = new class_638();
        client.field_1687.time = worldTime;
        // Shows the HUD again, since one test hides it on the shared options.
        client.field_1690.field_1842 = false;
        // A new player has the stub's defaults: health 20, food 20, saturation 5 and all 41 slots
        // empty.
        player = new class_746();
        client.field_1724 = player;
    }

    /**
     * Sets only slots 0 to hotbar.length - 1; later slots and the offhand (slot 40) keep their
     * stacks, so a second call replaces just the leading slots.
     */
    private void hold(class_1792... hotbar) {
        for (int i = 0; i < hotbar.length; i++) {
            player.inventory.stacks[i] = stack(hotbar[i]);
        }
    }

    /** A stack of the item; a potion holds healing. */
    private static class_1799 stack(class_1792 item) {
        class_1799 stack = new class_1799(item);
        // Only the two potion items get contents; every other stack has no components.
        if (item == class_1802.field_8574 || item == class_1802.field_8436) {
            stack.method_57379(class_9334.field_49651, new class_1844(class_1847.field_8963));
        }
        return stack;
    }

    /**
     * The world time does not move here, so calling it again only recomputes the advice for the
     * same moment.
     */
    private static String advice() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        return FoodAdvisorHud.getRecommendation();
    }

    /**
     * Ticks first, so the layers draw from fresh advice, and renders them in registration order;
     * the tick counter is an empty anonymous class because the interface has no methods.
     */
    private static class_332 frame() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        class_332 drawContext = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(drawContext, new class_9779() {});
        return drawContext;
    }

    /**
     * Fills are dropped; each entry reads as the item id, then x,y, for example
     * golden_apple@192,62.
     */
    private static List<String> items(class_332 drawContext) {
        return drawContext.drawn.stream().filter(class_332.Item.class::isInstance).map(class_332.Item.class::cast)
                .map(item -> item.stack().method_7909() + "@" + item.x() + "," + item.y()).toList();
    }

    /** The colour of the top edge of each square's border; the squares stand at y 30 and 60. */
    private static List<Integer> borders(class_332 drawContext) {
        // Keeps only fills exactly 22 wide whose y2 is a multiple of 30; the green fill at 190,30
        // to 210,50 is 20 wide and ends at 50, so it never counts.
        return drawContext.drawn.stream().filter(class_332.Fill.class::isInstance).map(class_332.Fill.class::cast)
                .filter(fill -> fill.x2() - fill.x1() == 22 && fill.y2() % 30 == 0).map(class_332.Fill::color).toList();
    }

    /** The player uses the item from 32 ticks left down to lastTicksLeft, then stops. */
    private void use(class_1792 item, int lastTicksLeft) {
        player.usingItem = true;
        player.activeItem = new class_1799(item);
        // The last tick inside the loop runs with lastTicksLeft, so that is the count the client
        // keeps; the loop leaves itemUseTimeLeft one lower, which no later tick reads.
        for (player.itemUseTimeLeft = 32; player.itemUseTimeLeft >= lastTicksLeft; player.itemUseTimeLeft--) {
            advice();
        }
        player.usingItem = false;
        // This stopping tick counts an apple as eaten only when the kept count is 1 or less:
        // lastTicksLeft 0 records the current world time, while 20 records nothing.
        advice();
    }

    @Test
    void advisesAHurtPlayerFromHotbarAndOffhand() {
        player.health = 10.0f;
        player.hungerManager.foodLevel = 16;
        hold(class_1802.field_8574, class_1802.field_8261, class_1802.field_8463, class_1802.field_8367);
        // Slot 40 is set by hand because hold() fills only leading slots, and it gets strong
        // healing contents instead of the healing ones stack() gives.
        player.inventory.stacks[40] = new class_1799(class_1802.field_8436);
        player.inventory.stacks[40].method_57379(class_9334.field_49651, new class_1844(class_1847.field_8980));

        // Only one potion is expected, the throw from the offhand, ahead of the food, and the
        // enchanted apple comes before the golden one although the hotbar holds them the other way
        // round.
        assertEquals("throw a healing potion, eat cooked porkchop, eat an enchanted golden apple, eat a golden apple", advice());

        // Water, drinkable or splash, heals no one.
        player.inventory.stacks[0].method_57379(class_9334.field_49651, new class_1844(class_1847.field_8991));
        // put replaces the earlier contents entry, so both potions now hold water and the expected
        // advice keeps only the food, still in order.
        player.inventory.stacks[40].method_57379(class_9334.field_49651, new class_1844(class_1847.field_8991));
        assertEquals("eat cooked porkchop, eat an enchanted golden apple, eat a golden apple", advice());
    }

    @Test
    void potionCountFollowsHealthWithAbsorptionAndRegeneration() {
        player.health = 4.0f;
        // Regeneration lasting 100 ticks, kept in the player's effects map under the regeneration
        // entry.
        player.effects.put(class_1294.field_5924, new class_1293(100));
        hold(class_1802.field_8436, class_1802.field_8574);
        assertEquals("throw a healing potion, throw a healing potion, throw another healing potion", advice());

        player.effects.clear();
        hold(class_1802.field_8574, class_1802.field_8574);
        assertEquals("drink a healing potion, drink a healing potion", advice());

        player.health = 10.0f;
        player.absorption = 4.0f;
        // With health 10 and 4 absorption, no advice at all is expected, though both potions are
        // still held and food is full.
        assertEquals("", advice());
    }

    @Test
    void firstBestFoodWinsAndOnlyWhenHungry() {
        player.health = 16.0f;
        player.hungerManager.foodLevel = 19;
        hold(class_1802.field_8463, class_1802.field_8373, class_1802.field_8176);
        player.inventory.stacks[40] = new class_1799(class_1802.field_8512);
        // Cooked cod alone is expected: not the beef after it in the hotbar, not the offhand baked
        // potato, and no golden apple at health 16.
        assertEquals("eat cooked cod", advice());

        player.hungerManager.foodLevel = 20;
        assertEquals("", advice());
    }

    @Test
    void noPlayerClearsTheAdviceAndDrawsNothing() {
        player.health = 10.0f;
        hold(class_1802.field_8436);
        assertEquals("throw a healing potion", advice());

        // The tick listener now sees no player; the expected advice is empty rather than the last
        // one, and the frame records no draw call at all.
        client.field_1724 = null;
        assertEquals("", advice());
        assertTrue(frame().drawn.isEmpty());
    }

    @Test
    void rowDrawsTheAdvisedItemsWithTheirBorders() {
        player.health = 10.0f;
        player.hungerManager.foodLevel = 16;
        // With saturation 20, the expected draws include no square at y 32.
        player.hungerManager.saturationLevel = 20.0f;
        hold(class_1802.field_8436, class_1802.field_8071, class_1802.field_8463, class_1802.field_8367);

        class_332 drawn = frame();
        // Each item sits 2 right of and 2 below its square, just as the green-square test shows
        // with the fill at 190,30 and the item at 192,32.
        assertEquals(List.of("splash_potion@147,62", "golden_carrot@177,62", "enchanted_golden_apple@207,62", "golden_apple@237,62"), items(drawn));
        // Both apples share YELLOW; the splash potion and the golden carrot each get a colour of
        // their own.
        assertEquals(List.of(0xFF8B0000, 0xFFFFFFE0, YELLOW, YELLOW), borders(drawn));
        class_1799 potion = ((class_332.Item) drawn.drawn.stream().filter(class_332.Item.class::isInstance).findFirst().get()).stack();
        // The drawn potion stack still holds its healing contents; the record compares the
        // Optional and the registry entry by value.
        assertEquals(new class_1844(class_1847.field_8963), potion.components.get(class_9334.field_49651));

        ModConfig.getInstance().enableColoredBorders = false;
        try {
            // With coloured borders off, every square in the row is expected in WHITE.
            assertEquals(List.of(WHITE, WHITE, WHITE, WHITE), borders(frame()));
        } finally {
            ModConfig.getInstance().enableColoredBorders = true;
        }
    }

    @Test
    void greenSquareShowsTheOptionalGoldenAppleOffCooldown() {
        player.health = 10.0f;
        player.hungerManager.saturationLevel = 4.0f;
        hold(class_1802.field_8463);
        class_332 drawn = frame();
        assertEquals(List.of("golden_apple@192,32", "golden_apple@192,62"), items(drawn));
        // The square above the row has a WHITE border and the row item a YELLOW one.
        assertEquals(List.of(WHITE, YELLOW), borders(drawn));
        assertTrue(drawn.drawn.contains(new class_332.Fill(190, 30, 210, 50, 0xFF006400)));

        ModConfig.getInstance().enableGreenSquare = false;
        try {
            assertEquals(List.of("golden_apple@192,62"), items(frame()));
        } finally {
            ModConfig.getInstance().enableGreenSquare = true;
        }

        use(class_1802.field_8463, 0);
        long eaten = client.field_1687.time;
        assertEquals(eaten, PerfecthealClient.getLastGoldenAppleConsumption());
        // eaten + 199 is the last tick inside the 200-tick cooldown; frame ticks here don't count
        // the apple again, because the stopping tick set the item in use to null.
        client.field_1687.time = eaten + 199;
        // While the cooldown lasts, the frame records nothing at all, the row included.
        assertTrue(frame().drawn.isEmpty());
        client.field_1687.time = eaten + 200;
        assertEquals(2, items(frame()).size());
    }

    @Test
    void enchantedAppleSquareShowsAtLowHealthOffCooldown() {
        player.health = 6.0f;
        player.hungerManager.saturationLevel = 20.0f;
        hold(class_1802.field_8367);
        // Static, so this may be -1 or a time left by an earlier test.
        long before = PerfecthealClient.getLastEnchantedAppleConsumption();
        use(class_1802.field_8367, 20);
        // A use let go with 20 ticks left does not count, so the time is unchanged.
        assertEquals(before, PerfecthealClient.getLastEnchantedAppleConsumption());
        class_332 drawn = frame();
        // Only the square at y 32 is expected; the row adds nothing for this player.
        assertEquals(List.of("enchanted_golden_apple@192,32"), items(drawn));
        assertEquals(List.of(PURPLE), borders(drawn));

        use(class_1802.field_8367, 0);
        long eaten = client.field_1687.time;
        assertEquals(eaten, PerfecthealClient.getLastEnchantedAppleConsumption());
        // eaten + 599 is the last tick inside the 600-tick enchanted cooldown.
        client.field_1687.time = eaten + 599;
        assertTrue(frame().drawn.isEmpty());
        client.field_1687.time = eaten + 600;
        assertEquals(List.of("enchanted_golden_apple@192,32"), items(frame()));
    }

    @Test
    void enchantedAppleInTheOffhandAloneGetsItsSquare() {
        player.health = 6.0f;
        player.inventory.stacks[40] = new class_1799(class_1802.field_8367);
        // The default food 20 and saturation 5 hold here, and the apple in slot 40 alone is enough
        // for the square.
        assertEquals(List.of("enchanted_golden_apple@192,32"), items(frame()));
    }

    @Test
    void bakedPotatoGetsAWhiteBorder() {
        player.hungerManager.foodLevel = 16;
        hold(class_1802.field_8512);
        // Full health and food 16: only the row's one square is expected.
        assertEquals(List.of(WHITE), borders(frame()));
    }

    @Test
    void nothingIsDrawnWhileTheHudIsHiddenOrNothingIsAdvised() {
        // A fresh player at full health and food gets nothing drawn.
        assertTrue(frame().drawn.isEmpty());

        player.health = 5.0f;
        player.hungerManager.foodLevel = 16;
        hold(class_1802.field_8436, class_1802.field_8176, class_1802.field_8463, class_1802.field_8367);
        // Hiding the HUD is expected to suppress every layer, even for this hurt player holding
        // all four items.
        client.field_1690.field_1842 = true;
        assertTrue(frame().drawn.isEmpty());
    }

    @Test
    void settingsComeFromTheFileAndDefaultWithoutIt(@TempDir Path emptyDir) {
        assertEquals(10, ModConfig.getInstance().goldenAppleCooldown);
        assertEquals(30, ModConfig.getInstance().enchantedAppleCooldown);

        FabricLoader.getInstance().configDir = emptyDir;
        try {
            // With no perfectheal.json, load() swaps in a fresh default instance, and the file's
            // 10 is lost.
            ModConfig.load();
            assertEquals(30, ModConfig.getInstance().goldenAppleCooldown);
        } finally {
            FabricLoader.getInstance().configDir = configDir;
            // Reloading restores the 10-second golden apple cooldown; otherwise any test run after
            // this one would see 600 ticks instead of 200.
            ModConfig.load();
        }
    }
}

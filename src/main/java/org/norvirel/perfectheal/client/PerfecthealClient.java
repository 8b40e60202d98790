package org.norvirel.perfectheal.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_310;

import org.norvirel.perfectheal.config.ModConfig;

/**
 * The client entrypoint: loads the settings, registers the HUD layers and, at the end of each
 * tick, runs the advisor and keeps when the player last ate each kind of golden apple.
 */
@Environment(EnvType.CLIENT)
public class PerfecthealClient implements ClientModInitializer {
    /** World times of the last apple eaten to the end; -1 before any. */
    private static long lastGoldenAppleConsumption = -1;
    private static long lastEnchantedAppleConsumption = -1;
    /** The item in use and its ticks of use left, as seen at the end of the last tick. */
    private static class_1792 itemInUse;
    private static int useTicksLeft;

    private final FoodAdvisor foodAdvisor = new FoodAdvisor();

    @Override
    public void onInitializeClient() {
        ModConfig.load();
        HudRenderCallback.EVENT.register(new FoodAdvisorHud());
        HudRenderCallback.EVENT.register(new EnchantedAppleTestHud());
        HudRenderCallback.EVENT.register(new SaturationHudRenderer());
        // The advisor runs before the tracker, so it sees the apple times as of the end of the
        // previous tick.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            foodAdvisor.tick(client);
            trackAppleConsumption(client);
        });
    }

    private static void trackAppleConsumption(class_310 client) {
        // Without a player or world the last seen use is kept, so a use that ends across such a
        // tick is still judged later.
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }
        // While the item is in use only its state is kept; the use is judged on the first tick
        // after it stops.
        if (client.field_1724.method_6115()) {
            itemInUse = client.field_1724.method_6030().method_7909();
            useTicksLeft = client.field_1724.method_6014();
            return;
        }
        // A use that stopped on its last tick (seen as 1 or 0 left) was eaten to the end; one
        // let go earlier was not.
        if (useTicksLeft <= 1) {
            if (itemInUse == class_1802.field_8463) {
                lastGoldenAppleConsumption = client.field_1687.method_8510();
            } else if (itemInUse == class_1802.field_8367) {
                lastEnchantedAppleConsumption = client.field_1687.method_8510();
            }
        }
        // Cleared so a finished use is counted once; the stale tick count left behind then matches
        // no apple.
        itemInUse = null;
    }

    public static long getLastGoldenAppleConsumption() {
        return lastGoldenAppleConsumption;
    }

    public static long getLastEnchantedAppleConsumption() {
        return lastEnchantedAppleConsumption;
    }
}

// Stand-in for the host (the game with Fabric Loader): it starts the mod as the host does, sets
// up a window, a world and a hurt player, and prints what the mod draws on two frames.
package example;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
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

import org.norvirel.perfectheal.client.FoodAdvisorHud;

public class HostExample {
    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        start();
        class_310 client = class_310.method_1551();
        client.window.scaledWidth = 427;
        client.window.scaledHeight = 240;
        client.field_1687 = new class_638();
        class_746 player = new class_746();
        player.health = 5.0f;
        player.hungerManager.foodLevel = 16;
        player.hungerManager.saturationLevel = 4.0f;
        player.inventory.stacks[0] = new class_1799(class_1802.field_8436);
        player.inventory.stacks[0].method_57379(class_9334.field_49651, new class_1844(class_1847.field_8963));
        player.inventory.stacks[1] = new class_1799(class_1802.field_8176);
        player.inventory.stacks[2] = new class_1799(class_1802.field_8463);
        player.inventory.stacks[3] = new class_1799(class_1802.field_8367);
        client.field_1724 = player;

        frame(client, "Frame 1: health 5, hunger 16, saturation 4");

        // The player eats one of the golden apples, holding the use for all of its 32 ticks.
        player.usingItem = true;
        player.activeItem = player.inventory.stacks[2];
        for (player.itemUseTimeLeft = 32; player.itemUseTimeLeft >= 0; player.itemUseTimeLeft--) {
            tick(client);
        }
        player.usingItem = false;
        frame(client, "Frame 2: a golden apple was just eaten");
    }

    /** Reads fabric.mod.json, creates its client entrypoint by name and starts it. */
    public static void start() throws IOException, ReflectiveOperationException {
        try (Reader reader = new InputStreamReader(HostExample.class.getResourceAsStream("/fabric.mod.json"))) {
            JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
            // Only the first client entrypoint is created, and only when it is a plain class name;
            // Fabric Loader creates every listed entrypoint and also accepts object entries with
            // an adapter.
            String entrypoint = mod.getAsJsonObject("entrypoints").getAsJsonArray("client").get(0).getAsString();
            ((ClientModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitializeClient();
        }
    }

    private static void tick(class_310 client) {
        client.field_1687.time++;
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    private static void frame(class_310 client, String title) {
        tick(client);
        class_332 drawContext = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(drawContext, new class_9779() {});
        System.out.println(title);
        System.out.println("advice: " + FoodAdvisorHud.getRecommendation());
        drawContext.drawn.forEach(System.out::println);
    }
}

/*
 * Registered as a HUD callback, it returns early when the first client option flag is set or no
 * player exists, and otherwise reads saturation and the scaled window size.
 */
package org.norvirel.perfectheal.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public class SaturationHudRenderer implements HudRenderCallback {
    @Override
    public void onHudRender(class_332 drawContext, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();

        // Returning here keeps the player calls below from running on a null player.
        if (client.field_1690.field_1842 || client.field_1724 == null) {
            return;
        }

        // Ничего не рендерится
        float saturation = client.field_1724.method_7344().method_7589();
        // These are the same scaled width and height the other HUD classes centre their squares
        // against.
        int windowWidth = client.method_22683().method_4486();
        int windowHeight = client.method_22683().method_4502();
    }
}

// Stand-in for blaze3d's RenderSystem: there is no GPU here; the draw context draws each texture by
// its id, so binding a shader texture does nothing.
package com.mojang.blaze3d.systems;

import net.minecraft.class_2960;

public final class RenderSystem {
    public static void setShaderTexture(int unit, class_2960 texture) {
    }
}

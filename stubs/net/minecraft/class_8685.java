// Stand-in for the game's SkinTextures: comp_1626 is the skin's texture id.
package net.minecraft;

public record class_8685(class_2960 comp_1626) {}

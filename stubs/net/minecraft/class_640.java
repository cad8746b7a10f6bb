// Stand-in for the game's PlayerListEntry: one player in the tab list, with their skin.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public record class_640(GameProfile method_2966, class_8685 method_52810) {}

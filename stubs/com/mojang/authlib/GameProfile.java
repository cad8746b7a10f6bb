// Stand-in for authlib's GameProfile: a player's name (no sign-in service stands behind it).
package com.mojang.authlib;

public final class GameProfile {
    private final String name;

    public GameProfile(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

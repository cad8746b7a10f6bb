// Stand-in for the game's ClientPlayNetworkHandler: the local player's profile and the tab list.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

public final class class_634 {
    private final GameProfile profile;
    private final List<class_640> playerList = new ArrayList<>();

    public class_634(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile profile() {
        return profile;
    }

    public List<class_640> method_2880() {
        return playerList;
    }
}

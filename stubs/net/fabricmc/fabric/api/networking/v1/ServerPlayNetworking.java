// Stand-in for Fabric API's ServerPlayNetworking: encodes the payload with its registered codec;
// when the player is the one the local client plays, the bytes are decoded on the client side and
// handed to the receiver registered for that id.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_634;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
    public static <T extends class_8710> void send(class_3222 player, T payload) {
        class_9139<class_9129, T> codec = PayloadTypeRegistry.playS2C().codec(payload.method_56479());
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        class_634 connection = class_310.method_1551().method_1562();
        if (connection != null && connection.profile().getName().equals(player.method_5820())) {
            ClientPlayNetworking.deliver(payload.method_56479(), codec.decode(buf));
        }
    }
}

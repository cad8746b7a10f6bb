/*
 * Sends a leaderboard snapshot and its display settings as one network packet and rebuilds it on
 * the receiving side. encode writes the player list behind a count, then an optional extra entry
 * behind a presence flag, then the remaining settings in record order. decode reads everything
 * back in exactly the same order, so the two methods must always change together.
 */
package Cyvotix;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_8824;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record SyncPacket(List<Config.PlayerScore> players, Config.PlayerScore extra, boolean visible, boolean teamMode,
                         boolean bgExtra, String bgType, String bgVal, String design, String sidePos, float lS, float bS,
                         int rColor, int gColor, String logo, String rImg, String gImg, float rImgS, float gImgS, String objName) implements class_8710 {

    /**
     * method_56479 returns this key, built from "leaderboard" and "sync".
     */
    public static final class_8710.class_9154<SyncPacket> TYPE = new class_8710.class_9154<>(class_2960.method_60655("leaderboard", "sync"));

    /**
     * Pairs encode and decode so a SyncPacket round-trips through the buffer.
     */
    public static final class_9139<class_9129, SyncPacket> STREAM_CODEC = class_9139.method_56437(SyncPacket::encode, SyncPacket::decode);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void encode(class_9129 buf, SyncPacket packet) {
        // The count tells decode how many entries follow; two players give the int 2, then two
        // five-field entries.
        buf.method_53002(packet.players.size());
        for (Config.PlayerScore p : packet.players) {
            buf.method_10814(p.name());
            // displayName is written through the field_48540 codec, not as a plain string, so
            // decode must read it with the same codec.
            class_8824.field_48540.encode(buf, p.displayName());
            buf.method_53002(p.score());
            buf.method_53002(p.rank());
            buf.method_53002(p.color());
        }

        // This flag stands in for null: false writes no extra fields, and decode then yields null.
        buf.method_52964(packet.extra != null);
        if (packet.extra != null) {
            buf.method_10814(packet.extra.name());
            class_8824.field_48540.encode(buf, packet.extra.displayName());
            buf.method_53002(packet.extra.score());
            buf.method_53002(packet.extra.rank());
            buf.method_53002(packet.extra.color());
        }

        buf.method_52964(packet.visible);
        buf.method_52964(packet.teamMode);
        buf.method_52964(packet.bgExtra);
        buf.method_10814(packet.bgType);
        buf.method_10814(packet.bgVal);
        buf.method_10814(packet.design);
        buf.method_10814(packet.sidePos);
        buf.method_52941(packet.lS);
        buf.method_52941(packet.bS);
        buf.method_53002(packet.rColor);
        buf.method_53002(packet.gColor);
        buf.method_10814(packet.logo);
        buf.method_10814(packet.rImg);
        buf.method_10814(packet.gImg);
        buf.method_52941(packet.rImgS);
        buf.method_52941(packet.gImgS);
        buf.method_10814(packet.objName);
    }

    public static SyncPacket decode(class_9129 buf) {
        int size = buf.readInt();
        List<Config.PlayerScore> p = new ArrayList<>();
        // Java evaluates constructor arguments left to right, so the reads follow the name,
        // displayName, score, rank, color order that encode used.
        for (int i = 0; i < size; i++) p.add(new Config.PlayerScore(buf.method_19772(), class_8824.field_48540.decode(buf), buf.readInt(), buf.readInt(), buf.readInt()));

        Config.PlayerScore ex = buf.readBoolean() ? new Config.PlayerScore(buf.method_19772(), class_8824.field_48540.decode(buf), buf.readInt(), buf.readInt(), buf.readInt()) : null;

        // Arguments map by position onto the record components, so reordering a component without
        // updating both methods would misread the stream.
        return new SyncPacket(p, ex, buf.readBoolean(), buf.readBoolean(), buf.readBoolean(), buf.method_19772(), buf.method_19772(), buf.method_19772(), buf.method_19772(), buf.readFloat(), buf.readFloat(), buf.readInt(), buf.readInt(), buf.method_19772(), buf.method_19772(), buf.method_19772(), buf.readFloat(), buf.readFloat(), buf.method_19772());
    }
}

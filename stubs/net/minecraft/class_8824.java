// Stand-in for the game's TextCodecs: the text's packet codec writes its string and its colour
// (-1 for none).
package net.minecraft;

public final class class_8824 {
    public static final class_9139<class_9129, class_2561> field_48540 = class_9139.method_56437(
            (buf, text) -> {
                buf.method_10814(text.getString());
                buf.method_53002(text.color() == null ? -1 : text.color());
            },
            buf -> {
                String string = buf.method_19772();
                int color = buf.readInt();
                return new class_2561(string, color == -1 ? null : color);
            });
}

/*
 * Keeps the leaderboard state pushed by the server in static fields and draws the board on the
 * client every frame. handleSync copies each packet into these fields and into Config, and
 * renderLeaderboard reads them on each HUD pass. renderLeaderboard slides the whole board in or
 * out, draws the optional outer and global backgrounds and the logo, then calls renderRow once per
 * entry. Each row's vertical position, entry scale and shown score are eased toward their targets
 * across frames, using maps keyed by player name. All of this state is shared and static, and it
 * is reset from outside when the connection drops.
 */
package Cyvotix;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_640;

@Environment(EnvType.CLIENT)
public class LeaderboardRenderer {
    /**
     * Rows of the main list in rank order; each sync replaces the whole list rather than merging
     * into it.
     */
    public static List<Config.PlayerScore> clientTopPlayers = new ArrayList<>();
    /**
     * Optional row drawn under the main list after a separator, labelled with its own rank()
     * instead of a list position; null means no such row.
     */
    public static Config.PlayerScore localPlayerExtra = null;
    /**
     * Name of the objective last received; a change clears the score animation, and a name
     * containing "play_time" switches scores to clock format.
     */
    public static String clientLastObjective = "";
    /**
     * When true, rows skip the skin head, move the name to a fixed offset and prefer displayName()
     * over the plain name.
     */
    public static boolean isTeamModeClient = false;
    /**
     * Per-name score as currently drawn; it eases toward the real score a little each frame.
     */
    public static final Map<String, Float> animatedScores = new HashMap<>();
    public static final Map<String, Float> currentPositionsY = new HashMap<>();
    public static final Map<String, Float> entryAnimation = new HashMap<>();
    /**
     * In this file it only marks names already seen, so the entry animation of a name starts from
     * zero just once.
     */
    public static final Map<String, Float> currentPositions = new HashMap<>();
    /**
     * Horizontal slide offset in pixels, 0 meaning fully on screen and 300 fully off; it moves by
     * Config.animSpeed per frame.
     */
    public static float tableAnimX = 300;

    /**
     * Runs on the client thread. CyvotixClient hands it over with execute, because this static
     * state is not synchronized.
     */
    public static void handleSync(SyncPacket p) {
        // Clearing on an objective change makes new scores appear at their value at once instead
        // of counting from the previous objective's numbers.
        if (!p.objName().equals(clientLastObjective)) {
            animatedScores.clear();
            clientLastObjective = p.objName();
        }
        // The packet's list is stored as given, so the renderer reads exactly what arrived.
        clientTopPlayers = p.players();
        localPlayerExtra = p.extra();
        // The display settings below go into Config's static fields, which renderLeaderboard and
        // renderRow read on every frame.
        Config.isVisible = p.visible();
        isTeamModeClient = p.teamMode();
        Config.isBgExtraActive = p.bgExtra();
        Config.bgExtraType = p.bgType();
        Config.bgExtraValue = p.bgVal();
        Config.activeDesign = p.design();
        Config.side = p.sidePos();
        Config.logoScale = p.lS();
        Config.bgScale = p.bS();
        Config.rowBgColor = p.rColor();
        Config.globalBgColor = p.gColor();
        Config.rowImgScale = p.rImgS();
        Config.globalImgScale = p.gImgS();
        Config.currentLogo = class_2960.method_60654(p.logo());
        // The text "none" turns into null, and renderRow then falls back to filling the row with
        // rowBgColor.
        Config.rowBgImg = p.rImg().equals("none") ? null : class_2960.method_60654(p.rImg());
        Config.globalBgImg = p.gImg().equals("none") ? null : class_2960.method_60654(p.gImg());
    }

    public static void renderLeaderboard(class_332 graphics) {
        // The offset steps once per rendered frame, so the slide speed follows the frame rate.
        // With animSpeed 10, hiding takes 30 frames from 0 to 300. It may pass 0 or 300 by part of
        // a step.
        if (Config.isVisible && tableAnimX > 0) tableAnimX -= Config.animSpeed;
        else if (!Config.isVisible && tableAnimX < 300) tableAnimX += Config.animSpeed;
        // Once hidden and within 5 pixels of fully off screen, nothing more is drawn, so no part
        // of the hidden board stays visible at the edge.
        if (!Config.isVisible && Math.abs(tableAnimX) >= 295) return;
        class_310 mc = class_310.method_1551();
        int w = (int)(140 * Config.bgScale);
        // On the "derecha" side, a width read from the client window minus the table width and a
        // 15-pixel margin gives the resting position, and the offset pushes it right; any other
        // side rests at 15 and the offset pushes it left.
        int xBase = Config.side.equals("derecha") ? mc.method_22683().method_4486() - w - 15 + (int)tableAnimX : 15 - (int)tableAnimX;
        int lw = (int)(80 * Config.logoScale), lh = (int)(50 * Config.logoScale);
        int startY = 20 + lh + 5;
        int rowHeight = (int)(22 * Config.bgScale);
        // Total height of the board; with both scales at 1, 10 rows and an extra row it is 50 + 10
        // + 220 + 32 = 312.
        int totalH = lh + 10 + (clientTopPlayers.size() * rowHeight) + (localPlayerExtra != null ? rowHeight + 10 : 0);
        long time = System.currentTimeMillis();

        if (Config.isBgExtraActive) {
            if (Config.bgExtraType.equals("imagen")) {
                // The background image is looked up in the "leaderboard" namespace under
                // textures/gui/ by the configured name and stretched to the board size.
                class_2960 extraRes = class_2960.method_60655("leaderboard", "textures/gui/" + Config.bgExtraValue + ".png");
                RenderSystem.setShaderTexture(0, extraRes);
                graphics.method_25290(extraRes, xBase - 5, 15, 0, 0, w + 10, totalH, w+10, totalH);
            } else if (Config.bgExtraType.equals("diseno")) {
                int x1 = xBase - 5, y1 = 15, x2 = xBase + w + 5, y2 = 15 + totalH;
                if (Config.bgExtraValue.equals("rainbow")) {
                    // The hue runs through a 15-second cycle using the time fraction; OR with
                    // 0xFF000000 forces full alpha before a 1-pixel frame and a darker inner fill
                    // go over it.
                    int rainbow = class_3532.method_15369((time % 15000) / 15000f, 0.8f, 0.8f) | 0xFF000000;
                    graphics.method_25294(x1 - 1, y1 - 1, x2 + 1, y2 + 1, rainbow);
                    graphics.method_25294(x1, y1, x2, y2, 0xEE000000);
                } else if (Config.bgExtraValue.equals("rgb")) {
                    // Same idea on a 2-second cycle with a 2-pixel frame.
                    int rgbC = class_3532.method_15369((time % 2000) / 2000f, 1.0f, 1.0f) | 0xFF000000;
                    graphics.method_25294(x1 - 2, y1 - 2, x2 + 2, y2 + 2, rgbC);
                    graphics.method_25294(x1, y1, x2, y2, 0xDD000000);
                } else if (Config.bgExtraValue.equals("lines")) {
                    graphics.method_25294(x1, y1, x2, y2, 0xCC000000);
                    for (int i = y1; i < y2; i += 10) graphics.method_25294(x1, i, x2, i + 1, 0x22FFFFFF);
                } else if (Config.bgExtraValue.equals("grid")) {
                    graphics.method_25294(x1, y1, x2, y2, 0xCC101010);
                    for (int i = y1; i < y2; i += 20) graphics.method_25294(x1, i, x2, i + 1, 0x33FFFFFF);
                    for (int i = x1; i < x2; i += 20) graphics.method_25294(i, y1, i + 1, y2, 0x33FFFFFF);
                } else if (Config.bgExtraValue.equals("stars")) {
                    graphics.method_25294(x1, y1, x2, y2, 0xDD000000);
                    // Each of the 20 dots starts from a different offset (i * 37, i * 19) and
                    // moves as time advances, wrapping with the modulo; y moves 1.5 times as fast
                    // as x.
                    long t = time / 50;
                    for (int i = 0; i < 20; i++) {
                        int sx = x1 + (int)((i * 37 + t) % (w + 10));
                        int sy = y1 + (int)((i * 19 + (long)(t * 1.5)) % totalH);
                        graphics.method_25294(sx, sy, sx + 2, sy + 2, 0x88FFFFFF);
                    }
                } else if (Config.bgExtraValue.equals("scanline")) {
                    graphics.method_25294(x1, y1, x2, y2, 0xDD000510);
                    for (int i = y1; i < y2; i += 4) graphics.method_25294(x1, i, x2, i + 1, 0x3300FF00);
                    // A 5-pixel band sweeps down at time / 10, 100 pixels per second, and wraps
                    // back to the top through the modulo.
                    int scanY = y1 + (int)((time / 10) % totalH);
                    graphics.method_25294(x1, scanY, x2, scanY + 5, 0x5500FF00);
                } else if (Config.bgExtraValue.equals("radar")) {
                    graphics.method_25294(x1, y1, x2, y2, 0xDD001100);
                    int cx = x1 + w / 2, cy = y1 + totalH / 2;
                    graphics.method_25294(cx - 1, y1, cx + 1, y2, 0x3300FF00);
                    graphics.method_25294(x1, cy - 1, x2, cy + 1, 0x3300FF00);
                    // The sweep line moves at 200 pixels per second, on top of a cross through the
                    // board's centre.
                    int radarY = y1 + (int)((time / 5) % totalH);
                    graphics.method_25294(x1, radarY, x2, radarY + 2, 0x8800FF00);
                } else if (Config.bgExtraValue.equals("fireflies")) {
                    graphics.method_25294(x1, y1, x2, y2, 0xDD050505);
                    for (int i = 0; i < 15; i++) {
                        // The (value + 1) / 2 step maps a -1..1 wave into 0..1; the +i shifts the
                        // phase so the 15 dots pulse out of step.
                        float pulse = (class_3532.method_15374((time / 500f) + i) + 1) / 2f;
                        // A pulse of 0.5 gives alpha 75, shifted into the top byte and combined
                        // with the yellow colour.
                        int alpha = (int)(pulse * 150) << 24;
                        int sx = x1 + ((i * 43) % (w + 10));
                        int sy = y1 + (int)((i * 27 + time / 40) % totalH);
                        graphics.method_25294(sx, sy, sx + 2, sy + 2, alpha | 0xFFFF00);
                    }
                } else if (Config.bgExtraValue.equals("matrix_bg")) {
                    graphics.method_25294(x1, y1, x2, y2, 0xDD000000);
                    for (int i = 0; i < w; i += 15) {
                        // One drop per 15-pixel column, each column offset by i * 17 so the drops
                        // are staggered, falling at 50 pixels per second.
                        int dropY = y1 + (int)((time / 20 + i * 17) % totalH);
                        graphics.method_25294(x1 + i, dropY, x1 + i + 2, dropY + 15, 0x6600FF00);
                    }
                } else {
                    // Any unknown design name still gets a plain translucent fill.
                    graphics.method_25294(x1, y1, x2, y2, 0xAA000000);
                }
            }
        }

        // FONDO GLOBAL
        if (Config.globalBgImg != null) {
            // The global image is scaled from a box 20 pixels larger than the board; with
            // globalImgScale 1 and w 140 it is 160 wide.
            int bgW = (int)((w + 20) * Config.globalImgScale), bgH = (int)((totalH + 20) * Config.globalImgScale);
            RenderSystem.setShaderTexture(0, Config.globalBgImg);
            graphics.method_25290(Config.globalBgImg, xBase - 10, 10, 0, 0, bgW, bgH, bgW, bgH);
        } else if (((Config.globalBgColor >> 24) & 0xFF) > 0) {
            graphics.method_25294(xBase - 10, 10, xBase + w + 10, 10 + totalH, Config.globalBgColor);
        }

        // LOGO
        RenderSystem.setShaderTexture(0, Config.currentLogo);
        // The logo is centred horizontally on the board at y 20; startY leaves 5 pixels beneath
        // it.
        graphics.method_25290(Config.currentLogo, xBase + (w/2) - (lw/2), 20, 0, 0, lw, lh, lw, lh);

        // JUGADORES
        for (int i = 0; i < clientTopPlayers.size(); i++) {
            // Row height is 18 * bgScale inside a 22 * bgScale step, leaving a gap between rows.
            renderRow(graphics, mc, clientTopPlayers.get(i), xBase, startY, rowHeight, w, (int)(18*Config.bgScale), i, time, false);
        }
        if (localPlayerExtra != null) {
            // The extra row sits 5 pixels below the last list row, and a 1-pixel separator is
            // drawn just above it.
            int extraY = startY + (clientTopPlayers.size() * rowHeight) + 5;
            graphics.method_25294(xBase + 5, extraY - 2, xBase + w - 5, extraY - 1, 0x66FFFFFF);
            renderRow(graphics, mc, localPlayerExtra, xBase, startY, rowHeight, w, (int)(18*Config.bgScale), clientTopPlayers.size(), time, true);
        }
    }

    private static void renderRow(class_332 graphics, class_310 mc, Config.PlayerScore ps, int x, int startY, int rowHeight, int w, int h, int index, long time, boolean isExtra) {
        // The extra row's target follows the same formula as above; for list rows, index 3 with
        // startY 75 and rowHeight 22 targets 141.
        float targetY = isExtra ? (startY + (clientTopPlayers.size() * rowHeight) + 5) : (startY + (index * rowHeight));
        // A name seen for the first time starts at its target, so only later rank changes slide.
        float currentY = currentPositionsY.getOrDefault(ps.name(), targetY);
        // The drawn position moves 15% of the remaining distance each frame: from 100 toward 122
        // it becomes 103.3.
        currentY = class_3532.method_16439(0.15f, currentY, targetY);
        currentPositionsY.put(ps.name(), currentY);

        if (!currentPositions.containsKey(ps.name())) {
            currentPositions.put(ps.name(), (float)index);
            entryAnimation.put(ps.name(), 0f);
        }
        // The entry scale grows from 0 toward 1 by 10% of the rest per frame: 0, 0.1, 0.19 and so
        // on.
        float appearance = class_3532.method_16439(0.1f, entryAnimation.getOrDefault(ps.name(), 0f), 1.0f);
        entryAnimation.put(ps.name(), appearance);

        // Translating to the row centre, scaling and translating back makes the row grow from its
        // middle; this transform is opened here and closed at the end of the method.
        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(x + w / 2f, currentY + h / 2f, 0);
        graphics.method_51448().method_22905(appearance, appearance, 1.0f);
        graphics.method_51448().method_46416(-(x + w / 2f), -(currentY + h / 2f), 0);

        int accent = 0xFFFFFFFF;

        // FONDO DE FILA
        if (Config.rowBgImg != null) {
            int rW = (int)(w * Config.rowImgScale), rH = (int)(h * Config.rowImgScale);
            RenderSystem.setShaderTexture(0, Config.rowBgImg);
            graphics.method_25290(Config.rowBgImg, x, (int)currentY, 0, 0, rW, rH, rW, rH);
        } else {
            graphics.method_25294(x, (int)currentY, x + w, (int)currentY + h, Config.rowBgColor);
        }

        // EFECTOS VISUALES DE DISEÑO
        if (Config.activeDesign.equals("rgb_border")) {
            // The index * 200 ms offset shifts each row's hue, so the borders run through the
            // 3-second cycle out of step.
            int rainbow = class_3532.method_15369(((time + index * 200) % 3000) / 3000f, 0.9f, 1.0f) | 0xFF000000;
            accent = rainbow;
            graphics.method_25294(x, (int)currentY, x + w, (int)currentY + 1, rainbow);
            graphics.method_25294(x, (int)currentY + h - 1, x + w, (int)currentY + h, rainbow);
            graphics.method_25294(x, (int)currentY, x + 1, (int)currentY + h, rainbow);
            graphics.method_25294(x + w - 1, (int)currentY, x + w, (int)currentY + h, rainbow);
        }
        else if (Config.activeDesign.equals("multi")) {
            int[] distinctColors = {0xFFD4AF37, 0xFFC0C0C0, 0xFFCD7F32, 0xFF4169E1, 0xFFDC143C, 0xFF2E8B57, 0xFF9932CC, 0xFFFF8C00, 0xFF00CED1, 0xFFFF1493};
            // Ten fixed colours repeat by index, so row 11 takes the same colour as row 1.
            int rowColor = distinctColors[index % distinctColors.length];
            accent = rowColor;
            graphics.method_25294(x, (int)currentY, x + 3, (int)currentY + h, rowColor);
            graphics.method_25294(x + w - 3, (int)currentY, x + w, (int)currentY + h, rowColor);
        }
        else if (Config.activeDesign.equals("rgb")) {
            int rgb = class_3532.method_15369((time % 2000) / 2000f, 0.7f, 1.0f) | 0xFF000000;
            accent = rgb;
            graphics.method_25294(x + 2, (int)currentY + h - 2, x + w - 2, (int)currentY + h, rgb);
        }
        else if (Config.activeDesign.equals("neon")) {
            accent = getRankColor(index);
            graphics.method_25294(x, (int)currentY + 2, x + 2, (int)currentY + h - 2, accent);
            graphics.method_25294(x, (int)currentY + h - 1, x + w, (int)currentY + h, accent);
        }
        else if (Config.activeDesign.equals("paises")) {
            accent = getRankColor(index);
            graphics.method_25294(x, (int)currentY, x + 6, (int)currentY + h, accent);
            graphics.method_25294(x + 8, (int)currentY, x + 10, (int)currentY + h, 0xFFFFFFFF); // Simulación Bandera
        }
        else if (Config.activeDesign.equals("carbon")) {
            accent = 0xFF555555;
            if (index % 2 == 0) {
                graphics.method_25294(x, (int)currentY, x + w, (int)currentY + h/2, 0x11FFFFFF);
            }
            graphics.method_25294(x + w - 4, (int)currentY, x + w, (int)currentY + h, 0xFF333333);
        }
        else if (Config.activeDesign.equals("royal")) {
            accent = 0xFFFFD700;
            graphics.method_25294(x, (int)currentY, x + w, (int)currentY + 1, 0xFFFFD700);
            graphics.method_25294(x, (int)currentY + h - 1, x + w, (int)currentY + h, 0xFFFFD700);
            graphics.method_25294(x + w/2 - 10, (int)currentY, x + w/2 + 10, (int)currentY + h, 0x11000000);
        }
        else if (Config.activeDesign.equals("shimmer")) {
            // The pulse stays between 0.1 and 0.4 of full alpha before it is shifted into the top
            // byte of white.
            float alpha = (class_3532.method_15374((time / 500f) + index) + 1) / 2f * 0.3f + 0.1f;
            int whiteAlpha = ((int)(alpha * 255) << 24) | 0xFFFFFF;
            accent = 0xFFFFFFFF;
            graphics.method_25294(x, (int)currentY, x + w, (int)currentY + h, whiteAlpha);
        }
        else if (Config.activeDesign.equals("glass")) {
            graphics.method_25294(x, (int)currentY, x + w, (int)currentY + h, 0x33FFFFFF);
            graphics.method_25294(x, (int)currentY, x + w, (int)currentY + 1, 0x66FFFFFF);
        }
        else if (Config.activeDesign.equals("cyberpunk")) {
            accent = 0xFF00FFCC;
            int alt = 0xFFFCEE09;
            graphics.method_25294(x, (int)currentY, x + 4, (int)currentY + h, accent);
            graphics.method_25294(x + w - 10, (int)currentY, x + w, (int)currentY + 2, alt);
            graphics.method_25294(x + w - 2, (int)currentY + h - 5, x + w, (int)currentY + h, alt);
        }
        else if (Config.activeDesign.equals("lava")) {
            float pulse = (class_3532.method_15374((time / 300f) + index) + 1) / 2f;
            int lavaColor = class_3532.method_15369(0.05f, 0.9f, 0.5f + pulse * 0.5f) | 0xFF000000;
            accent = lavaColor;
            graphics.method_25294(x, (int)currentY + h - 2, x + w, (int)currentY + h, lavaColor);
        }
        else if (Config.activeDesign.equals("gold")) {
            accent = 0xFFFFD700;
            graphics.method_25294(x, (int)currentY, x + 2, (int)currentY + h, 0xFFB8860B); // Barra ancha
            graphics.method_25294(x + 2, (int)currentY, x + 3, (int)currentY + h, 0xFFFFD700); // Detalle brillante
        }
        else if (Config.activeDesign.equals("hologram")) {
            accent = 0xFF00FFFF;
            // The tint is drawn only when time % 100 is above 50, so it flickers on and off within
            // each 100 ms.
            if ((time % 100) > 50) graphics.method_25294(x, (int)currentY, x + w, (int)currentY + h, 0x1100FFFF);
            for(int i=0; i<h; i+=4) graphics.method_25294(x, (int)currentY+i, x+w, (int)currentY+i+1, 0x2200FFFF);
        }
        else if (Config.activeDesign.equals("ice")) {
            accent = 0xFFAADDFF;
            graphics.method_25294(x, (int)currentY, x + w, (int)currentY + h, 0x44AADDFF);
            graphics.method_25294(x, (int)currentY, x + 2, (int)currentY + h, 0xFFFFFFFF);
        }
        else if (Config.activeDesign.equals("minimalist")) {
            accent = 0xFFFFFFFF;
            graphics.method_25294(x, (int)currentY + h - 1, x + w, (int)currentY + h, 0x44FFFFFF);
        }
        else if (Config.activeDesign.equals("magma")) {
            graphics.method_25296(x, (int)currentY, x + w, (int)currentY + h, 0xFF8B0000, 0xFFFF4500);
            graphics.method_25294(x, (int)currentY + h - 1, x + w, (int)currentY + h, 0xFFFF0000);
        }
        else if (Config.activeDesign.equals("void")) {
            graphics.method_25296(x, (int)currentY, x + w, (int)currentY + h, 0xFF0A0014, 0xFF4B0082);
            graphics.method_25294(x, (int)currentY, x + 2, (int)currentY + h, 0xFF8A2BE2);
        }
        else if (Config.activeDesign.equals("sunset")) {
            graphics.method_25296(x, (int)currentY, x + w/2, (int)currentY + h, 0xFFFF4500, 0xFFC71585);
            graphics.method_25296(x + w/2, (int)currentY, x + w, (int)currentY + h, 0xFFC71585, 0xFF4B0082);
        }
        else if (Config.activeDesign.equals("matrix")) {
            graphics.method_25294(x, (int)currentY, x + w, (int)currentY + h, 0xFF001100);
            if ((time % 400) > 200) graphics.method_51433(mc.field_1772, "101", x + w - 25, (int)currentY + h/4, 0x4400FF00, false);
        }

        // The shown score moves 5% of the gap per frame: from 100 toward 200 it shows 105 next.
        // The first time a name is seen, it starts at its real score.
        float currVal = class_3532.method_16439(0.05f, animatedScores.getOrDefault(ps.name(), (float)ps.score()), ps.score());
        animatedScores.put(ps.name(), currVal);

        if (!isTeamModeClient) {
            class_2960 skin = getSkin(ps.name());
            int headS = (int)(12 * Config.bgScale);
            // The second pass draws the 8x8 region at 40,8 over the face at 8,8: the hat layer of
            // the standard 64x64 skin layout.
            graphics.method_25293(skin, x + (int)(22 * Config.bgScale), (int)currentY + h/2 - headS/2, headS, headS, 8, 8, 8, 8, 64, 64);
            graphics.method_25293(skin, x + (int)(22 * Config.bgScale), (int)currentY + h/2 - headS/2, headS, headS, 40, 8, 8, 8, 64, 64);
        }

        String displayVal = clientLastObjective.contains("play_time") ? formatTime(Math.round(currVal)) : String.valueOf(Math.round(currVal));
        // The extra row shows its own rank() because its index is only the list size.
        graphics.method_51433(mc.field_1772, (isExtra ? ps.rank() : (index + 1)) + "º", x + 5, (int)currentY + h/4, 0xFFFFFFFF, true);
        int nameXOffset = x + (isTeamModeClient ? 25 : (int)(38 * Config.bgScale));

        if (isTeamModeClient && ps.displayName() != null) {
            graphics.method_51439(mc.field_1772, ps.displayName(), nameXOffset, (int)currentY + h/4, 0xFFFFFF, true);
        } else {
            // A colour of -1 means none is set, and the name is drawn in white.
            int nameColor = ps.color() != -1 ? ps.color() : 0xFFFFFFFF;
            graphics.method_51433(mc.field_1772, ps.name(), nameXOffset, (int)currentY + h/4, nameColor, true);
        }
        // The score is right-aligned by subtracting its measured text width and a 5-pixel margin
        // from the right edge.
        graphics.method_51433(mc.field_1772, displayVal, x + w - mc.field_1772.method_1727(displayVal) - 5, (int)currentY + h/4, 0xFFFFFFFF, true);
        // This closes the transform opened before the row was drawn; a return before this point
        // would leave the scaling on later drawing.
        graphics.method_51448().method_22909();
    }

    private static String formatTime(int ticks) {
        // Ticks are turned into seconds at 20 per second; 90000 ticks give 4500 seconds, shown as
        // 01:15:00.
        int s = ticks / 20;
        return String.format("%02d:%02d:%02d", s / 3600, (s % 3600) / 60, s % 60);
    }

    private static int getRankColor(int i) {
        int[] c = {0xFF55FF55, 0xFFFFFF55, 0xFFFF55FF, 0xFF55FFFF, 0xFFFF5555};
        // Five colours repeat by index, so index 5 takes the same colour as index 0.
        return c[i % c.length];
    }

    private static class_2960 getSkin(String name) {
        // Player entries can be read only while a network handler is present; every row scans them
        // every frame.
        if (class_310.method_1551().method_1562() != null) {
            for (class_640 info : class_310.method_1551().method_1562().method_2880()) {
                if (info.method_2966().getName().equals(name)) return info.method_52810().comp_1626();
            }
        }
        // When no entry matches the name, the default Steve texture is used.
        return class_2960.method_60655("minecraft", "textures/entity/steve.png");
    }
}

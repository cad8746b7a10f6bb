package Cyvotix;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;

/**
 * Client entry point: wires the network receiver, the HUD draw and the connection lifecycle to the
 * renderer.
 */
@Environment(EnvType.CLIENT)
public class CyvotixClient implements ClientModInitializer {
    @Override public void onInitializeClient() {
        // Receptor de datos desde el servidor
        ClientPlayNetworking.registerGlobalReceiver(SyncPacket.TYPE, (payload, context) ->
                context.client().execute(() -> LeaderboardRenderer.handleSync(payload)));

        // Registro del renderizador en el HUD de Minecraft
        HudRenderCallback.EVENT.register((guiGraphics, tickDelta) -> {
            // Called every HUD frame, so the renderer's eased values advance once per frame.
            class_310 mc = class_310.method_1551();
            // Solo renderiza si no se muestra la pantalla de depuración (F3)
            if (!mc.method_53526().method_53536()) {
                LeaderboardRenderer.renderLeaderboard(guiGraphics);
            }
        });

        // Carga inicial de la configuración al entrar a un mundo/servidor
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> Config.loadConfig());

        // Limpieza de datos de la tabla cuando el jugador se desconecta de una partida
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            // Clears every per-name cache and the last objective so a new server starts with no
            // stale rows or tweens. Config values are left as they were.
            LeaderboardRenderer.clientTopPlayers.clear();
            LeaderboardRenderer.animatedScores.clear();
            // Back to off screen so the table slides in again after the next join.
            LeaderboardRenderer.tableAnimX = 300;
            LeaderboardRenderer.currentPositions.clear();
            LeaderboardRenderer.entryAnimation.clear();
            LeaderboardRenderer.localPlayerExtra = null;
            LeaderboardRenderer.currentPositionsY.clear();
            LeaderboardRenderer.clientLastObjective = "";
        });
    }
}

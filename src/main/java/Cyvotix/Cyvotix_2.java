package Cyvotix;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/**
 * Common initializer: registers the payload, configuration, commands and the per-tick update.
 */
public class Cyvotix_2 implements ModInitializer {
    @Override
    public void onInitialize() {
        // Registro del tipo de paquete para enviar datos desde el Servidor al Cliente
        PayloadTypeRegistry.playS2C().register(SyncPacket.TYPE, SyncPacket.STREAM_CODEC);

        // Carga la configuración al arrancar el servidor
        ServerLifecycleEvents.SERVER_STARTING.register(server -> Config.loadConfig());

        // Commands are registered on each dispatcher this event provides.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                LeaderboardCommands.register(dispatcher));

        // Actualiza el leaderboard al final de cada tick del servidor
        ServerTickEvents.END_SERVER_TICK.register(LeaderboardLogic::tick);
    }
}

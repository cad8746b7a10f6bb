// Stand-in host: plays the game's and Fabric Loader's part. It loads the mod's entrypoints from
// fabric.mod.json, starts a server with its command dispatcher, joins the local player's client,
// then takes console lines from standard input until its end.
package host;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.gson.Gson;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_268;
import net.minecraft.class_274;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_634;
import net.minecraft.class_640;
import net.minecraft.class_8685;
import net.minecraft.server.MinecraftServer;

public class Main {
    private static final String USAGE = "Lines: /<command> | as <player> /<command> | join <name> [op] | team <name> <colour> <member>... | "
            + "stat <player> <criterion> [n] | tick [n] | render <file.png> [frames] | f3 | disconnect";
    private static boolean modLoaded;

    public final MinecraftServer server = new MinecraftServer();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final class_310 client = class_310.method_1551();
    private final String localName;

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        Main host = new Main(args.length > 0 ? args[0] : "Steve");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) host.line(line);
    }

    public Main(String localName) {
        this.localName = localName;
        loadMod();
        ServerLifecycleEvents.SERVER_STARTING.forEach(listener -> listener.onServerStarting(server));
        // Passes null for the registry access and environment, where the game gives real objects.
        CommandRegistrationCallback.EVENT.forEach(listener -> listener.register(dispatcher, null, null));
        client.method_53526().setShowing(false);
        client.setNetworkHandler(null);
        join(localName, 4);
    }

    /** Creates each "main" and then each "client" entrypoint of fabric.mod.json, once per process. */
    private static synchronized void loadMod() {
        if (modLoaded) return;
        try (InputStream in = Main.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            Map<?, ?> entrypoints = (Map<?, ?>) new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class).get("entrypoints");
            // Each entry must be a plain class name with a no-argument constructor, and both the
            // "main" and "client" lists must be present. Fabric Loader also takes objects with an
            // adapter and a value, and Class::field references, and treats a missing list as none.
            for (Object name : (List<?>) entrypoints.get("main")) ((ModInitializer) create(name)).onInitialize();
            for (Object name : (List<?>) entrypoints.get("client")) ((ClientModInitializer) create(name)).onInitializeClient();
        } catch (IOException e) {
            throw new IllegalStateException("fabric.mod.json could not be read", e);
        }
        modLoaded = true;
    }

    private static Object create(Object className) {
        try {
            return Class.forName((String) className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Entrypoint " + className + " could not be created", e);
        }
    }

    /** Takes one console line. */
    public void line(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (line.isBlank()) return;
            if (line.startsWith("/")) {
                command(new class_2168(server), line.substring(1));
            } else if (words[0].equals("as") && words.length > 2 && words[2].startsWith("/")) {
                class_3222 player = server.method_3760().method_14571().stream().filter(p -> p.method_5820().equals(words[1])).findFirst().orElse(null);
                if (player == null) System.out.println("No player was found");
                else command(new class_2168(server, player), line.substring(line.indexOf('/') + 1));
            } else if (words[0].equals("join") && words.length > 1) {
                join(words[1], words.length > 2 && words[2].equals("op") ? 4 : 0);
            } else if (words[0].equals("team") && words.length > 2) {
                class_268 team = server.method_3845().addTeam(words[1]);
                team.setColor(words[2].equals("reset") ? class_124.field_1070 : class_124.valueOf(words[2].toUpperCase(Locale.ROOT)));
                for (int i = 3; i < words.length; i++) server.method_3845().joinTeam(words[i], team);
            } else if (words[0].equals("stat") && words.length > 2) {
                class_274 criterion = class_274.method_1224(words[2]).orElseThrow(() -> new IllegalArgumentException("Unknown criterion " + words[2]));
                server.method_3845().addStat(words[1], criterion, words.length > 3 ? Integer.parseInt(words[3]) : 1);
            } else if (words[0].equals("tick")) {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) server.tick();
            } else if (words[0].equals("render") && words.length > 1) {
                ImageIO.write(render(words.length > 2 ? Integer.parseInt(words[2]) : 60), "png", new File(words[1]));
                System.out.println("Saved " + words[1]);
            } else if (words[0].equals("f3")) {
                client.method_53526().setShowing(!client.method_53526().method_53536());
            } else if (words[0].equals("disconnect")) {
                disconnect();
            } else {
                System.out.println(USAGE);
            }
        } catch (IllegalArgumentException | IOException e) {
            System.out.println(e.getMessage() + "\n" + USAGE);
        }
    }

    private void command(class_2168 source, String command) {
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            System.out.println(e.getMessage());
        } catch (Exception e) {
            System.out.println("An unexpected error occurred trying to execute that command");
        }
    }

    /** A player comes online; the local player's client connects again after a disconnect. */
    private void join(String name, int permissionLevel) {
        List<class_3222> online = server.method_3760().method_14571();
        if (online.stream().noneMatch(p -> p.method_5820().equals(name))) online.add(new class_3222(name, name.equals(localName) ? 4 : permissionLevel));
        class_634 connection = client.method_1562();
        if (name.equals(localName) && connection == null) {
            connection = new class_634(new GameProfile(localName));
            for (class_3222 player : online) connection.method_2880().add(tabEntry(player.method_5820()));
            client.setNetworkHandler(connection);
            class_634 joined = connection;
            ClientPlayConnectionEvents.JOIN.forEach(listener -> listener.onPlayReady(joined, null, client));
        } else if (connection != null && !name.equals(localName)) {
            connection.method_2880().add(tabEntry(name));
        }
        System.out.println(name + " joined the game");
    }

    private static class_640 tabEntry(String name) {
        return new class_640(new GameProfile(name), new class_8685(class_2960.method_60655("minecraft", "skins/" + name.toLowerCase(Locale.ROOT) + ".png")));
    }

    /** The local player leaves: DISCONNECT fires and the client has no connection until it joins again. */
    private void disconnect() {
        class_634 connection = client.method_1562();
        if (connection == null) return;
        server.method_3760().method_14571().removeIf(p -> p.method_5820().equals(localName));
        ClientPlayConnectionEvents.DISCONNECT.forEach(listener -> listener.onPlayDisconnect(connection, client));
        client.setNetworkHandler(null);
        System.out.println(localName + " left the game");
    }

    /** Runs the HUD callbacks for that many frames, each on a fresh frame, and gives the last. */
    public BufferedImage render(int frames) {
        BufferedImage image = null;
        for (int i = 0; i < frames; i++) {
            image = new BufferedImage(client.method_22683().method_4486(), client.method_22683().method_4502(), BufferedImage.TYPE_INT_ARGB);
            Graphics2D background = image.createGraphics();
            background.setColor(new Color(0x5C7A99));
            background.fillRect(0, 0, image.getWidth(), image.getHeight());
            background.dispose();
            class_332 context = new class_332(image);
            // Every frame gets a tick delta of exactly 1.0, where the game passes the fraction of
            // a tick that has elapsed.
            HudRenderCallback.EVENT.forEach(listener -> listener.onHudRender(context, 1.0f));
        }
        return image;
    }
}

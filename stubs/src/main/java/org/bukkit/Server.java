// Stand-in for a Minecraft server: loads plugins/*.jar, then reads console lines until "stop":
// "NAME /COMMAND ARGS", "/COMMAND ARGS" (the console), "op NAME" and "click NAME TARGET".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File pluginsFolder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, OnlinePlayer> players = new HashMap<>();
    private final CommandSender console = new Console();

    public Server(File pluginsFolder, PrintStream out) {
        this.pluginsFolder = pluginsFolder;
        this.out = out;
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        File pluginsFolder = new File("plugins");
        Server server = new Server(pluginsFolder, new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        File[] jars = pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(jar.toURI().toURL());
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            server.run(line);
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Player getPlayer(String name) {
        return players.get(name);
    }

    /** Loads the plug-in at a jar or classes folder: reads its plugin.yml, creates its main class and enables it. */
    public void load(URL location) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {location}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        Map<String, Command> declared = new HashMap<>();
        if (description.get("commands") instanceof Map) {
            for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
                declared.put(name.toString(), new Command(name.toString()));
            }
        }
        commands.putAll(declared);
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, (String) description.get("name")), declared);
        plugin.onEnable();
    }

    /** Runs one console line. */
    public void run(String line) throws Exception {
        String[] words = line.split(" ");
        if (words[0].equals("op")) {
            player(words[1]).op = true;
        } else if (words[0].equals("click")) {
            // One event for the main hand, then one for the off hand.
            for (int hand = 0; hand < 2; hand++) {
                // These events carry no hand, unlike Bukkit's, whose getHand tells the main-hand
                // event from the off-hand one.
                pluginManager.callEvent(new PlayerInteractEntityEvent(player(words[1]), player(words[2])));
            }
        } else if (words[0].startsWith("/")) {
            dispatch(console, words, 0);
        } else if (words.length > 1 && words[1].startsWith("/")) {
            dispatch(player(words[0]), words, 1);
        } else {
            out.println("Unknown command.");
        }
    }

    private void dispatch(CommandSender sender, String[] words, int at) {
        String label = words[at].substring(1);
        Command command = commands.get(label);
        // A false from onCommand shows nothing here, while Bukkit sends the command's usage from
        // plugin.yml.
        if (command == null) sender.sendMessage("Unknown command.");
        else command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
    }

    private OnlinePlayer player(String name) {
        return players.computeIfAbsent(name, OnlinePlayer::new);
    }

    private class Console implements CommandSender {

        public void sendMessage(String message) {
            out.println("[" + getName() + "] " + message);
        }

        public boolean hasPermission(String permission) {
            return true;
        }

        public String getName() {
            return "CONSOLE";
        }
    }

    private class OnlinePlayer extends Console implements Player {

        private final String name;
        private boolean op;

        OnlinePlayer(String name) {
            this.name = name;
        }

        /**
         * Here every permission is just the op flag, while Bukkit also applies permission defaults
         * and attachments.
         */
        public boolean hasPermission(String permission) {
            return op;
        }

        public String getName() {
            return name;
        }

        public UUID getUniqueId() {
            return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        }
    }
}

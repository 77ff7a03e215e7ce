/*
 * Runs the built plug-in end to end. Each run call builds a new Server on the same temporary
 * plugins folder, loads target/classes, replays console lines and returns the chat output, so two
 * run calls in one test act as a server restart. The tests then check that output and the YAML
 * files written under plugins/PlayerDescriptions.
 */
package me.karim.playerdescriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Drives the plug-in from target/classes through the stand-in server, as the README runs it. */
public class PlayerDescriptionsTest {

    /**
     * This is the same name-based UUID the Server gives Alice, so it is her key in data.yml.
     */
    private static final String ALICE = UUID.nameUUIDFromBytes("OfflinePlayer:Alice".getBytes(StandardCharsets.UTF_8)).toString();
    /**
     * This is what /viewdesc prints when no description is stored, and its text matches
     * No-Description-Set in config.yml.
     */
    private static final String NONE = "[Alice] §7Character Description§c: §7[§rThis player has not set a description.§7]\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Starts a server on the temporary plugins folder, feeds it the lines and returns what it printed. */
    private String run(String... lines) throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The constructor also sets the static Bukkit.server, so Bukkit.getPlayer reaches the
        // newest server.
        Server server = new Server(new File(folder.getRoot(), "plugins"), new PrintStream(printed, true, StandardCharsets.UTF_8));
        // target/classes must already hold the compiled classes and plugin.yml, so the tests need
        // a build first.
        server.load(new File("target/classes").toURI().toURL());
        for (String line : lines) {
            server.run(line);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    private String file(String name) throws Exception {
        return Files.readString(folder.getRoot().toPath().resolve(Path.of("plugins", "PlayerDescriptions", name)));
    }

    @Test
    public void firstStartWritesFilesAndNextStartLoadsDescriptions() throws Exception {
        run("Alice /setdesc A tall knight");
        assertEquals("No-Description-Set: This player has not set a description.\n", file("config.yml"));
        // The second run is a new server, so the description can only come from the data.yml that
        // the first run saved.
        assertEquals("[Alice] §7Character Description§c: §7[§rA tall knight§7]\n", run("Alice /viewdesc"));
    }

    @Test
    public void setdescStoresWordsAndNoTextRemovesThem() throws Exception {
        assertEquals("[Alice] §aYou have set your description! You can view it with \"/viewdesc\"\n", run("Alice /setdesc A tall knight"));
        assertEquals("Descriptions:\n  " + ALICE + ": A tall knight\n", file("data.yml"));
        // /setdesc with no words removes the description, and the empty map is then saved as {}.
        assertEquals("[Alice] §aYou have removed your description.\n" + NONE, run("Alice /setdesc", "Alice /viewdesc"));
        assertEquals("Descriptions: {}\n", file("data.yml"));
    }

    @Test
    public void viewdescTranslatesCodesOnlyWithDescColor() throws Exception {
        run("Alice /setdesc &aGreen");
        // Alice has no permissions until she is made op, so the first view shows &a raw and the
        // second translates it to §a.
        assertEquals("[Alice] §7Character Description§c: §7[§r&aGreen§7]\n"
                + "[Alice] §7Character Description§c: §7[§r§aGreen§7]\n", run("Alice /viewdesc", "op Alice", "Alice /viewdesc"));
    }

    @Test
    public void clickShowsTargetsDescriptionOncePerClickColouredByTarget() throws Exception {
        String shown = "[Alice] §7Character Description§c: §7[§r&aGreen§7]\n";
        run("Bob /setdesc &aGreen");
        // Each click fires two events, one per hand, yet the description prints once per click.
        // Alice is op but Bob is not, and &a stays raw, so the colour follows the clicked player's
        // permission.
        assertEquals(shown + shown, run("op Alice", "click Alice Bob", "click Alice Bob"));
    }

    @Test
    public void descremoveNeedsPermissionNameAndOnlinePlayer() throws Exception {
        run("Alice /setdesc A tall knight");
        // Bob is refused until he is made op. Carl is named by no earlier line, so the Server has
        // no such player and he counts as not online.
        assertEquals("[Alice] §7Character Description§c: §7[§rA tall knight§7]\n"
                + "[Bob] §cYou do not have permission to do that!\n"
                + "[Bob] §cUsage: /descremove <player>\n"
                + "[Bob] §cThat player is not online!\n"
                + "[Bob] §aYou have removed Alice's description.\n" + NONE,
                run("Alice /viewdesc", "Bob /descremove Alice", "op Bob", "Bob /descremove", "Bob /descremove Carl",
                        "Bob /descremove Alice", "Alice /viewdesc"));
        assertFalse(file("data.yml").contains(ALICE));
    }

    @Test
    public void consoleMayNotSetOrViewADescription() throws Exception {
        String refused = "[CONSOLE] §cOnly players may execute this command!\n";
        // A line with no player name is sent as CONSOLE, and both commands refuse it.
        assertEquals(refused + refused, run("/setdesc A tall knight", "/viewdesc"));
    }
}

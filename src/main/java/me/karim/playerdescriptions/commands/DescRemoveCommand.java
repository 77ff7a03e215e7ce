/*
 * Handles /descremove. A sender with desc.remove names an online player, and that player's
 * description is cleared through the plug-in's DescriptionManager and then written to disk through
 * FileManager. Each refusal sends a red message and still returns true.
 */
package me.karim.playerdescriptions.commands;

import me.karim.playerdescriptions.PlayerDescriptions;
import me.karim.playerdescriptions.utils.DescriptionManager;
import me.karim.playerdescriptions.utils.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DescRemoveCommand implements CommandExecutor{

    private FileManager fileManager;
    private DescriptionManager descManager;

    private String command = "descremove";

    public DescRemoveCommand(PlayerDescriptions plugin, FileManager fileManager) {
        this.fileManager = fileManager;
        // This is read only once, so the plug-in must create its DescriptionManager before it
        // builds this command.
        this.descManager = plugin.getDescriptionManager();
        // descremove must be declared in plugin.yml, or getCommand returns null and this line
        // throws.
        plugin.getCommand(command).setExecutor(this);
    }

    private String Color(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!cmd.getName().equalsIgnoreCase(command)) return false;

        if (!sender.hasPermission("desc.remove")) {
            sender.sendMessage(Color("&cYou do not have permission to do that!"));
            return true;
        }

        if (args.length < 1) {
            sender.sendMessage(Color("&cUsage: /descremove <player>"));
            return true;
        }

        // Only online players are found, so this command can't remove an offline player's
        // description.
        Player target = Bukkit.getPlayer(args[0]);

        if (target == null) {
            sender.sendMessage(Color("&cThat player is not online!"));
            return true;
        }

        descManager.removeDescription(target);
        // Saving straight after the removal keeps the data file in step with memory.
        fileManager.saveDataConfig();
        sender.sendMessage(Color("&aYou have removed " + target.getName() + "'s description."));
        return true;
    }
}

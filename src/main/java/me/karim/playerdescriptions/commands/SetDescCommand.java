/*
 * Handles /setdesc for players. With arguments it joins them into one description and stores it,
 * and with none it clears the sender's description. Either way the data file is written to disk at
 * once.
 */
package me.karim.playerdescriptions.commands;

import me.karim.playerdescriptions.PlayerDescriptions;
import me.karim.playerdescriptions.utils.DescriptionManager;
import me.karim.playerdescriptions.utils.FileManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetDescCommand implements CommandExecutor{

    private FileManager fileManager;
    private DescriptionManager descManager;

    private String command = "setdesc";

    public SetDescCommand(PlayerDescriptions plugin, FileManager fileManager) {
        this.fileManager = fileManager;
        this.descManager = plugin.getDescriptionManager();
        plugin.getCommand(command).setExecutor(this);
    }

    private String Color(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Guards against being attached to another command. Returning false makes Bukkit print
        // that command's usage message.
        if (!cmd.getName().equalsIgnoreCase(command)) return false;

        if (!(sender instanceof Player)) {
            sender.sendMessage(Color("&cOnly players may execute this command!"));
            return true;
        }

        Player player = (Player) sender;

        // No arguments means removal. removeDescription does nothing for a player without a
        // description, but the file is still saved and the message is still sent.
        if (args.length < 1) {
            descManager.removeDescription(player);
            fileManager.saveDataConfig();
            player.sendMessage(Color("&aYou have removed your description."));
            return true;
        }

        // Args are rejoined with single spaces and trimmed, so ["a", "b"] becomes "a b " and then
        // "a b".
        StringBuilder sb = new StringBuilder();
        for (String arg : args) {
            sb.append(arg).append(" ");
        }
        descManager.setDescription(player, sb.toString().trim());
        fileManager.saveDataConfig();
        player.sendMessage(Color("&aYou have set your description! You can view it with \"/viewdesc\""));
        return true;
    }
}

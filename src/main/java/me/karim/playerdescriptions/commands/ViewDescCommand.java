/*
 * Handles /viewdesc, which shows the sending player their own stored description, or the
 * configured placeholder when none is set, wrapped in a grey bracketed label.
 */
package me.karim.playerdescriptions.commands;

import me.karim.playerdescriptions.PlayerDescriptions;
import me.karim.playerdescriptions.utils.DescriptionManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ViewDescCommand implements CommandExecutor{

    private DescriptionManager descManager;

    private String command = "viewdesc";

    public ViewDescCommand(PlayerDescriptions plugin) {
        this.descManager = plugin.getDescriptionManager();
        plugin.getCommand(command).setExecutor(this);
    }

    private String Color(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!cmd.getName().equalsIgnoreCase(command)) return false;

        if (!(sender instanceof Player)) {
            sender.sendMessage(Color("&cOnly players may execute this command!"));
            return true;
        }

        Player player = (Player) sender;

        // Colour codes in the description are translated only when the viewer holds desc.color;
        // otherwise the &-codes appear as typed. The &r after the opening bracket resets the label
        // colour before the description.
        String desc = (player.hasPermission("desc.color") ? Color(descManager.getDescription(player)) : descManager.getDescription(player));

        player.sendMessage(Color("&7Character Description&c: &7[&r") + desc + Color("&7]"));
        return true;
    }
}

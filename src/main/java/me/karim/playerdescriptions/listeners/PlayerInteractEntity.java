/*
 * Shows a clicked player's description to whoever right-clicks them. A per-clicker toggle means
 * only every other interact event from a given player produces a message.
 */
package me.karim.playerdescriptions.listeners;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import me.karim.playerdescriptions.PlayerDescriptions;
import me.karim.playerdescriptions.utils.DescriptionManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class PlayerInteractEntity implements Listener{

    private DescriptionManager descManager;
    /**
     * Holds the UUIDs of clickers whose last event printed a description. Their next event is
     * swallowed and clears the entry, so events alternate shown, skipped, shown.
     */
    private Set<UUID> preventDouble = new HashSet<>();

    public PlayerInteractEntity(PlayerDescriptions plugin) {
        this.descManager = plugin.getDescriptionManager();
        Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
    }

    private String Color(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    @EventHandler
    public void onInteract(PlayerInteractEntityEvent e) {
        if (!(e.getRightClicked() instanceof Player)) return;
        UUID uuid = e.getPlayer().getUniqueId();

        if (preventDouble.contains(uuid)) {
            preventDouble.remove(uuid);
            return;
        }

        Player target = (Player) e.getRightClicked();

        // The desc.color check is made on the clicked player, not the clicker, so the target's
        // permission decides whether their codes are coloured.
        String desc = (target.hasPermission("desc.color") ? Color(descManager.getDescription(target)) : descManager.getDescription(target));

        e.getPlayer().sendMessage(Color("&7Character Description&c: &7[&r") + desc + Color("&7]"));

        preventDouble.add(uuid);

    }

}

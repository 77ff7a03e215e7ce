/*
 * Keeps player descriptions in a UUID-keyed map and mirrors every change into the Descriptions
 * section of the data config, keyed by the UUID's string form. Setters and removal only touch the
 * in-memory config. Writing to disk is left to callers through saveDataConfig, or to
 * saveDescriptions.
 */
package me.karim.playerdescriptions.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class DescriptionManager {

    private FileManager fileManager;

    /**
     * getDescriptions hands out this live map, and Loader reads it directly. Every method here
     * expects the Descriptions section to exist in the data config.
     */
    private Map<UUID, String> descriptions = new HashMap<>();

    public DescriptionManager(FileManager fileManager) {
        this.fileManager = fileManager;
    }

    public void saveDescriptions() {
        ConfigurationSection section = fileManager.getDataConfig().getConfigurationSection("Descriptions");

        for (Map.Entry<UUID, String> entry : descriptions.entrySet()) {
            section.set(entry.getKey() + "", entry.getValue());
        }

        fileManager.saveDataConfig();
    }

    public void setDescription(Player player, String description) {
        descriptions.put(player.getUniqueId(), description);
        fileManager.getDataConfig().getConfigurationSection("Descriptions").set(player.getUniqueId() + "", description);
    }

    public void setDescription(UUID uuid, String description) {
        descriptions.put(uuid, description);
        fileManager.getDataConfig().getConfigurationSection("Descriptions").set(uuid + "", description);
    }
    
    public String getDescription(Player player) {
        // When the player has no entry, falls back to No-Description-Set from config.yml rather
        // than the data file.
        if (!descriptions.containsKey(player.getUniqueId())) return fileManager.getConfig().getString("No-Description-Set");
        return descriptions.get(player.getUniqueId());
    }

    public Map<UUID, String> getDescriptions() {
        return descriptions;
    }

    public void removeDescription(Player player) {
        if (!descriptions.containsKey(player.getUniqueId())) return;

        descriptions.remove(player.getUniqueId());
        // Setting a path to null deletes that key from the section.
        fileManager.getDataConfig().getConfigurationSection("Descriptions").set(player.getUniqueId() + "", null);
    }

    public void clearDescriptions() {
        ConfigurationSection section = fileManager.getDataConfig().getConfigurationSection("Descriptions");

        for (String key : section.getKeys(false)) {
            section.set(key, null);
        }

        descriptions.clear();
    }

}

/*
 * Fills the description manager from the Descriptions section of data.yml when constructed, which
 * happens once during plugin enable.
 */
package me.karim.playerdescriptions.utils;

import java.util.UUID;

import org.bukkit.configuration.ConfigurationSection;

public class Loader {
    private FileManager fileManager;
    private DescriptionManager descManager;

    public Loader(FileManager fileManager, DescriptionManager descManager) {
        this.fileManager = fileManager;
        this.descManager = descManager;
        loadDescriptions();
    }

    public void loadDescriptions() {
        ConfigurationSection descriptions = fileManager.getDataConfig().getConfigurationSection("Descriptions");

        if (descManager.getDescriptions().entrySet().size() > 0) {
            descManager.clearDescriptions();
            fileManager.saveDataConfig();
        }

        for (String key : descriptions.getKeys(false)) {
            // Each key must be a UUID string. Any other key makes UUID.fromString throw
            // IllegalArgumentException, which stops the load.
            UUID uuid = UUID.fromString(key);
            String value = descriptions.getString(key);

            // setDescription also writes the same value back into the section it was read from.
            descManager.setDescription(uuid, value);
            fileManager.saveDataConfig();
        }
    }
}

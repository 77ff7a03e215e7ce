/*
 * Owns config.yml through the plugin and a separate data.yml in the plugin's data folder. The data
 * file is parsed in the constructor. If it did not exist yet, createFiles copies the bundled
 * data.yml out of the jar and loads it again, so the bundled contents are used.
 */
package me.karim.playerdescriptions.utils;

import java.io.File;
import java.io.IOException;

import me.karim.playerdescriptions.PlayerDescriptions;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {

    private PlayerDescriptions plugin;

    private File dataFile;
    private FileConfiguration dataConfig;

    public FileManager(PlayerDescriptions plugin) {
        this.plugin = plugin;
        this.dataFile = new File(plugin.getDataFolder() + File.separator + "data.yml");
        this.dataConfig = YamlConfiguration.loadConfiguration(dataFile);
        createFiles();
    }

    public FileConfiguration getConfig() {
        return plugin.getConfig();
    }

    public FileConfiguration getDataConfig() {
        return dataConfig;
    }

    public void saveDataConfig() {
        // Save failures are only printed. The in-memory changes remain and callers are not told.
        try {
            dataConfig.save(dataFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void createFiles() {

        plugin.saveDefaultConfig();

        if (!dataFile.exists()) {
            plugin.saveResource("data.yml", false);
            try {
            dataConfig.load(dataFile);
            } catch (IOException | InvalidConfigurationException e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Plugin entry point that builds the shared file and description managers on enable, then wires
 * the right-click listener and the three chat commands to them. The description store is loaded
 * from data.yml before any handler is registered.
 */
package me.karim.playerdescriptions;

import me.karim.playerdescriptions.commands.DescRemoveCommand;
import me.karim.playerdescriptions.commands.SetDescCommand;
import me.karim.playerdescriptions.commands.ViewDescCommand;
import me.karim.playerdescriptions.listeners.PlayerInteractEntity;
import me.karim.playerdescriptions.utils.DescriptionManager;
import me.karim.playerdescriptions.utils.FileManager;
import me.karim.playerdescriptions.utils.Loader;

import org.bukkit.plugin.java.JavaPlugin;

public class PlayerDescriptions extends JavaPlugin{

    private FileManager fileManager;
    private DescriptionManager descManager;

    @Override
    public void onEnable() {
        // Must run first, because the listener and command constructors read
        // getDescriptionManager(), which stays null until initUtils assigns it.
        initUtils();
        registerListeners();
        registerCommands();
    }

    public DescriptionManager getDescriptionManager() {
        return descManager;
    }

    private void registerCommands() {
        new SetDescCommand(this, fileManager);
        new ViewDescCommand(this);
        new DescRemoveCommand(this, fileManager);
    }

    private void registerListeners() {
        new PlayerInteractEntity(this);
    }

    private void initUtils() {
        fileManager = new FileManager(this);
        descManager = new DescriptionManager(fileManager);
        new Loader(fileManager, descManager);
    }
}

// Stand-in (stubs/) for Bukkit 1.8's JavaPlugin: description, data folder, config.yml and plugin.yml commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

import standin.StandinServer;

public abstract class JavaPlugin implements Plugin {

    /**
     * Set by the server just before it creates a plugin's main class, so that the description is
     * there while the subclass's fields are initialised.
     */
    public static PluginDescriptionFile loading;
    public static File loadingFolder;

    private final PluginDescriptionFile description = loading;
    private final File dataFolder = loadingFolder;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private FileConfiguration config;

    public JavaPlugin() {
        for (Map.Entry<?, ?> command : description.getCommands().entrySet()) {
            Object usage = command.getValue() instanceof Map ? ((Map<?, ?>) command.getValue()).get("usage") : null;
            String name = command.getKey().toString();
            commands.put(name, new PluginCommand(name, usage == null ? null : usage.toString()));
        }
    }

    /**
     * The loaded instance of a plugin's main class.
     */
    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        // Searches by type here, where Bukkit finds the plugin through the class's own plugin
        // class loader.
        for (Plugin plugin : ((StandinServer) Bukkit.getServer()).getPlugins())
            if (type.isInstance(plugin)) return type.cast(plugin);
        throw new IllegalArgumentException(type + " is not a loaded plugin");
    }

    @Override
    public String getName() {
        return description.getName();
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public PluginCommand getCommand(String name) {
        // Matches exact names only, while Bukkit also lower-cases the name and finds aliases.
        return commands.get(name);
    }

    private URL resource(String name) {
        return ((URLClassLoader) getClass().getClassLoader()).findResource(name);
    }

    /**
     * The data folder's config.yml over the defaults of the jar's config.yml.
     */
    public FileConfiguration getConfig() {
        // Throws when the jar has no config.yml, where Bukkit just leaves the config without
        // defaults.
        if (config == null) try (InputStream defaults = resource("config.yml").openStream()) {
            File file = new File(dataFolder, "config.yml");
            config = new FileConfiguration(FileConfiguration.read(defaults),
                    FileConfiguration.read(file.exists() ? Files.newInputStream(file.toPath()) : null));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return config;
    }

    public void saveConfig() {
        // Bukkit logs a failed save instead of throwing.
        try {
            dataFolder.mkdirs();
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Writes the jar's config.yml into the data folder unless one is there already.
     */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists()) try (InputStream in = resource("config.yml").openStream()) {
            dataFolder.mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }
}

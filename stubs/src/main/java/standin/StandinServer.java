// Stand-in Minecraft server (stubs/, not a real server): it loads the built plugin as a server does, runs its
// events, commands and ticks, and plays the console lines of the README from standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerChatTabCompleteEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandinServer implements Server, PluginManager, BukkitScheduler {

    /**
     * Every line printed: messages, what players would see happen, and the server's own lines.
     */
    public final List<String> log = new ArrayList<>();
    private final boolean echo;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Set<Plugin> enabled = new HashSet<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private final Map<String, StandinPlayer> online = new LinkedHashMap<>();
    private final Map<String, World> worlds = new HashMap<>();
    private ClassLoader pluginClassLoader;
    private long tick;
    private int lastTaskId;

    private final ConsoleCommandSender console = new ConsoleCommandSender() {

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public void sendMessage(String message) {
            print("[console] " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    private StandinServer(boolean echo) {
        this.echo = echo;
    }

    /**
     * Loads PlaceholderAPI and the named plain plugins, then the plugin jar (or classes folder) with
     * its data folder under serverDir/plugins, and enables them in that order.
     */
    public static StandinServer start(File plugin, File serverDir, boolean echo, String... plainPlugins) throws Exception {
        StandinServer server = new StandinServer(echo);
        Bukkit.setServer(server);
        server.load(new PlainPlugin("PlaceholderAPI"));
        for (String name : plainPlugins) server.load(new PlainPlugin(name));
        URLClassLoader loader = new PluginClassLoader(plugin);
        PluginDescriptionFile description = new PluginDescriptionFile(FileConfiguration.read(loader.findResource("plugin.yml").openStream()));
        JavaPlugin.loading = description;
        JavaPlugin.loadingFolder = new File(serverDir, "plugins/" + description.getName());
        server.pluginClassLoader = loader;
        server.load((Plugin) loader.loadClass(description.getMain()).getConstructor().newInstance());
        for (Plugin loaded : server.getPlugins()) server.enablePlugin(loaded);
        return server;
    }

    private void load(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    public ClassLoader getPluginClassLoader() {
        return pluginClassLoader;
    }

    void print(String text) {
        for (String line : text.split("\n")) {
            log.add(line);
            if (echo) System.out.println(line);
        }
    }

    private void report(String what, Throwable cause) {
        print("[server] " + what + ": " + cause);
        if (echo) cause.printStackTrace(System.out);
    }

    // The server's members.

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public List<StandinPlayer> getOnlinePlayers() {
        return new ArrayList<>(online.values());
    }

    @Override
    public StandinPlayer getPlayer(String name) {
        // Exact names only, ignoring case; Bukkit's getPlayer also accepts the start of a name and
        // picks the closest match.
        for (StandinPlayer player : online.values())
            if (player.getName().equalsIgnoreCase(name)) return player;
        return null;
    }

    @Override
    public Inventory createInventory(Object owner, int size, String title) {
        // Any size and title pass here; Bukkit 1.8 requires a multiple of 9 and a title of at most
        // 32 characters.
        return new StandinInventory(title, size);
    }

    // The plugin manager.

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public List<Plugin> getPlugins() {
        return new ArrayList<>(plugins.values());
    }

    public boolean isEnabled(Plugin plugin) {
        return enabled.contains(plugin);
    }

    @Override
    public void enablePlugin(Plugin plugin) {
        if (enabled.add(plugin)) switchPlugin("Enabling", plugin, plugin::onEnable);
    }

    /**
     * Runs onDisable, then drops the plugin's tasks and listeners, as a server does.
     */
    @Override
    public void disablePlugin(Plugin plugin) {
        if (!enabled.remove(plugin)) return;
        switchPlugin("Disabling", plugin, plugin::onDisable);
        tasks.removeIf(task -> task.plugin == plugin);
        handlers.removeIf(handler -> handler.plugin == plugin);
    }

    /**
     * Says what happens to the plugin and runs the step, printing a failure as a server logs it.
     */
    private void switchPlugin(String action, Plugin plugin, Runnable step) {
        print("[server] " + action + " " + plugin.getName());
        try {
            step.run();
        } catch (Throwable e) {
            report("Error occurred while " + action.toLowerCase() + " " + plugin.getName(), e);
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only methods declared on the listener's own class count; Bukkit also takes the public
        // ones it inherits.
        for (Method method : listener.getClass().getDeclaredMethods())
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
                method.setAccessible(true);
                handlers.add(new Handler(plugin, listener, method));
            }
    }

    /**
     * Passes the event to each handler whose parameter type accepts it, in the order they were
     * registered; a handler's exception is printed and the others still run.
     */
    public <T extends Event> T callEvent(T event) {
        // Plain registration order; Bukkit first orders handlers by their priority.
        for (Handler handler : new ArrayList<>(handlers))
            if (handler.method.getParameterTypes()[0].isInstance(event)) try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException e) {
                report("Could not pass event " + event.getClass().getSimpleName() + " to " + handler.plugin.getName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        return event;
    }

    // The scheduler: tasks run by ticks, not by the clock.

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return scheduleSyncRepeatingTask(plugin, task, delay, -1);
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(++lastTaskId, plugin, task, tick + Math.max(delay, 0), period));
        return lastTaskId;
    }

    /**
     * Advances the given number of ticks; each tick runs the tasks due by then, in the order they
     * were scheduled. A delay of 1 runs on the next tick.
     */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (task.due > tick || !tasks.contains(task)) continue;
                // A period of 0 runs once here; Bukkit treats it as 1, every tick.
                if (task.period > 0) task.due = tick + task.period;
                else tasks.remove(task);
                try {
                    task.runnable.run();
                } catch (Throwable e) {
                    report("Task #" + task.id + " for " + task.plugin.getName() + " generated an exception", e);
                }
            }
        }
    }

    // What players and the console do.

    /**
     * The pre-login event, then, unless a handler refused the login, the join.
     *
     * @return the player, or null when the login was refused
     */
    public StandinPlayer join(String name, String address, String world, String... permissions) throws UnknownHostException {
        AsyncPlayerPreLoginEvent login = callEvent(new AsyncPlayerPreLoginEvent(name, InetAddress.getByName(address)));
        if (login.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
            print("[" + name + "] login refused: " + login.getKickMessage());
            return null;
        }
        StandinPlayer player = new StandinPlayer(this, name, worlds.computeIfAbsent(world, n -> () -> n), permissions);
        online.put(name, player);
        print("[server] " + name + " joined " + world + " from " + address);
        callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(StandinPlayer player) {
        callEvent(new PlayerQuitEvent(player));
        online.remove(player.getName());
        print("[server] " + player.getName() + " left");
    }

    /**
     * Runs a command line as the sender; an executor that returns false makes the usage text
     * appear.
     */
    public void command(CommandSender sender, String line) {
        // Runs of spaces count as one here; Bukkit splits on every single space, so empty
        // arguments can occur.
        String[] words = line.replaceFirst("^/", "").split(" +");
        for (Plugin plugin : getPlugins()) {
            PluginCommand command = plugin instanceof JavaPlugin ? ((JavaPlugin) plugin).getCommand(words[0].toLowerCase()) : null;
            if (command != null) {
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
    }

    private boolean outcome(String what, Event event) {
        print(what + ": " + (event.isCancelled() ? "cancelled" : "allowed"));
        return event.isCancelled();
    }

    /**
     * Fires place, break, damage, move or drop for the player.
     *
     * @return whether a handler cancelled it
     */
    public boolean fire(String action, StandinPlayer player) {
        Event event;
        switch (action) {
            case "place": event = new BlockPlaceEvent(player); break;
            case "break": event = new BlockBreakEvent(player); break;
            case "damage": event = new EntityDamageEvent(player); break;
            case "move": event = new PlayerMoveEvent(player); break;
            case "drop": event = new PlayerDropItemEvent(player); break;
            default: throw new IllegalArgumentException("no such action: " + action);
        }
        return outcome(action + " " + player.getName(), callEvent(event));
    }

    /**
     * A click on a raw slot of the inventory the player has open, else of their own; with one open,
     * the slots past its end are the player's own (see InventoryClickEvent).
     */
    public boolean click(StandinPlayer player, int slot) {
        // With nothing open, raw slots are plain indexes into the player's 36 slots here; Bukkit's
        // own view puts crafting and armour slots first.
        Inventory inventory = player.getOpenInventory() != null ? player.getOpenInventory() : player.getInventory();
        return outcome("click " + player.getName() + " " + slot, callEvent(new InventoryClickEvent(player, inventory, slot)));
    }

    public boolean chat(StandinPlayer player, String message) {
        boolean cancelled = outcome("chat " + player.getName(), callEvent(new AsyncPlayerChatEvent(player, message)));
        if (!cancelled)
            for (StandinPlayer everyone : getOnlinePlayers()) everyone.sendMessage("<" + player.getDisplayName() + "> " + message);
        return cancelled;
    }

    /**
     * Offers the online names that start with the last word, and returns what the handlers left.
     */
    public List<String> tab(StandinPlayer player, String message) {
        String last = message.substring(message.lastIndexOf(' ') + 1).toLowerCase();
        List<String> offered = new ArrayList<>();
        // Players hidden from the one typing are offered too; Bukkit leaves them out and sorts the
        // result ignoring case.
        for (StandinPlayer other : getOnlinePlayers())
            if (other.getName().toLowerCase().startsWith(last)) offered.add(other.getName());
        callEvent(new PlayerChatTabCompleteEvent(player, offered));
        print("tab " + player.getName() + ": " + offered);
        return offered;
    }

    /**
     * A right click with the item in hand.
     */
    public void use(StandinPlayer player) {
        callEvent(new PlayerInteractEvent(player, player.getItemInHand()));
    }

    /**
     * A right click on another player with the item in hand.
     */
    public void useOn(StandinPlayer player, StandinPlayer target) {
        callEvent(new PlayerInteractEntityEvent(player, target));
    }

    public void stop() {
        List<Plugin> loaded = getPlugins();
        Collections.reverse(loaded);
        for (Plugin plugin : loaded) disablePlugin(plugin);
    }

    private StandinPlayer online(String name) {
        StandinPlayer player = online.get(name);
        if (player == null) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    /**
     * Plays one console line; see the README for the lines.
     */
    public void play(String line) throws Exception {
        String[] words = line.trim().split(" +");
        String rest = words.length > 2 ? line.trim().split(" +", 3)[2] : "";
        switch (words[0]) {
            case "join": join(words[1], words[2], words.length > 3 ? words[3] : "world", words.length > 4 ? words[4].split(",") : new String[0]); break;
            case "quit": quit(online(words[1])); break;
            case "cmd": command(words[1].equals("console") ? console : online(words[1]), rest); break;
            case "click": click(online(words[1]), Integer.parseInt(words[2])); break;
            case "chat": chat(online(words[1]), rest); break;
            case "tab": tab(online(words[1]), rest); break;
            case "place": case "break": case "damage": case "move": case "drop": fire(words[0], online(words[1])); break;
            case "hold": online(words[1]).getInventory().setHeldItemSlot(Integer.parseInt(words[2])); break;
            case "use": use(online(words[1])); break;
            case "useon": useOn(online(words[1]), online(words[2])); break;
            case "inv": print(online(words[1]).toString()); break;
            case "plugins":
                for (Plugin plugin : getPlugins()) print("[server] " + plugin.getName() + (isEnabled(plugin) ? " enabled" : " disabled"));
                break;
            case "tick": tick(Integer.parseInt(words[1])); break;
            case "": break;
            default: print("[server] unknown line: " + line);
        }
    }

    /**
     * Arguments: the plugin jar, then the names of plain plugins to load first (e.g. WorldEdit).
     * Plays standard input line by line until its end or "stop", then disables the plugins.
     */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        StandinServer server = start(new File(args[0]), new File("."), true, Arrays.copyOfRange(args, 1, args.length));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (System.console() == null) server.print("> " + line);
            try {
                server.play(line);
            } catch (Exception e) {
                server.print("[server] " + e);
            }
        }
        server.stop();
    }

    /**
     * Loads the plugin's own classes itself before asking the server's loader, as a server's plugin
     * loader does, so that each start has fresh plugin classes.
     */
    private static class PluginClassLoader extends URLClassLoader {

        PluginClassLoader(File plugin) throws MalformedURLException {
            super(new URL[] {plugin.toURI().toURL()}, StandinServer.class.getClassLoader());
        }

        @Override
        protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) return loaded;
            try {
                return findClass(name);
            } catch (ClassNotFoundException e) {
                return super.loadClass(name, resolve);
            }
        }
    }

    /**
     * A plugin known only by its name, such as WorldEdit.
     */
    private static class PlainPlugin implements Plugin {

        private final String name;

        PlainPlugin(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void onEnable() {
        }

        @Override
        public void onDisable() {
        }
    }

    private static class Handler {

        final Plugin plugin;
        final Listener listener;
        final Method method;

        Handler(Plugin plugin, Listener listener, Method method) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
        }
    }

    private static class Task {

        final int id;
        final Plugin plugin;
        final Runnable runnable;
        final long period;
        long due;

        Task(int id, Plugin plugin, Runnable runnable, long due, long period) {
            this.id = id;
            this.plugin = plugin;
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }
    }
}

// Stand-in (stubs/) for Bukkit 1.8's PluginDescriptionFile: what plugin.yml says.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PluginDescriptionFile {

    private final Map<?, ?> yaml;

    public PluginDescriptionFile(Map<?, ?> yaml) {
        this.yaml = yaml;
    }

    public String getName() {
        // A missing key gives "null" here, where Bukkit refuses a plugin.yml without a name,
        // version or main.
        return String.valueOf(yaml.get("name"));
    }

    public String getVersion() {
        return String.valueOf(yaml.get("version"));
    }

    public String getMain() {
        return String.valueOf(yaml.get("main"));
    }

    /**
     * The author key first, then the authors list, as a server merges them.
     */
    public List<String> getAuthors() {
        List<String> authors = new ArrayList<>();
        if (yaml.get("author") != null) authors.add(yaml.get("author").toString());
        if (yaml.get("authors") instanceof List)
            for (Object author : (List<?>) yaml.get("authors")) authors.add(author.toString());
        return authors;
    }

    public Map<?, ?> getCommands() {
        Object commands = yaml.get("commands");
        return commands instanceof Map ? (Map<?, ?>) commands : new LinkedHashMap<>();
    }
}

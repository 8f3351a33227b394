// Stand-in (stubs/) for Bukkit 1.8's FileConfiguration: YAML values read through SnakeYAML over defaults,
// found by dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<?, ?> defaults;
    private final Map<?, ?> values;

    public FileConfiguration(Map<?, ?> defaults, Map<?, ?> values) {
        this.defaults = defaults;
        this.values = values;
    }

    /**
     * Reads a YAML document as a map; no stream or an empty document gives an empty map.
     */
    public static Map<?, ?> read(InputStream in) throws IOException {
        if (in == null) return new LinkedHashMap<>();
        try (InputStream stream = in) {
            Map<?, ?> map = new Yaml().load(stream);
            return map == null ? new LinkedHashMap<>() : map;
        }
    }

    private Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    private static Object find(Map<?, ?> map, String path) {
        Object node = map;
        for (String key : path.split("\\.")) {
            if (!(node instanceof Map)) return null;
            // A key that YAML loads as a number is never found here, while Bukkit turns keys into
            // strings.
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        // A value that is not a number gives 0 here, where Bukkit falls back to a numeric default.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List)
            for (Object element : (List<?>) value)
                if (element != null) list.add(element.toString());
        return list;
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // Unlike Bukkit's save, this makes no parent folders.
        try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(values, out);
        }
    }
}

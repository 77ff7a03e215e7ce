// Stand-in for the Bukkit API: a view of a YAML map, where a nested map is a section.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

    protected Map<String, Object> values = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        if (!(values.get(path) instanceof Map)) return null;
        ConfigurationSection section = new ConfigurationSection();
        section.values = (Map<String, Object>) values.get(path);
        return section;
    }

    public void set(String path, Object value) {
        if (value == null) values.remove(path);
        else values.put(path, value);
    }

    /**
     * This ignores deep, unlike Bukkit, where getKeys(true) also lists nested keys as dotted
     * paths.
     */
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(values.keySet());
    }

    public String getString(String path) {
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }
}

// Stand-in for the server API: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> values;

	public PluginDescriptionFile(InputStream in) {
		values = new Yaml().load(in);
	}

	public String getName() {
		return String.valueOf(values.get("name"));
	}

	public String getMain() {
		return String.valueOf(values.get("main"));
	}

	public String getVersion() {
		return String.valueOf(values.get("version"));
	}

	/**
	 * Bukkit gives a map of each command's settings; this stub gives only the names.
	 */
	public Set<String> getCommands() {
		return section("commands");
	}

	public Set<String> getPermissions() {
		return section("permissions");
	}

	@SuppressWarnings("unchecked")
	private Set<String> section(String key) {
		Object section = values.get(key);
		return section instanceof Map ? ((Map<String, Object>) section).keySet() : Collections.<String>emptySet();
	}
}

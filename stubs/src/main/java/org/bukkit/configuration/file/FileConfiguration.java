// Stand-in for the server API: a configuration of nested sections read with dotted keys, with a
// second configuration for defaults, saved as YAML through snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	protected Map<String, Object> root = new LinkedHashMap<String, Object>();
	protected String header = "";
	private FileConfiguration defaults;
	private boolean copyDefaults;
	private boolean copyHeader;

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	/** The options are set on the configuration itself. */
	public FileConfiguration options() {
		return this;
	}

	/** With true, save writes each key of the defaults that this configuration lacks. */
	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	/** With true, save writes the header comment of the defaults when this one has none. */
	public FileConfiguration copyHeader(boolean value) {
		copyHeader = value;
		return this;
	}

	/** The value at a dotted path of this configuration, else the fallback given. */
	public Object get(String path, Object fallback) {
		Object value = root;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) return fallback;
			value = ((Map<?, ?>) value).get(key);
		}
		return value == null ? fallback : value;
	}

	private Object getDefault(String path) {
		return defaults == null ? null : defaults.get(path, null);
	}

	public String getString(String path) {
		Object fallback = getDefault(path);
		return getString(path, fallback == null ? null : fallback.toString());
	}

	public String getString(String path, String fallback) {
		Object value = get(path, fallback);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path, boolean fallback) {
		Object value = get(path, fallback);
		return value instanceof Boolean ? (Boolean) value : fallback;
	}

	public int getInt(String path, int fallback) {
		Object value = get(path, fallback);
		return value instanceof Number ? ((Number) value).intValue() : fallback;
	}

	public void save(File file) throws IOException {
		Map<String, Object> values = root;
		String head = header;
		if (defaults != null && copyDefaults) values = merge(defaults.root, root);
		if (defaults != null && copyHeader && head.isEmpty()) head = defaults.header;
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		options.setAllowUnicode(true);
		String text = values.isEmpty() ? "" : new Yaml(options).dump(values);
		if (file.getParentFile() != null) file.getParentFile().mkdirs();
		Files.write(file.toPath(), (head + text).getBytes(StandardCharsets.UTF_8));
	}

	/** The defaults with the values over them, section by section. */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> merge(Map<String, Object> defaults, Map<String, Object> values) {
		Map<String, Object> result = new LinkedHashMap<String, Object>(defaults);
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			Object under = result.get(entry.getKey());
			if (under instanceof Map && entry.getValue() instanceof Map)
				result.put(entry.getKey(), merge((Map<String, Object>) under, (Map<String, Object>) entry.getValue()));
			else result.put(entry.getKey(), entry.getValue());
		}
		return result;
	}
}

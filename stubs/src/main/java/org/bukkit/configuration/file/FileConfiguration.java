// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final File file;

	public FileConfiguration(File file) throws IOException {
		this.file = file;
		if (file.exists())
			values.putAll(new Yaml().load(Files.readString(file.toPath())));
	}

	public FileConfiguration options() {
		return this;
	}

	/**
	 * Ignored; in Bukkit, true makes saving write the default values too.
	 */
	public void copyDefaults(boolean value) {
	}

	public String getString(String path) {
		return (String) values.get(path);
	}

	public boolean contains(String path) {
		return values.containsKey(path);
	}

	public void set(String path, Object value) {
		if (value == null)
			values.remove(path);
		else
			values.put(path, value);
	}

	public void save() throws IOException {
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml().dump(values));
	}
}

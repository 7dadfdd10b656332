// Stands in for Forge's config file, kept as category.key=value lines.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Properties;

public class Configuration
{
    private final File file;
    private final Properties entries = new Properties();

    public Configuration(File file) { this.file = file; }

    public void load()
    {
        entries.clear();
        if (!file.exists()) return;
        try (FileReader reader = new FileReader(file)) {
            entries.load(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save()
    {
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            // Writes flat category.key=value lines; Forge writes braced category blocks with each
            // entry's comment.
            entries.store(writer, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment)
    {
        Property property = get(category, name, defaultValue);
        if (!property.getString().matches("true|false")) property.set(defaultValue);
        return Boolean.parseBoolean(property.getString());
    }

    /**
     * The comment argument is dropped here, while Forge stores it with the entry.
     */
    public float getFloat(String name, String category, float defaultValue, float min, float max, String comment)
    {
        Property property = get(category, name, defaultValue);
        try {
            float value = Float.parseFloat(property.getString());
            // Plain comparisons let NaN through, for the caller to replace.
            return value < min ? min : value > max ? max : value;
        } catch (NumberFormatException e) {
            property.set(defaultValue);
            return defaultValue;
        }
    }

    public Property get(String category, String key, boolean defaultValue) { return get(category + "." + key, Boolean.toString(defaultValue)); }
    public Property get(String category, String key, double defaultValue) { return get(category + "." + key, Double.toString(defaultValue)); }

    private Property get(String key, String defaultValue)
    {
        entries.putIfAbsent(key, defaultValue);
        return new Property(entries, key);
    }

    // Forge's config entry: it reads and writes its text among the file's entries.
    public static class Property
    {
        private final Properties entries;
        private final String key;

        Property(Properties entries, String key) { this.entries = entries; this.key = key; }
        public String getString() { return entries.getProperty(key); }
        public void set(boolean value) { entries.setProperty(key, Boolean.toString(value)); }
        public void set(double value) { entries.setProperty(key, Double.toString(value)); }
    }
}

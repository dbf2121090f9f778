// Stand-in for Forge 1.18 (not the real loader): only what the mod, the stand-in server and the tests call.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds each value in memory; the stand-in server reads and writes them from the config file.
 */
public class ForgeConfigSpec {

    public final List<ConfigValue<?>> values;
    /**
     * The comment of each section, by its path.
     */
    public final Map<List<String>, String> sections;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sections) {
        this.values = values;
        this.sections = sections;
    }

    public static class Builder {

        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sections = new LinkedHashMap<>();
        private final List<String> path = new ArrayList<>();
        private String comment;

        /**
         * The comment of the next section or value.
         */
        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            sections.put(List.copyOf(path), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return add(new ConfigValue<>(path(name), comment, defaultValue));
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), comment, defaultValue));
        }

        private List<String> path(String name) {
            List<String> valuePath = new ArrayList<>(path);
            valuePath.add(name);
            return valuePath;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            comment = null;
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values, sections);
        }
    }

    public static class ConfigValue<T> {

        public final List<String> path;
        public final String comment;
        public final T defaultValue;
        private T value;

        ConfigValue(List<String> path, String comment, T defaultValue) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        /**
         * Gives the default until set is called, where Forge throws IllegalStateException if a
         * value is read before its config is loaded.
         */
        public T get() {
            return value;
        }

        /**
         * Only replaces the value held in memory, whereas Forge writes it into the loaded config
         * and fails when none is loaded.
         */
        public void set(T value) {
            this.value = value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {

        BooleanValue(List<String> path, String comment, Boolean defaultValue) {
            super(path, comment, defaultValue);
        }
    }
}

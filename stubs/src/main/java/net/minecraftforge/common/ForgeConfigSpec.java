// Stand-in for Forge's ForgeConfigSpec: commented sections and values, held in a toml file through night-config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final Map<List<String>, String> comments = new LinkedHashMap<>();
    private final List<BooleanValue> values = new ArrayList<>();
    private CommentedConfig config;

    /** Reads the file if there is one, sets each missing or mistyped value to its default, and writes it back with the comments. */
    public void load(Path file) {
        CommentedFileConfig data = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build();
        if (Files.exists(file)) {
            data.load();
        }
        for (BooleanValue value : values) {
            if (!(data.get(value.path) instanceof Boolean)) {
                data.set(value.path, value.defaultValue);
            }
        }
        comments.forEach(data::setComment);
        data.save();
        config = data;
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> path = new ArrayList<>();
        private String comment;

        /** The comment of the next section or value. */
        public Builder comment(String... lines) {
            comment = " " + String.join("\n ", lines);
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            takeComment();
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            path.add(name);
            BooleanValue value = new BooleanValue(spec, List.copyOf(path), defaultValue);
            spec.values.add(value);
            takeComment();
            path.remove(path.size() - 1);
            return value;
        }

        /** Runs the consumer against this builder, then gives back what it made with the finished spec. */
        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T made = consumer.apply(this);
            return Pair.of(made, spec);
        }

        private void takeComment() {
            if (comment != null) {
                spec.comments.put(List.copyOf(path), comment);
                comment = null;
            }
        }
    }

    public static class BooleanValue {
        private final ForgeConfigSpec spec;
        private final List<String> path;
        private final boolean defaultValue;

        BooleanValue(ForgeConfigSpec spec, List<String> path, boolean defaultValue) {
            this.spec = spec;
            this.path = path;
            this.defaultValue = defaultValue;
        }

        public Boolean get() {
            if (spec.config == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded");
            }
            return spec.config.get(path);
        }
    }
}

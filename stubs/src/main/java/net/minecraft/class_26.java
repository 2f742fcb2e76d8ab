// Stand-in for Minecraft's PersistentStateManager: each state saved as gzipped NBT in the world's data folder.
package net.minecraft;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import standin.Console;

public class class_26 {
    private final Path dir;
    private final Map<String, class_18> loaded = new LinkedHashMap<>();

    public class_26(Path dir) {
        this.dir = dir;
    }

    private Path file(String id) {
        return dir.resolve(id + ".dat");
    }

    /** getOrCreate(readFunction, supplier, id): the state read from its file, or a new one. */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> readFunction, Supplier<T> supplier, String id) {
        class_18 state = loaded.get(id);
        if (state == null) {
            Path file = file(id);
            if (Files.exists(file)) {
                try (DataInputStream in = new DataInputStream(new GZIPInputStream(Files.newInputStream(file)))) {
                    if (in.readByte() != 10) {
                        throw new IOException("Root tag must be a compound");
                    }
                    in.readUTF();
                    state = readFunction.apply(class_2487.read(in).compound("data"));
                } catch (IOException e) {
                    throw new UncheckedIOException("cannot read " + file, e);
                }
            } else {
                state = supplier.get();
            }
            loaded.put(id, state);
        }
        return (T) state;
    }

    /** Writes every dirty state to its file. */
    public void save() {
        loaded.forEach((id, state) -> {
            if (!state.isDirty()) {
                return;
            }
            class_2487 root = new class_2487();
            // Writes only the data compound, without the data version that Minecraft stores beside
            // it.
            root.method_10566("data", state.method_75(new class_2487()));
            try {
                Files.createDirectories(dir);
                try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(Files.newOutputStream(file(id))))) {
                    out.writeByte(10);
                    out.writeUTF("");
                    root.write(out);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            state.setDirty(false);
            Console.say("saved " + file(id));
        });
    }
}

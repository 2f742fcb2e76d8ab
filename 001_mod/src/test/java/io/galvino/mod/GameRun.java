package io.galvino.mod;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import io.galvino.mod.identity.IdentityManager;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import standin.Console;
import standin.Game;

/** One start of the game per test class: a fresh world and config, then console lines. */
final class GameRun {
    private GameRun() {
    }

    /** Starts the game on an empty world; config, when given, is written first. */
    static void boot(String config) throws Exception {
        for (String dir : new String[] {"config", "world"}) {
            Path path = Game.runDir.resolve(dir);
            if (Files.exists(path)) {
                try (var files = Files.walk(path)) {
                    files.sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
                }
            }
        }
        if (config != null) {
            Files.createDirectories(Game.configDir());
            Files.writeString(Game.configDir().resolve("identity-alias.toml"), config);
        }
        Game.boot();
    }

    /** Runs the lines and returns what they printed. */
    static String run(String... lines) {
        Console.take();
        for (String line : lines) {
            Console.exec(line);
        }
        return Console.take();
    }

    static IdentityManager manager() {
        return IdentityAlias.getIdentityManager();
    }

    static class_3222 player(String name) {
        return Game.server.method_3760().method_14566(name);
    }

    static UUID self() {
        return class_310.method_1551().field_1724.method_5667();
    }
}

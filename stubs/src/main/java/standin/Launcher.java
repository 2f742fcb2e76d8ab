// Stand-in for the game launcher: starts the mods, the integrated server and the client, then reads console lines.
package standin;

public final class Launcher {
    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        Game.boot();
        Console.loop();
        Game.shutdown();
    }
}

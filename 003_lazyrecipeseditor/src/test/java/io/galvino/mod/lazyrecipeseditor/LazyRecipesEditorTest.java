/*
 * Plays the Recipe Creator and Recipe Editor through console clicks at pixel positions, then
 * checks the JSON files written into the world's datapack folder and which recipes the server's
 * recipe manager holds after a reload. Before each test the game boots, any screen is closed, edit
 * mode is cleared, the whole datapacks folder is removed, resources are reloaded, and K opens a
 * new creator. The helpers map recipe names to files, parse those files, pick palette items, and
 * return only what the console said during one run() call.
 */
package io.galvino.mod.lazyrecipeseditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.galvino.mod.lazyrecipeseditor.gui.RecipeCreatorScreen;
import io.galvino.mod.lazyrecipeseditor.gui.RecipeEditorScreen;
import io.galvino.mod.lazyrecipeseditor.recipe.RecipeEditState;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3955;
import net.minecraft.class_3956;
import net.minecraft.class_437;
import net.minecraft.class_7923;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Console;
import standin.Game;

/**
 * Drives the Recipe Creator and Recipe Editor through the console as a player would. The 256x256
 * panel sits at 192,52 in the 640x360 window, so the palette starts at 198,86, the crafting grid
 * at 218,221 (18 px a slot), the output at 326,239 and the bottom buttons at y 285.
 */
class LazyRecipesEditorTest {
    /**
     * Each point is the middle of its target. FIRST_ITEM at 207,95 is the palette's first slot at
     * 198,86 plus 9 px, half of an 18 px slot, and OUTPUT at 335,248 is 326,239 plus 9. The bottom
     * buttons are clicked at y 292, inside the row that starts at 285. FIRST_RECIPE is the same
     * point as FIRST_ITEM, because the editor lists recipes where the creator lists items.
     */
    static final String CONFIRM = "click 216 292", RELOAD = "click 352 292", TO_EDITOR = "click 424 292",
            SEARCH = "click 297 71", FIRST_ITEM = "click 207 95", OUTPUT = "click 335 248", SHAPED = "click 281 265",
            MODE = "click 376 70", FIRST_RECIPE = "click 207 95", DELETE = "click 305 292", EDIT = "click 252 292";

    static Path pack() {
        return Game.worldDir().resolve("datapacks/lazyrecipeseditor");
    }

    /**
     * Every file the tests check is looked up under the minecraft namespace's recipes folder,
     * whatever item it makes.
     */
    static Path recipe(String name) {
        return pack().resolve("data/minecraft/recipes/" + name + ".json");
    }

    static JsonObject json(String name) throws Exception {
        return JsonParser.parseString(Files.readString(recipe(name))).getAsJsonObject();
    }

    /** Runs console lines and returns what the game said. */
    static String run(String... lines) {
        // The first take() discards anything said before, so the returned text covers only these
        // lines.
        Console.take();
        for (String line : lines) {
            Console.exec(line);
        }
        return Console.take();
    }

    static class_437 screen() {
        return class_310.method_1551().field_1755;
    }

    /**
     * Compares ids by their text form, e.g. "minecraft:diamond_lazy1", across the recipe manager's
     * recipes of one type.
     */
    static boolean loaded(String id) {
        return Game.server.recipeManager().method_30027(class_3956.field_17545).stream()
                .map(class_3955::method_8114).anyMatch(r -> r.toString().equals(id));
    }

    /** Takes in hand the first palette item whose name holds the search text. */
    static String[] pick(String search) {
        // Clicks the search box, right-clicks it (which the tests use to empty it before typing),
        // types the text, and then clicks the first palette slot.
        return new String[] {SEARCH, "click 297 71 right", "type " + search, FIRST_ITEM};
    }

    /** What the newest toast drew. */
    static String lastToast(String said) {
        // lastIndexOf keeps only the newest toast. If nothing was toasted, the index is -1 and
        // substring throws.
        return said.substring(said.lastIndexOf("toast RecipeToast:"));
    }

    static class_1799 stack(String item) {
        return new class_1799(class_7923.field_41178.method_10223(new class_2960(item)));
    }

    /** Saves through the mod's datapack manager, as the creator's confirm does. */
    static void save(String json, String item) {
        // Fails the test at once when saveRecipe reports false.
        assertTrue(LazyRecipesEditor.getDatapackManager().saveRecipe(json, stack(item)));
    }

    @BeforeEach
    void freshWorld() throws Exception {
        // Each test boots again, and method_1507(null) closes any screen left open. Clearing edit
        // mode stops an earlier edit from making the next confirm an update. The whole datapacks
        // folder is deleted, so a second pack such as "extra" does not carry over. The reload then
        // drops recipes whose files are gone, and "key K" with a tick opens the creator that
        // screen() returns.
        Game.boot();
        class_310.method_1551().method_1507(null);
        RecipeEditState.getInstance().clearEditMode();
        if (Files.exists(pack().getParent())) {
            try (Stream<Path> files = Files.walk(pack().getParent())) {
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        Game.server.reloadResources();
        run("key K", "tick");
    }

    @Test
    void keyOpensANewCreatorOnEachPress() {
        class_437 first = screen();
        assertTrue(first instanceof RecipeCreatorScreen);
        String said = run("press ESCAPE", "key K", "key K", "tick");
        // Splitting with limit -1 keeps trailing empty parts, so the part count minus one is the
        // number of times the line appears. For example, "a X b X" gives 3 parts, which is 2
        // openings.
        assertEquals(2, said.split("screen: RecipeCreatorScreen", -1).length - 1, said);
        assertNotSame(first, screen());
    }

    @Test
    void paletteListsTheRegistryFiltersAndScrolls() {
        // A resize lays the screen out again.
        screen().method_25423(class_310.method_1551(), 640, 360);
        // The unscrolled palette starts with acacia_log, and yellow_wool lies further down.
        // Scrolling by -5 moves the list far enough that acacia_log leaves the view and
        // yellow_wool enters it.
        String all = run("look");
        assertTrue(all.contains("item 1 minecraft:acacia_log at 198,86"), all);
        assertFalse(all.contains("minecraft:yellow_wool"), all);
        String scrolled = run("scroll 300 150 -5", "look");
        assertTrue(scrolled.contains("minecraft:yellow_wool"), scrolled);
        assertFalse(scrolled.contains("minecraft:acacia_log"), scrolled);

        // "sword" keeps diamond_sword and drops plain diamond. Text starting with @ matches the
        // start of the id's namespace, so "@mine" keeps minecraft items and "@other" leaves the
        // first slot empty.
        String byName = run(SEARCH, "type sword", "look");
        assertTrue(byName.contains("item 1 minecraft:diamond_sword at 198,86"), byName);
        assertFalse(byName.contains("minecraft:diamond at"), byName);
        assertTrue(run("click 297 71 right", "type @mine", "look").contains("minecraft:acacia_log at 198,86"));
        assertFalse(run("click 297 71 right", "type @other", "look").contains("at 198,86"));
    }

    @Test
    void gridTakesClicksAndDragsAndConfirmWritesTheShapedRecipe() throws Exception {
        // Grid slot middles are columns 227, 245 and 263 and rows 230, 248 and 266. The stick goes
        // into row 0, column 0. The drag fills (1,1) and (2,2). The right-click at 400,300, off
        // the grid, empties the hand, and the right-click at 227,230 clears (0,0) again. The
        // diamond then goes into (0,1), SHAPED makes the recipe shaped, and the two scrolls raise
        // the output count from 1 to 3. The keys come out as A for the diamond in row 0 and B for
        // the sticks.
        String said = run(pick("stick"));
        said += run("click 227 230", "hold 245 248", "drag 263 266", "release 263 266",
                "click 400 300 right", "click 227 230 right");
        said += run(pick("diamond"));
        said += run("click 245 230", "click 400 300 right", SHAPED);
        said += run(pick("diamond"));
        said += run(OUTPUT, "scroll 335 248 1", "scroll 355 247 1", CONFIRM, "look");
        assertTrue(said.contains("action bar: Recipe added successfully!"), said);
        assertTrue(lastToast(said).contains("text \"Success! Recipe Added\""), said);
        assertTrue(Files.exists(pack().resolve("pack.mcmeta")) && Files.exists(pack().resolve("README.txt")));
        assertEquals(JsonParser.parseString("{\"type\":\"minecraft:crafting_shaped\",\"pattern\":[\" A \",\" B \",\"  B\"],"
                + "\"key\":{\"A\":{\"item\":\"minecraft:diamond\"},\"B\":{\"item\":\"minecraft:stick\"}},"
                + "\"result\":{\"item\":\"minecraft:diamond\",\"count\":3}}"), json("diamond_lazy1"));

        // The button writes the file only. The recipe is loaded after RELOAD runs the server
        // reload.
        assertFalse(loaded("minecraft:diamond_lazy1"));
        assertTrue(run(RELOAD).contains("Player <- Reloading!"));
        assertTrue(loaded("minecraft:diamond_lazy1"));

        // The sticks go into rows 0 and 2 of column 0. The empty row between them stays in the
        // written pattern.
        run(pick("stick"));
        run("click 227 230", "click 227 266", OUTPUT, CONFIRM);
        assertEquals("[\"A  \",\"   \",\"A  \"]", json("stick_lazy1").get("pattern").toString());
    }

    @Test
    void confirmRefusesNoResultAndAnEmptyGridAndKeepsWhatWasSet() {
        // Without an output, the confirm is refused with the first message. With an output but an
        // empty grid, it is refused with the second, the output slot keeps its diamond, and no
        // pack folder is created.
        assertTrue(run(CONFIRM).contains("action bar: Please set an output item!"));
        run(pick("diamond"));
        String refused = run(OUTPUT, CONFIRM, "look");
        assertTrue(refused.contains("action bar: Please add at least one ingredient!"));
        assertTrue(refused.contains("item 1 minecraft:diamond at 326,239"), refused);
        assertFalse(Files.exists(pack()));
    }

    @Test
    void creatorOpenedWithARecipeShowsItsGridAndOutput() {
        // Two flints are passed for the grid and an emerald for the output. The assertion finds a
        // flint in the second slot of the top row, at 236,221.
        class_310.method_1551().method_1507(new RecipeCreatorScreen("emerald_lazy1",
                new class_1799[] {stack("flint"), stack("flint")}, stack("emerald"), false));
        String shown = run("look");
        assertTrue(shown.contains("item 1 minecraft:flint at 236,221") && shown.contains("item 1 minecraft:emerald at 326,239"), shown);
    }

    @Test
    void shiftClickSetsATagWithTabAndEnterAndEscapeCancels() throws Exception {
        // Shift-click opens the tag box on slot (0,0). TAB completes "minecraft:" and ENTER sets
        // it, which the written JSON shows as minecraft:planks. The box on (0,1) is closed with
        // ESCAPE, so that slot stays empty and only the planks and the bread at (0,2) are written,
        // in that order.
        run("click 227 230 shift", "type minecraft:", "press TAB", "press ENTER");
        String open = run("click 245 230 shift", "type coal", "look");
        assertTrue(open.contains("text \"minecraft:coals\""), open);
        run("press ESCAPE");
        assertTrue(screen() instanceof RecipeCreatorScreen, "escape closes the tag box, not the screen");
        // An item beside the tag is written after it.
        run(pick("bread"));
        run("click 263 230", OUTPUT, CONFIRM);
        assertEquals(JsonParser.parseString("[{\"tag\":\"minecraft:planks\"},{\"item\":\"minecraft:bread\"}]"),
                json("bread_lazy1").get("ingredients"));
    }

    @Test
    void tagCompletionCyclesThroughTheFirstFiveMatches() throws Exception {
        // "s" matches logs, planks, coals and stone_crafting_materials: four TABs come back to logs.
        run("click 227 230 shift", "type s", "press TAB", "press TAB", "press TAB", "press TAB", "press ENTER");
        // Backspace edits the text, and the matches follow it.
        run("click 245 230 shift", "type woolx", "press BACKSPACE", "press ENTER");
        // "nothing" matches no tag, so ENTER sets nothing and ESCAPE closes the box, leaving (0,2)
        // empty. The bread at (1,0) is written after the two tags, in grid order.
        run("click 263 230 shift", "type nothing", "press ENTER", "press ESCAPE");
        run(pick("bread"));
        run("click 227 248", OUTPUT, CONFIRM);
        assertEquals(JsonParser.parseString("[{\"tag\":\"minecraft:logs\"},{\"tag\":\"minecraft:wool\"},{\"item\":\"minecraft:bread\"}]"),
                json("bread_lazy1").get("ingredients"));
    }

    @Test
    void saveNumbersOneAboveTheHighestLazyFile() throws Exception {
        // The first save makes stick_lazy1. Next to it, stick_lazy4 and stick_lazyx are written by
        // hand. The second save makes stick_lazy5, one above the highest number, so "x" is not
        // read as a number and stick_lazy2 is never made. The overload with true writes under the
        // item's bare name, crafting_table, as the last check shows.
        save("{}", "stick");
        Files.writeString(recipe("stick_lazy4"), "{}");
        Files.writeString(recipe("stick_lazyx"), "{}");
        save("{}", "stick");
        assertTrue(Files.exists(recipe("stick_lazy1")) && Files.exists(recipe("stick_lazy5")));
        assertFalse(Files.exists(recipe("stick_lazy2")));
        assertTrue(LazyRecipesEditor.getDatapackManager().saveRecipe("{}", new class_1799(class_1802.field_8465), true));
        assertTrue(Files.exists(recipe("crafting_table")));
    }

    @Test
    void editorListsCustomThenAllRecipesAndEditsACustomOne() throws Exception {
        // Saved as emerald_lazy1, a shaped recipe of two flints. The broken file next to it must
        // not stop the editor from listing recipes.
        save("{\"type\":\"minecraft:crafting_shaped\",\"pattern\":[\"AA\"],"
                + "\"key\":{\"A\":{\"item\":\"minecraft:flint\"}},\"result\":{\"item\":\"minecraft:emerald\"}}", "emerald");
        // A file that is not a recipe with a result item is passed over.
        Files.writeString(recipe("broken"), "{\"type\": broken");
        run(RELOAD);
        // The editor starts on custom recipes, so only the emerald is listed. The first MODE shows
        // all recipes, the second the disabled ones, and the third returns to custom, where the
        // first entry is the emerald recipe.
        String custom = run(TO_EDITOR, "look");
        assertTrue(screen() instanceof RecipeEditorScreen);
        assertTrue(custom.contains("item 1 minecraft:emerald at 198,86"), custom);
        assertFalse(custom.contains("minecraft:stick at"), custom);
        String all = run(MODE, "look");
        assertTrue(all.contains("minecraft:stick at") && all.contains("minecraft:emerald at"), all);
        assertTrue(run(MODE, "look").contains("disabled_recipes_switch.png"));

        String shown = run(MODE, FIRST_RECIPE, "look");
        assertTrue(shown.contains("item 1 minecraft:emerald at 236,239") && shown.contains("item 1 minecraft:flint at 326,221"), shown);
        // EDIT opens the creator with the recipe's flints in the top row and the shaped tint over
        // the grid. One scroll sets the count to 2. The confirm rewrites emerald_lazy1, with its
        // row padded to three columns, instead of making emerald_lazy2.
        String edit = run(EDIT, "look");
        assertTrue(screen() instanceof RecipeCreatorScreen);
        assertTrue(edit.contains("item 1 minecraft:flint at 218,221") && edit.contains("item 1 minecraft:flint at 236,221"), edit);
        assertTrue(edit.contains("fill 218,221 to 236,239 #1FFF0000"), "a shaped recipe is edited as shaped");
        assertTrue(run("scroll 335 248 1", CONFIRM).contains("action bar: Recipe updated successfully!"));
        assertEquals(2, json("emerald_lazy1").getAsJsonObject("result").get("count").getAsInt());
        assertEquals("[\"AA \"]", json("emerald_lazy1").get("pattern").toString());
        assertFalse(Files.exists(recipe("emerald_lazy2")));
    }

    @Test
    void deletingWritesTheAirOverrideAndReAddingRemovesIt() throws Exception {
        // Deleting a recipe the pack does not own writes a file under its own id whose result is
        // air. The stick stays loaded until the next reload. It is then listed in the disabled
        // mode, which is one MODE press on from the all mode set here, tagged with its recipe id.
        String deleted = run(TO_EDITOR, MODE, SEARCH, "type stick", FIRST_RECIPE, DELETE, "look");
        assertTrue(lastToast(deleted).contains("Success! Recipe Deleted"), deleted);
        assertEquals(JsonParser.parseString("{\"type\":\"minecraft:crafting_shapeless\",\"ingredients\":[{\"item\":"
                + "\"minecraft:stick\"}],\"result\":{\"item\":\"minecraft:air\"}}"), json("stick"));
        assertTrue(loaded("minecraft:stick"));
        run(RELOAD);
        assertFalse(loaded("minecraft:stick"));
        String disabled = run(MODE, "look");
        assertTrue(disabled.contains("item 1 minecraft:stick{recipeId=minecraft:stick} at 198,86"), disabled);

        // Deleting it again from the disabled list removes the air file, and the next reload
        // brings the stick back.
        assertTrue(lastToast(run(FIRST_RECIPE, DELETE, "look")).contains("Recipe added back!"));
        assertFalse(Files.exists(recipe("stick")));
        run(RELOAD);
        assertTrue(loaded("minecraft:stick"));
    }

    @Test
    void deletingACustomRecipeRemovesItsFile() throws Exception {
        save("{\"type\":\"minecraft:crafting_shapeless\",\"ingredients\":[{\"item\":\"minecraft:flint\"}],"
                + "\"result\":{\"item\":\"minecraft:emerald\"}}", "emerald");
        // For a recipe made by this pack, delete removes the file itself rather than writing an
        // air override.
        run(RELOAD, TO_EDITOR, FIRST_RECIPE, DELETE);
        assertFalse(Files.exists(recipe("emerald_lazy1")));
        run(RELOAD);
        assertFalse(loaded("minecraft:emerald_lazy1"));
    }

    @Test
    void deletingARecipeOfAnotherNamespaceOverridesItUnderThatNamespace() throws Exception {
        // resolveSibling places a second pack, "extra", next to the mod's pack in the datapacks
        // folder, with the recipe under namespace extra. After delete and reload, extra:gem is no
        // longer loaded.
        Path gem = pack().resolveSibling("extra/data/extra/recipes/gem.json");
        Files.createDirectories(gem.getParent());
        Files.writeString(gem, "{\"type\":\"minecraft:crafting_shapeless\",\"ingredients\":[{\"item\":\"minecraft:flint\"}],"
                + "\"result\":{\"item\":\"minecraft:emerald\"}}");
        run(RELOAD, TO_EDITOR, MODE, SEARCH, "type emerald", FIRST_RECIPE, DELETE, RELOAD);
        assertFalse(loaded("extra:gem"));
    }
}

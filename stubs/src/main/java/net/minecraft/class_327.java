// Stand-in for Minecraft's TextRenderer: measures text as 6 pixels a character and 9 a line, and wraps it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    /** fontHeight */
    public final int field_2000 = 9;

    /** getWidth(String) */
    public int method_1727(String text) {
        return text == null ? 0 : text.length() * 6;
    }

    /** getWidth(StringVisitable) */
    public int method_27525(class_5348 text) {
        return method_1727(text instanceof class_2561 t ? t.getString() : String.valueOf(text));
    }

    /** wrapLines(StringVisitable, width): breaks at spaces so that no line is wider than width where a word fits. */
    public List<class_5481> method_1728(class_5348 text, int width) {
        List<class_5481> lines = new ArrayList<>();
        for (String paragraph : (text instanceof class_2561 t ? t.getString() : String.valueOf(text)).split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                String next = line.isEmpty() ? word : line + " " + word;
                if (!line.isEmpty() && method_1727(next) > width) {
                    lines.add(class_5481.of(line.toString()));
                    line.setLength(0);
                    line.append(word);
                } else {
                    line.setLength(0);
                    line.append(next);
                }
            }
            lines.add(class_5481.of(line.toString()));
        }
        return lines;
    }
}

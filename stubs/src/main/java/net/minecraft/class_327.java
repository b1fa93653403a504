// Stand-in for Minecraft's client.font.TextRenderer (yarn TextRenderer): measures and wraps text in the default font's widths.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    public final int field_2000 = 9; // fontHeight

    /** Text with its formatting codes (§ and a letter) taken out. */
    public static String strip(String text) { return text == null ? "" : text.replaceAll("§.", ""); }

    private static int charWidth(char c) {
        if ("i.,:;|!'".indexOf(c) >= 0) return 2;
        if ("l`".indexOf(c) >= 0) return 3;
        if ("It[] ".indexOf(c) >= 0) return 4;
        if ("fk\"()*<>{}".indexOf(c) >= 0) return 5;
        if (c == '@' || c == '~') return 7;
        return 6;
    }

    public int method_1727(String text) { // getWidth
        int width = 0;
        for (char c : strip(text).toCharArray()) width += charWidth(c);
        return width;
    }

    public int method_27525(class_5348 text) { return method_1727(text.getString()); } // getWidth

    /** Breaks the text into lines no wider than width, at spaces where it can. */
    public List<class_5481> method_1728(class_5348 text, int width) { // wrapLines
        List<class_5481> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                String candidate = line.length() == 0 ? word : line + " " + word;
                if (line.length() > 0 && method_1727(candidate) > width) {
                    lines.add(ordered(line.toString()));
                    line = new StringBuilder(word);
                } else {
                    line = new StringBuilder(candidate);
                }
                while (method_1727(line.toString()) > width && line.length() > 1) {
                    int cut = line.length() - 1;
                    while (cut > 1 && method_1727(line.substring(0, cut)) > width) cut--;
                    lines.add(ordered(line.substring(0, cut)));
                    line = new StringBuilder(line.substring(cut));
                }
            }
            lines.add(ordered(line.toString()));
        }
        return lines;
    }

    private static class_5481 ordered(String s) { return () -> s; }
}

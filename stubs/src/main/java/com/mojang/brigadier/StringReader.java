// Stand-in for brigadier's StringReader: a cursor over the typed command.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) { this.string = string; }

    public String getString() { return this.string; }
    public int getCursor() { return this.cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public boolean canRead() { return this.cursor < this.string.length(); }
    public char peek() { return this.string.charAt(this.cursor); }
    public String getRemaining() { return this.string.substring(this.cursor); }

    /** A word: up to the next space. */
    public String readUnquotedString() {
        int start = this.cursor;
        while (canRead() && peek() != ' ') this.cursor++;
        return this.string.substring(start, this.cursor);
    }

    /** A double-quoted string with backslash escapes, or a plain word. */
    public String readString() throws CommandSyntaxException {
        // Single quotes are not handled, unlike brigadier.
        if (!canRead() || peek() != '"') return readUnquotedString();
        StringBuilder out = new StringBuilder();
        this.cursor++;
        boolean escaped = false;
        while (canRead()) {
            char c = this.string.charAt(this.cursor++);
            if (escaped) { out.append(c); escaped = false; }
            else if (c == '\\') escaped = true;
            else if (c == '"') return out.toString();
            else out.append(c);
        }
        throw new CommandSyntaxException("Unclosed quoted string");
    }
}

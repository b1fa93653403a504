// Part of the stand-in host: prints the tagged lines that show what the game did ([chat], [sound], [tp], ...).
package com.melnerex.standin;

public final class Out {
    private Out() {}

    public static synchronized void print(String tag, String message) {
        System.out.println("[" + tag + "] " + message);
        System.out.flush();
    }
}

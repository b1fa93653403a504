package com.melnerex.untitled;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs the game as the README's start command does (the stand-in launcher, the mod on the
 * classpath), fast, with the given console lines on standard input, and keeps what it printed.
 */
final class GameRun {
    final File runDir;
    final List<String> lines = new ArrayList<>();

    GameRun() throws IOException { this(Files.createTempDirectory("untitled-run").toFile()); }

    GameRun(File runDir) { this.runDir = runDir; }

    /** Plays the lines (then stop), waits for the game to end, and returns this run. */
    GameRun play(String... console) throws IOException, InterruptedException {
        ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "com.melnerex.standin.launch.Main", "--fast", "--run", this.runDir.getPath());
        pb.directory(this.runDir); // the game's working directory is its run folder, as a server's is (soul.txt lands there)
        pb.redirectErrorStream(true);
        Process process = pb.start();
        // A game that never ends is stopped, so its output ends and the test fails instead of hanging.
        Thread watchdog = new Thread(() -> {
            try {
                if (!process.waitFor(300, TimeUnit.SECONDS)) process.destroyForcibly();
            } catch (InterruptedException e) {
                process.destroyForcibly();
            }
        });
        watchdog.setDaemon(true);
        watchdog.start();
        try (Writer in = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8)) {
            for (String line : console) in.write(line + "\n");
            in.write("stop\n");
        }
        this.lines.clear();
        try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = out.readLine()) != null; ) this.lines.add(line);
        }
        process.waitFor();
        return this;
    }

    boolean has(String fragment) { return this.lines.stream().anyMatch(l -> l.contains(fragment)); }

    long count(String fragment) { return this.lines.stream().filter(l -> l.contains(fragment)).count(); }

    /** The first line after the one that contains the marker and that contains the fragment, or null. */
    String after(String marker, String fragment) {
        int i = 0;
        while (i < this.lines.size() && !this.lines.get(i).contains(marker)) i++;
        for (; i < this.lines.size(); i++) if (this.lines.get(i).contains(fragment)) return this.lines.get(i);
        return null;
    }

    String output() { return String.join("\n", this.lines); }
}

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
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * The start command as GameRun runs it, but played line by line and at the game's own pace of 20
 * ticks a second: the test reads what the game printed and answers, as a player reacting to it
 * would (the instruction game's orders, which must be answered within seconds).
 */
final class LiveGame implements AutoCloseable {
    final File runDir;
    final List<String> lines = Collections.synchronizedList(new ArrayList<>());
    private final LinkedBlockingQueue<String> unread = new LinkedBlockingQueue<>();
    private final Process process;
    private final Writer in;

    LiveGame() throws IOException {
        this.runDir = Files.createTempDirectory("untitled-live").toFile();
        ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "com.melnerex.standin.launch.Main", "--run", this.runDir.getPath());
        pb.directory(this.runDir);
        pb.redirectErrorStream(true);
        this.process = pb.start();
        this.in = new OutputStreamWriter(this.process.getOutputStream(), StandardCharsets.UTF_8);
        Thread reader = new Thread(() -> {
            try (BufferedReader out = new BufferedReader(new InputStreamReader(this.process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = out.readLine()) != null; ) {
                    this.lines.add(line);
                    this.unread.add(line);
                }
            } catch (IOException e) {
                // the game ended
            }
        }, "live-game-output");
        reader.setDaemon(true);
        reader.start();
    }

    /** Types the console lines. */
    LiveGame send(String... console) throws IOException {
        for (String line : console) this.in.write(line + "\n");
        this.in.flush();
        return this;
    }

    /** The next printed line (not yet read by an earlier await) that passes the test, or null after the timeout. */
    String await(Predicate<String> test, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        for (long left; (left = end - System.currentTimeMillis()) > 0; ) {
            String line = this.unread.poll(left, TimeUnit.MILLISECONDS);
            if (line != null && test.test(line)) return line;
        }
        return null;
    }

    String output() {
        synchronized (this.lines) { return String.join("\n", this.lines); }
    }

    @Override
    public void close() throws IOException, InterruptedException {
        try {
            send("stop");
            this.in.close();
        } catch (IOException e) {
            // the game already ended
        }
        if (!this.process.waitFor(60, TimeUnit.SECONDS)) this.process.destroyForcibly();
    }
}

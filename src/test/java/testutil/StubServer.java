/*
 * Starts a Python server process on port 8089 that serves a temporary copy of stubs/data. Tests
 * edit that copy through data to change the responses, and close stops the process. A file lock in
 * the temp directory is held from start until close, so a second run on the same machine blocks in
 * lock() until the first releases it. received reads back what the app posted to the server, and
 * await polls a condition while running the Robolectric main looper.
 */
package testutil;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowLooper;

/**
 * Runs stubs/server.py on the app's configured address with a copy of stubs/data. A lock file
 * keeps other test runs on this machine off the port meanwhile.
 */
public final class StubServer implements Closeable {
    /**
     * This run's own copy of stubs/data, read by the server; writing here changes later responses
     * without touching the project files.
     */
    public final Path data;
    private final Process process;
    private final FileLock lock;

    private StubServer(Path data, Process process, FileLock lock) {
        this.data = data;
        this.process = process;
        this.lock = lock;
    }

    public static StubServer start() throws Exception {
        // lock() blocks while another process holds the lock, so concurrent runs wait instead of
        // competing for the port.
        FileLock lock = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "stub-server-8089.lock"),
                StandardOpenOption.CREATE, StandardOpenOption.WRITE).lock();
        Path data = Files.createTempDirectory("stub-data");
        copy(Paths.get("stubs/data"), data);
        // The server is given the copied directory, so it serves the copy and not stubs/data.
        Process process = new ProcessBuilder("python3", "stubs/server.py", "--port", "8089", "--data", data.toString())
                .redirectErrorStream(true).start();
        // Blocks until the server prints its first line, which must contain listening before any
        // test may connect.
        String line = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)).readLine();
        if (line == null || !line.contains("listening")) {
            process.destroy();
            // On failure, closing the channel releases the lock here, since no instance exists
            // whose close could do it.
            lock.channel().close();
            throw new IllegalStateException("server did not start: " + line);
        }
        return new StubServer(data, process, lock);
    }

    private static void copy(Path from, Path to) throws Exception {
        try (var paths = Files.walk(from)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                // Files.walk lists each directory before its contents, so createDirectories has
                // run before any file is copied into it.
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(target);
                else Files.copy(p, target);
            }
        }
    }

    /** What the server has received: tokens, channels and events. */
    public JsonObject received() throws Exception {
        try (Scanner in = new Scanner(new URL("http://127.0.0.1:8089/received").openStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // response body.
            return JsonParser.parseString(in.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    @Override
    public void close() {
        process.destroy();
        try {
            // Waiting for the process to exit before releasing the lock keeps the next run from
            // starting while this server may still hold the port.
            process.waitFor();
            lock.channel().close();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    public static void await(BooleanSupplier condition) {
        // A ten-second wall-clock deadline; each poll first idles the main looper, so posted
        // callbacks run before the check, and then sleeps 20 ms to give background work time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            // The condition is checked before the deadline, so one last check still happens after
            // the time has run out.
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

package com.galrivex.zamroo;

import android.graphics.Color;

import com.galrivex.zamroo.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start command (see README): starts the stub server, launches the manifest's launcher
 * activity under Robolectric, follows the activities the app starts and shows each screen (its
 * visible texts on stdout, a PNG in target/screens). The file named by -Dsteps holds a user's
 * steps, one a line: "tap ID-OR-TEXT", "type ID TEXT", "back", "wait SECONDS". In a typed text,
 * {code:EMAIL} stands for the last code the stub server mailed to EMAIL.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Group 1 is the email: everything up to the closing brace.
     */
    private static final Pattern CODE = Pattern.compile("\\{code:([^}]+)\\}");

    @Test
    public void run() throws Exception {
        StubServer server = Host.startServer();
        String steps = System.getProperty("steps");
        List<String> lines = steps == null ? Collections.<String>emptyList()
                : Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8);
        Host host = new Host();
        // the device's gallery holds three pictures, and the owner has allowed storage access
        AppTest.deviceGallery(AppTest.photoOnDevice("DCIM/red.jpg", Color.RED),
                AppTest.photoOnDevice("DCIM/green.jpg", Color.GREEN), AppTest.photoOnDevice("DCIM/blue.jpg", Color.BLUE));
        host.launch();
        host.settle();
        int n = 0;
        show(host, n++, "start");
        for (String line : lines) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped and get no screen number.
            if (line.isEmpty() || line.startsWith("#")) continue;
            // There are at most three pieces, so a typed TEXT keeps its spaces. tap takes the rest
            // of the line, so its target may have spaces too.
            String[] w = line.split("\\s+", 3);
            switch (w[0]) {
                case "tap":
                    host.tap(line.substring(4).trim());
                    break;
                case "type":
                    Matcher m = CODE.matcher(w[2]);
                    // quoteReplacement keeps the code literal in the replacement. An address with
                    // no mailed code gives the text "null".
                    host.type(w[1], m.find() ? m.replaceAll(Matcher.quoteReplacement(String.valueOf(server.codeFor(m.group(1))))) : w[2]);
                    // continue skips showing a screen after typing.
                    continue;
                case "back":
                    host.back();
                    break;
                case "wait":
                    // Seconds may be fractional: "0.5" waits 500 ms.
                    host.settle((long) (Double.parseDouble(w[1]) * 1000));
                    break;
                default:
                    throw new IllegalArgumentException("unknown step: " + line);
            }
            show(host, n++, line);
        }
        server.stop();
    }

    private static void show(Host host, int n, String step) throws Exception {
        String name = host.activity().getClass().getSimpleName();
        // Two digits keep the files in step order up to step 99.
        File png = new File("target/screens", String.format("%02d-%s.png", n, name));
        host.snap(png);
        System.out.println("=== " + step + " -> " + name + " (" + png + ")");
        System.out.print(host.texts());
    }
}

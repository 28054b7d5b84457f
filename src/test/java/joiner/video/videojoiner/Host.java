/*
 * Test helpers for the host side. They make real clips with the ffmpeg command line and load each
 * clip's real metadata and one frame into Robolectric's ShadowMediaMetadataRetriever, so app code
 * reads them as it would on a device. runUntil pumps the Robolectric main looper while other
 * threads work. serveSettings acts as the settings server: only requests for SETTINGS_HOST go to a
 * local MockWebServer over HTTPS, with a certificate the JVM is told to trust. It returns a closer
 * that puts the earlier proxy selector and trust properties back. clip relies on register, which
 * uses probe and run.
 */
package joiner.video.videojoiner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/** The host's part in tests and in the start runner: clips, the settings server, the main loop. */
final class Host {
    static final String SETTINGS_HOST = "app-config.example";
    /**
     * The three JVM trust store properties, in the order path, type, password, that serveSettings
     * sets and later restores.
     */
    static final String[] TRUST = {"javax.net.ssl.trustStore", "javax.net.ssl.trustStoreType", "javax.net.ssl.trustStorePassword"};

    /** Runs the main looper until done says so, while ffmpeg and OkHttp work on their threads. */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // A 120-second limit; once it passes, the assertion fails with "timed out".
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(120);
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            // Moves the shadow main looper's clock ahead 100 ms and runs whatever falls due. The
            // short sleep gives the other threads time before done is checked again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static String run(String... command) throws Exception {
        // Merging stderr into stdout makes a failed command's error text the assertion message
        // below.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // All output is read before waitFor, so a command with a lot of output can't stall on a
        // full pipe.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        assertTrue(out, process.waitFor() == 0);
        return out;
    }

    /** Makes an mp4 clip with ffmpeg (25 fps test picture, a tone when audio) and registers it. */
    static String clip(String name, int width, int height, int seconds, boolean audio) throws Exception {
        File file = new File(Files.createTempDirectory("clips").toFile(), name);
        // The lavfi inputs generate the test picture and the tone, so no source files are needed.
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-f", "lavfi", "-i",
                "testsrc=size=" + width + "x" + height + ":rate=25:duration=" + seconds));
        if (audio) {
            cmd.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds));
        }
        // yuv420p with a keyframe every 25 frames, which is once a second at 25 fps; the file's
        // .mp4 ending picks the container.
        cmd.addAll(Arrays.asList("-pix_fmt", "yuv420p", "-g", "25", file.getPath()));
        run(cmd.toArray(new String[0]));
        return register(file.getPath());
    }

    /** Registers a file's real metadata and a middle frame, as Android's retriever would read them. */
    static String register(String path) throws Exception {
        // With csv=p=0, ffprobe prints one "width,height" line per stream, and only the first line
        // is used. For example, "320,240" gives v[0] = "320" and v[1] = "240".
        String[] v = probe(path, "stream=width,height").split("\n")[0].split(",");
        // ffprobe gives seconds, which become milliseconds here; for example, 2.000000 becomes
        // 2000.
        long ms = (long) (duration(path) * 1000);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + ms);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, v[0]);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, v[1]);
        // METADATA_KEY_HAS_AUDIO is added only when some stream has codec_type audio, so a silent
        // clip has no such key.
        if (probe(path, "stream=codec_type").contains("audio")) {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
        }
        // The frame time is in microseconds: ms * 1000 / 2, so a 2000 ms clip gets its frame at
        // 1000000. The bitmap is blank and matches the video's size.
        ShadowMediaMetadataRetriever.addFrame(path, ms * 1000 / 2,
                Bitmap.createBitmap(Integer.parseInt(v[0]), Integer.parseInt(v[1]), Bitmap.Config.ARGB_8888));
        return path;
    }

    static String probe(String path, String entries) throws Exception {
        return run("ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0", path);
    }

    static double duration(String path) throws Exception {
        return Double.parseDouble(probe(path, "format=duration"));
    }

    static String settings() throws Exception {
        // The settings body is read from stubs/settings.json, relative to the working directory.
        return new String(Files.readAllBytes(Paths.get("stubs/settings.json")), StandardCharsets.UTF_8);
    }

    /**
     * Serves body with the given status as the settings server, through a tunnel proxy for its host
     * only, with a trusted certificate of its own; with a null body nothing serves (the proxy is a
     * closed port). Closing puts the old proxy selector and trust store back.
     */
    static AutoCloseable serveSettings(String body, int status) throws Exception {
        ProxySelector old = ProxySelector.getDefault();
        // Saved before anything changes, so the closer can restore them; null means the property
        // was unset.
        String[] oldTrust = new String[TRUST.length];
        for (int i = 0; i < TRUST.length; i++) {
            oldTrust[i] = System.getProperty(TRUST[i]);
        }
        MockWebServer server = new MockWebServer();
        int port;
        if (body != null) {
            HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName(SETTINGS_HOST).build();
            // The true flag makes the server act as a tunnel proxy: the client's CONNECT arrives
            // as plain HTTP, and TLS with this certificate follows.
            server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), true);
            QueueDispatcher queue = new QueueDispatcher();
            // With fail-fast on, a request beyond the queued responses gets an immediate failure
            // response instead of waiting.
            queue.setFailFast(true);
            // The first response answers the CONNECT and then turns the connection into TLS; the
            // second is the settings reply itself.
            queue.enqueueResponse(new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END));
            queue.enqueueResponse(new MockResponse().setResponseCode(status).setBody(body));
            server.setDispatcher(queue);
            server.start();
            port = server.getPort();
            // A PKCS12 store holding only the server's certificate, written to a temp file because
            // the trust store properties take a file path.
            File store = File.createTempFile("trust", ".p12");
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(null, null);
            keyStore.setCertificateEntry(SETTINGS_HOST, certificate.certificate());
            try (FileOutputStream out = new FileOutputStream(store)) {
                keyStore.store(out, "changeit".toCharArray());
            }
            System.setProperty(TRUST[0], store.getPath());
            System.setProperty(TRUST[1], "PKCS12");
            System.setProperty(TRUST[2], "changeit");
        } else {
            // Binds a free port and closes it straight away, so the proxy points at a port where
            // nothing listens and connections fail.
            try (ServerSocket closed = new ServerSocket(0)) {
                port = closed.getLocalPort();
            }
        }
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Only SETTINGS_HOST goes through the proxy; every other host connects directly.
                return Collections.singletonList(SETTINGS_HOST.equals(uri.getHost()) ? proxy : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, java.io.IOException e) {
            }
        });
        // Undoes the setup: restores the proxy selector, sets each trust property back or clears
        // it if it was unset, then closes the server.
        return () -> {
            ProxySelector.setDefault(old);
            for (int i = 0; i < TRUST.length; i++) {
                if (oldTrust[i] == null) {
                    System.clearProperty(TRUST[i]);
                } else {
                    System.setProperty(TRUST[i], oldTrust[i]);
                }
            }
            server.close();
        };
    }
}

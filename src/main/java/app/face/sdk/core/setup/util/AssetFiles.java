/*
 * Static helper that reads a bundled asset completely into a string; the stream is closed even
 * when reading fails.
 */
package app.face.sdk.core.setup.util;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AssetFiles {
    private AssetFiles() {
    }

    /**
     * Reads a whole asset as UTF-8 text.
     */
    public static String read(AssetManager assets, String name) throws IOException {
        try (InputStream in = assets.open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, and only the n bytes actually read are copied, so
            // a short last chunk adds no stale buffer bytes.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decoding only after every byte is gathered keeps a multi-byte character intact when
            // it is split across two 4096-byte chunks.
            return out.toString("UTF-8");
        }
    }
}

/*
 * Collects written byte arrays in an in-memory buffer and returns them as one array on drain,
 * after which collection starts again from empty. Write errors are printed, not thrown.
 */
package logging.upload;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class BufferedChunkStream extends BaseStream {

    public ByteArrayOutputStream baos = new ByteArrayOutputStream();

    public BufferedChunkStream(BaseStream next) {
        super(next);
    }

    @Override
    public final byte[] drain(byte[] data) {
        byte[] output = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A fresh buffer makes the next drain return only bytes written after this call.
        baos = new ByteArrayOutputStream();
        return output;
    }

    @Override
    public final void write(byte[] value) {
        try {
            baos.write(value);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}

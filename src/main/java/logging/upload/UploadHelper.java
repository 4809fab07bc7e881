/*
 * Turns upload records into bytes and sends them through UploadSdk as tasks on the shared
 * TaskExecutor. A task's mode picks what run does. Mode 1 serializes and uploads one record. Mode
 * 2 joins the serialized records of a list into one upload. Mode 3 builds and starts an SDK config
 * with a chunk stream and a store. Modes 1 and 2 upload while holding the UploadHelper class lock,
 * which static synchronized enqueue also uses, so uploads from these tasks do not overlap.
 */
package logging.upload;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import unnamed.UploadSdk;

public class UploadHelper {

    /**
     * Always builds a mode-1 task. Errors inside it are reported through ErrorLogger, not thrown
     * to this caller.
     */
    public synchronized static void enqueue(UploadRecord record, Context context) {
        UploadTask entry = new UploadTask(context, 1, record);
        TaskExecutor.INSTANCE.submit(entry);
    }

    public static final class UploadTask extends BaseTask {
        public UploadRecord record;
        public int mode;
        public Context context;
        public List<UploadRecord> records;

        /**
         * Each constructor sets only what its mode reads: a single record for mode 1, a list for
         * mode 2, neither for mode 3.
         */
        public UploadTask(Context context, int mode, UploadRecord record) {
            this.context = context;
            this.mode = mode;
            this.record = record;
        }

        public UploadTask(Context context, int mode, List<UploadRecord> records) {
            this.context = context;
            this.mode = mode;
            this.records = records;
        }

        public UploadTask(Context context, int mode) {
            this.context = context;
            this.mode = mode;
        }

        @Override
        public final void run() {
            // A mode other than 1, 2 or 3 matches no case, and run does nothing.
            switch (mode) {
                case 1: {
                    try {
                        if (context == null || record == null) {
                            return;
                        }
                        synchronized (UploadHelper.class) {
                            // The fields are public and may change before the lock is acquired, so
                            // they are checked again inside it.
                            if (context == null || record == null) {
                                return;
                            }
                            UploadHelper.uploadBytes(context, record.serialize());
                        }
                    } catch (Throwable e) {
                        ErrorLogger.report(e, "stm", "as");
                    }
                    break;
                }
                case 2: {
                    ByteArrayOutputStream baos = null;
                    try {
                        synchronized (UploadHelper.class) {
                            if (records == null || context == null) {
                                return;
                            }
                            // If serialization fails partway, this empty array is kept and is
                            // still uploaded after the error is reported.
                            byte[] bytes = new byte[0];
                            try {
                                baos = new ByteArrayOutputStream();
                                // Null entries are skipped. For example, records serializing to 20
                                // and 30 bytes give one 50-byte upload.
                                for (UploadRecord record1 : records) {
                                    if (record1 != null) {
                                        baos.write(record1.serialize());
                                    }
                                }
                                bytes = baos.toByteArray();
                            } catch (Throwable e) {
                                ErrorLogger.report(e, "stm", "aStB");
                            } finally {
                                if (baos != null) {
                                    try {
                                        baos.close();
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            UploadHelper.uploadBytes(context, bytes);
                        }
                    } catch (Throwable e) {
                        ErrorLogger.report(e, "stm", "apb");
                    }
                    break;
                }
                case 3: {
                    try {
                        if (context == null) {
                            return;
                        }
                        UploadConfig config = UploadSdk.createConfig(null);
                        Vector<TaskEntry> tasks = TaskQueue.tasks;
                        UploadSdk.configure(context, config, "e", 1000, 307200, "2");
                        // Defaults are filled only where configure left a field unset, so
                        // configured values win.
                        if (config.chunkStream == null) {
                            config.chunkStream = new BufferedChunkStream(new ContextHandler(context, new LimitHandler(new ParamHandler(new DefaultHandler()))));
                        }
                        // The ttl is always overwritten and must be set before the store below,
                        // whose constructor takes it.
                        config.ttl = 3600000;
                        if (TextUtils.isEmpty(config.key)) {
                            config.key = "cKey";
                        }
                        if (config.store == null) {
                            // Built last because it needs the final ttl, key and dir.
                            config.store = new StoreHandler(context, config.ttl, config.key, new StreamHandler(config.dir, new TempHandler(context, false, 20480, 20480, "staticUpdate", 0)));
                        }
                        UploadSdk.start(config);
                    } catch (Throwable e) {
                        ErrorLogger.report(e, "stm", "usd");
                    }
                    break;
                }
            }
        }
    }

    /**
     * Builds a fresh config on each call and adds an in-memory storage if none is set. It then
     * uploads under a key made of a random number from 0 to 99 followed by System.nanoTime(); 42
     * and 123456789 give "42123456789". Failures of the upload call itself go to ErrorLogger
     * instead of being thrown.
     */
    public static void uploadBytes(Context context, byte[] bytes) throws IOException {
        UploadConfig config = UploadSdk.createConfig(null);
        Vector<TaskEntry> tasks = TaskQueue.tasks;
        UploadSdk.configure(context, config, "e", 1000, 307200, "2");
        if (config.storage == null) {
            config.storage = new MemoryCache();
        }
        String key = Integer.toString(new Random().nextInt(100)) + Long.toString(System.nanoTime());
        try {
            UploadSdk.upload(key, bytes, config);
        } catch (Throwable e) {
            ErrorLogger.report(e, "stm", "wts");
        }
    }
}

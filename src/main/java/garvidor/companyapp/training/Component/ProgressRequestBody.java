package garvidor.companyapp.training.Component;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A file request body that reports upload progress, in percent, on the main thread.
 */
public class ProgressRequestBody extends RequestBody {

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }

    /**
     * Progress is measured and written in chunks of this many bytes.
     */
    private static final int BUFFER_SIZE = 2048;
    private final File file;
    private final UploadCallbacks listener;
    /**
     * Bound to the main looper, so callbacks posted through it can touch UI while writeTo runs on
     * OkHttp's thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ProgressRequestBody(File file, UploadCallbacks listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("multipart/form-data");
    }

    @Override
    public long contentLength() {
        // Reported as the body size; writeTo reads the length again as the divisor for progress.
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = file.length();
        long uploaded = 0;
        byte[] buffer = new byte[BUFFER_SIZE];
        try (FileInputStream in = new FileInputStream(file)) {
            int read;
            int lastPercent = -1;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                // Multiplying before dividing keeps precision in long arithmetic: 1500 of 3000
                // bytes gives 150000 / 3000 = 50. A zero total skips the division.
                int percent = total == 0 ? 100 : (int) (100 * uploaded / total);
                // Posting only when the whole percent changes means about one update per percent
                // instead of one per 2 KB chunk.
                if (percent != lastPercent) {
                    lastPercent = percent;
                    handler.post(() -> listener.onProgressUpdate(percent));
                }
            }
        } catch (IOException e) {
            handler.post(listener::onError);
            // Rethrowing lets OkHttp fail the call too, and onFinish below is then skipped.
            throw e;
        }
        handler.post(listener::onFinish);
    }
}

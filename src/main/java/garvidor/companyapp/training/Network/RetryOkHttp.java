package garvidor.companyapp.training.Network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * The retryWhen policy of uploads: a network failure (IOException) is retried up to
 * MAX_RETRIES times, each after a longer pause; any other error, or the last failure, ends the
 * call with that error.
 */
public class RetryOkHttp {
    private static final int MAX_RETRIES = 3;
    private static final long DELAY_MS = 1000;

    public RetryOkHttp() {
    }

    public ObservableSource<?> retryOkHttp(Observable<Throwable> errors) {
        return errors.zipWith(Observable.range(1, MAX_RETRIES + 1), (error, attempt) -> {
            if (!(error instanceof IOException) || attempt > MAX_RETRIES) {
                throw error instanceof Exception ? (Exception) error : new RuntimeException(error);
            }
            return attempt;
        }).flatMap(attempt -> Observable.timer(DELAY_MS * attempt, TimeUnit.MILLISECONDS));
    }
}

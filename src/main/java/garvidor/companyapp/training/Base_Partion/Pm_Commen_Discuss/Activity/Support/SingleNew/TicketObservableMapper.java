/*
 * Serves as an untyped RxJava Function whose index picks the mapping. Index 0 expects an
 * Observable and returns the presenter's retry wrapper, and any other index expects an Integer for
 * RetryOkHttp.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew;

import io.reactivex.Observable;

import garvidor.companyapp.training.Network.RetryOkHttp;

/** Rx mapping function that delegates to a retry helper, chosen by index. */
public final class TicketObservableMapper implements io.reactivex.functions.Function {
    public final int index;
    public TicketObservableMapper(int index) {
        this.index = index;
    }

    @Override
    public final Object apply(Object mapperObj) {
        switch (index) {
            case 0:
                return TicketSinglePresenter.applyRetry((Observable) mapperObj);
            default:
                // The cast throws ClassCastException if the stream emits anything other than an
                // Integer here.
                return RetryOkHttp.mapRetryAttempt((Integer) mapperObj);
        }
    }
}

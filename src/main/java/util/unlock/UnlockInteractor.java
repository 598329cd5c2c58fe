package util.unlock;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import util.device2.VerificationInteractorContract;
import util.resources.InputLimits;

/**
 * Polls the bank while an unlock page is shown. checkDeviceLimit emits true once the device limit
 * is no longer reached, checkUnlock emits true once the device is no longer blocked; cancel stops
 * every poll that is running.
 */
public class UnlockInteractor {

    public VerificationInteractorContract interactor;
    public PublishSubject<Boolean> cancelled = PublishSubject.create();

    @Inject
    public UnlockInteractor(VerificationInteractorContract interactor) {
        this.interactor = interactor;
    }

    public Observable<Boolean> checkDeviceLimit() {
        return Observable.interval(0, InputLimits.POLLING_DELAY, TimeUnit.SECONDS)
                .flatMapSingle(tick -> interactor.getDeviceLimitStatus())
                .filter(status -> !status.getIsLimitReached())
                .map(status -> true)
                .take(1)
                .takeUntil(cancelled);
    }

    public Observable<Boolean> checkUnlock() {
        return Observable.interval(0, InputLimits.POLLING_DELAY, TimeUnit.SECONDS)
                .flatMapSingle(tick -> interactor.getDeviceInfo())
                .filter(deviceInfo -> !deviceInfo.isBlocked())
                .map(deviceInfo -> true)
                .take(1)
                .takeUntil(cancelled);
    }

    public void cancel() {
        cancelled.onNext(true);
    }
}

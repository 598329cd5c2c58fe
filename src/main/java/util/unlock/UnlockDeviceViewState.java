/*
 * Moxy view-state proxy for UnlockDeviceView. Each call becomes a ViewCommand that is recorded in
 * viewCommands, sent to every attached view and then passed to afterApply. Recorded commands are
 * replayed through apply when a view attaches. ProceedCommand uses OneExecutionStateStrategy and
 * is consumed after one delivery; every other command uses AddToEndSingleStrategy and keeps only
 * the latest of its kind.
 */
package util.unlock;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import prinera.hiq.ru.app.network.errors.ApiSdraError;
import prinera.hiq.ru.app.screens.general.unlock.UnlockDevicePageFragment;

public class UnlockDeviceViewState extends MvpViewState<UnlockDeviceView> implements UnlockDeviceView {
    @Override
    public void proceed(String phone, String accessToken, String cachePwd, String deviceUid) {
        // Captures all four credential values, so a delayed delivery uses exactly what was passed
        // here.
        ProceedCommand command = new ProceedCommand(phone, accessToken, cachePwd, deviceUid);
        viewCommands.beforeApply(command);

        // With no view attached, afterApply is skipped, leaving the proceed command queued until a
        // view attaches.
        if (hasNotView()) {
            return;
        }

        Iterator it;
        // The empty-bodied loop calls proceed on each attached view from its update clause.
        for (it = views.iterator(); it.hasNext(); ((UnlockDeviceView)it.next()).proceed(phone, accessToken, cachePwd, deviceUid));
        // For the one-execution proceed command, afterApply drops it from the queue, so it never
        // runs a second time.
        viewCommands.afterApply(command);
    }

    @Override
    public void showServerError() {
        ShowServerErrorCommand command = new ShowServerErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator it;
        for (it = views.iterator(); it.hasNext(); ((UnlockDeviceView)it.next()).showServerError());
        viewCommands.afterApply(command);
    }

    @Override
    public void openUnlockScreen(UnlockDevicePageFragment fragment) {
        // The fragment reference is kept in the command and handed unchanged to every view that
        // receives it.
        OpenUnlockScreenCommand command = new OpenUnlockScreenCommand(fragment);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator it;
        for (it = views.iterator(); it.hasNext(); ((UnlockDeviceView)it.next()).openUnlockScreen(fragment));
        viewCommands.afterApply(command);
    }

    @Override
    public void onApiSdraError(ApiSdraError error) {
        // Reuses the ApiErrorCommand name, but this class's version carries an ApiSdraError.
        ApiErrorCommand command = new ApiErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator it;
        for (it = views.iterator(); it.hasNext(); ((UnlockDeviceView)it.next()).onApiSdraError(error));
        viewCommands.afterApply(command);
    }

    public class OpenUnlockScreenCommand extends ViewCommand<UnlockDeviceView> {
        public final UnlockDevicePageFragment fragment;

        public OpenUnlockScreenCommand(UnlockDevicePageFragment fragment)
        {
            super("openUnlockScreen", AddToEndSingleStrategy.class);
            this.fragment = fragment;
        }

        @Override
        public void apply(UnlockDeviceView viewController) {
            viewController.openUnlockScreen(fragment);
        }
    }

    /**
     * Replays onApiSdraError with the stored error; under AddToEndSingleStrategy only the latest
     * such error stays queued.
     */
    public class ApiErrorCommand extends ViewCommand<UnlockDeviceView> {
        public final ApiSdraError error;

        public ApiErrorCommand(ApiSdraError error)
        {
            super("onApiSdraError", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(UnlockDeviceView viewController) {
            viewController.onApiSdraError(error);
        }
    }

    /**
     * Argument-free command; a replay repeats showServerError on the newly attached view.
     */
    public class ShowServerErrorCommand extends ViewCommand<UnlockDeviceView> {
        public ShowServerErrorCommand()
        {
            super("showServerError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UnlockDeviceView viewController) {
            viewController.showServerError();
        }
    }

    /**
     * The only command in this class with OneExecutionStateStrategy, matching the annotation on
     * UnlockDeviceView.proceed.
     */
    public class ProceedCommand extends ViewCommand<UnlockDeviceView> {
        public final String phone;
        public final String accessToken;
        public final String cachePwd;
        public final String deviceUid;

        public ProceedCommand(String phone, String accessToken, String cachePwd, String deviceUid)
        {
            super("proceed", OneExecutionStateStrategy.class);
            this.phone = phone;
            this.accessToken = accessToken;
            this.cachePwd = cachePwd;
            this.deviceUid = deviceUid;
        }

        @Override
        public void apply(UnlockDeviceView viewController) {
            viewController.proceed(phone, accessToken, cachePwd, deviceUid);
        }
    }
}

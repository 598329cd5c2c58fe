/*
 * Moxy view state that records showActivationCompleted in its command queue and forwards it to
 * every attached view, so a view that attaches later still receives the call.
 */
package util.pin;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class FingerprintActivationViewState extends MvpViewState<FingerprintActivationView> implements FingerprintActivationView {

	@Override
	public void showActivationCompleted() {
		ShowActivationCompletedCommand command = new ShowActivationCompletedCommand();
		viewCommands.beforeApply(command);
		if (hasNotView()) return;

		for (FingerprintActivationView view : views) {
			view.showActivationCompleted();
		}
		viewCommands.afterApply(command);
	}

	public class ShowActivationCompletedCommand extends ViewCommand<FingerprintActivationView> {

		public ShowActivationCompletedCommand() {
			// AddToEndSingleStrategy keeps only the newest command of this class in the queue, so
			// repeated calls replay just once.
			super("showFingerprintActivationCompleted", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(FingerprintActivationView view) {
			view.showActivationCompleted();
		}
	}
}

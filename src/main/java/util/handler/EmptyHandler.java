package util.handler;

import util.visit.Handler2;
import util.visit.Provider2;
import util.auth3.AuthNode;

public class EmptyHandler implements Handler2 {
    @Override
    public void handle(
        AuthNode element,
        Provider2 target
    ) {
        // The element is ignored; only the static counters change.
        int next = counter + 59;
        flag = next % 128;
        int parity = next % 2;
    }
    private static int counter;
    private static int flag = 1;
}

/*
 * Passes a help code and its message from the prompt to the AuthListener on the main thread.
 */
package util.auth.biometric;

class HelpRunnable implements Runnable {
    private static int stateA = 1, stateB = 0;

    final AuthCallback callback;
    final int helpCode;
    final CharSequence helpString;

    public HelpRunnable(AuthCallback callback, int helpCode, CharSequence helpString) {
        this.callback = callback;
        this.helpCode = helpCode;
        this.helpString = helpString;
    }

    @Override
    public void run() {
        int stateMajor = stateA;
        int shared = stateMajor & 0x51;
        int combined = -(-(stateMajor ^ 0x51 | shared));
        // sum reduces to stateA + 81. stateA stays 1, so 82 is even and run makes one call and
        // returns.
        int sum = ((shared | combined) << 1) - (combined ^ shared);
        stateB = sum % 128;

            if ((sum % 2 != 0 ? 45 : 66) != 45) {
                callback.listener.onAuthenticationHelp(helpCode, helpString);
                return;
            }
            callback.listener.onAuthenticationHelp(helpCode, helpString);
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
    }
}

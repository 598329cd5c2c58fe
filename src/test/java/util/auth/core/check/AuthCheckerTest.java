/*
 * Calls AuthChecker.collectMatches with a flag value that has both mode bits set and expects an
 * AuthException with result code 117 rather than a normal return.
 */
package util.auth.core.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import util.auth.status.AuthException;

@RunWith(RobolectricTestRunner.class)
// The SDK's own parts, without the app's Application.
@Config(application = android.app.Application.class)
public class AuthCheckerTest {

    @Test
    public void flagsWithBothModeBitsAreRefusedBeforeAnyCheckRuns() {
        try {
            // 0x180 sets both mode bits; RootDetector.checkFlags accepts only 128 or 256.
            new AuthChecker().collectMatches(RuntimeEnvironment.getApplication(), 0x180, new RequestContext.AuthConfig());
            // Reached only if collectMatches returns instead of throwing, which fails the test.
            fail();
        } catch (AuthException e) {
            // The exception type alone is not enough; the result code must be 117.
            assertEquals(117, e.getResultCode());
        }
    }
}

/*
 * Builds a controller from DeviceInfo: create first runs ArrayWiper.wipe on an empty array and
 * StringCipher.create with the app context, then constructs it, and createHelper hands out a new
 * DialogDelegate typed as KeypadView.
 */
package util.dialog2;

import util.context.AppContextHolder;
import util.auth.crypto.ArrayWiper;
import util.auth.result.DialogDelegate;
import util.device.DeviceInfo;
import util.model.StringCipher;

public class DialogController {

    public DialogController(DeviceInfo deviceInfo) {
    }

    public static DialogController create(DeviceInfo deviceInfo) {
        ArrayWiper.wipe(new Object[]{});
        StringCipher.create(AppContextHolder.getContext());
        return new DialogController(deviceInfo);
    }

    public KeypadView createHelper() {
        return new DialogDelegate();
    }
}

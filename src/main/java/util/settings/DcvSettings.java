package util.settings;

import util.settings.model.HashAlgorithm;
import util.settings.model.Kind;

/**
 * Settings of the dynamic code (DCV): its length, hash algorithm, start time and time step.
 */
public interface DcvSettings {
    void setDcvLength(int len);

    void setDcvHashAlgorithm(HashAlgorithm algorithm);

    void setDcvStartTime(long startTime);

    void setDcvTimeSetting(int time, Kind kind);
}

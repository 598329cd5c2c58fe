/*
 * Keeps the mutable authentication state of one session behind getters and setters. The
 * constructor gives state, kind, type, option and settings starting values and fixes the endpoint
 * defaults, which have no setter. Phase, extras and provider config start null until set, and the
 * provider config is only ever derived from a device fingerprint source through ErrorMapper.
 */
package util.fingerprint;

import java.util.Map;

import util.enumswitch.ErrorMapper;
import util.model.EndpointDefaults;
import util.flow.DeviceFingerprintSource;
import util.flow.Phase;
import util.options.AuthKind;
import util.options.AuthOption;
import util.options.AuthType;
import util.options.SessionState;
import util.provider.OtpSettings;
import util.provider.ProviderConfig;

public class SecureSession {
   private SessionState state;

   private AuthOption option;

   private AuthType type;

   private EndpointDefaults defaults;

   /**
    * Set only in the constructor, so isEnabled returns true for every instance.
    */
   private boolean enabled;

   private Phase phase;

   private OtpSettings settings;

   private Map<String, String> extras;

   private AuthKind kind;

   private ProviderConfig providerConfig;

   public void setState(SessionState value) {
      this.state = value;
   }

   public void setOption(AuthOption value) {
      this.option = value;
   }

   public void setKind(AuthKind value) {
      this.kind = value;
   }

   public void setType(AuthType value) {
      this.type = value;
   }

   public EndpointDefaults getDefaults() {
      return this.defaults;
   }

   public void setPhase(Phase value) {
      this.phase = value;
   }

   public void setSettings(OtpSettings value) {
      this.settings = value;
   }

   /**
    * Keeps the caller's map reference, so later changes to that map show through getExtras.
    */
   public void setExtras(Map<String, String> value) {
      this.extras = value;
   }

   public ProviderConfig getProviderConfig() {
      return this.providerConfig;
   }

   /**
    * Does not keep the source itself; getProviderConfig returns whatever ErrorMapper.getInstance
    * built from it.
    */
   public void setFingerprintSource(DeviceFingerprintSource value) {
      this.providerConfig = ErrorMapper.getInstance(value);
   }

   public SessionState getState() {
      return this.state;
   }

   /**
    * The defaults argument is stored unchecked, so a null here reaches getDefaults callers.
    */
   public SecureSession(EndpointDefaults defaults) {
      this.enabled = true;
      this.state = SessionState.IDLE;
      this.kind = AuthKind.OTP;
      this.type = AuthType.NONE;
      this.option = AuthOption.NONE;
      this.settings = OtpSettings.DEFAULT;
      this.defaults = defaults;
   }

   public AuthKind getKind() {
      return this.kind;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public AuthOption getOption() {
      return this.option;
   }

   public Phase getPhase() {
      return this.phase;
   }

   public OtpSettings getSettings() {
      return this.settings;
   }

   public AuthType getType() {
      return this.type;
   }

   public Map<String, String> getExtras() {
      return this.extras;
   }
}

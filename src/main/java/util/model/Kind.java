package util.model;

/**
 * A rule a PIN must comply with; a {@code PinRuleException} names the rule that was broken.
 */
public interface Kind {
}

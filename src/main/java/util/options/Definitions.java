/*
 * Holds seven enums of two to five constants each as static nested types.
 */
package util.options;

/**
 * The option kinds whose switch statements EnumSwitchMaps serves.
 */
public final class Definitions {

    /**
     * Mode has no FIRST constant, so SECOND is ordinal 0.
     */
    public enum Mode { SECOND, THIRD }

    public enum Scope { FIRST, SECOND }

    public enum Level { FIRST, SECOND, THIRD }

    public enum Status { FIRST, SECOND, THIRD }

    public enum Kind { FIRST, SECOND }

    public enum Category { FIRST, SECOND, THIRD, FOURTH, FIFTH }

    public enum Stage { FIRST, SECOND, THIRD }
}

/*
 * Builds one int table for each of several Definitions enums when the class loads, mapping a
 * constant's ordinal to a small case number (1, 2, 3 and so on) that switch statements in this
 * package can branch on. Each table is sized to the enum's values() at run time. Each entry is set
 * in its own try block, so a constant that no longer exists raises NoSuchFieldError and is
 * skipped. A skipped constant, or one never listed, keeps the default 0, which matches no numbered
 * case.
 */
package util.auth.result;

import util.options.Definitions;

/**
 * Has no instances and no methods; callers in the package only read the static tables.
 */
class EnumSwitchMaps {
    /**
     * Only SECOND and THIRD are numbered here (1 and 2), so FIRST or any other Mode constant looks
     * up 0.
     */
    static final int[] $SwitchMap$util$options$Definitions$Mode;
    static final int[] $SwitchMap$util$options$Definitions$Scope;
    static final int[] $SwitchMap$util$options$Definitions$Level;
    static final int[] $SwitchMap$util$options$Definitions$Status;
    static final int[] $SwitchMap$util$options$Definitions$Kind;
    static final int[] $SwitchMap$util$options$Definitions$Category;
    static final int[] $SwitchMap$util$options$Definitions$Stage;

    static {
        // Sizing by values().length keeps every ordinal in range, so a lookup with any current
        // constant cannot go out of bounds.
        $SwitchMap$util$options$Definitions$Mode = new int[Definitions.Mode.values().length];
        try {
            // A missing constant throws NoSuchFieldError on this access; the catch leaves its slot
            // at 0 and moves on instead of failing class loading.
            $SwitchMap$util$options$Definitions$Mode[Definitions.Mode.SECOND.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$util$options$Definitions$Mode[Definitions.Mode.THIRD.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$util$options$Definitions$Scope = new int[Definitions.Scope.values().length];
        try {
            $SwitchMap$util$options$Definitions$Scope[Definitions.Scope.FIRST.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$util$options$Definitions$Scope[Definitions.Scope.SECOND.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$util$options$Definitions$Level = new int[Definitions.Level.values().length];
        try {
            $SwitchMap$util$options$Definitions$Level[Definitions.Level.FIRST.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$util$options$Definitions$Level[Definitions.Level.SECOND.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$util$options$Definitions$Level[Definitions.Level.THIRD.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$util$options$Definitions$Status = new int[Definitions.Status.values().length];
        try {
            $SwitchMap$util$options$Definitions$Status[Definitions.Status.FIRST.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$util$options$Definitions$Status[Definitions.Status.SECOND.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$util$options$Definitions$Status[Definitions.Status.THIRD.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$util$options$Definitions$Kind = new int[Definitions.Kind.values().length];
        try {
            $SwitchMap$util$options$Definitions$Kind[Definitions.Kind.FIRST.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$util$options$Definitions$Kind[Definitions.Kind.SECOND.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        // Numbers follow the order of these statements, not the ordinals: if FIFTH had ordinal 0,
        // slot 0 would hold 5.
        $SwitchMap$util$options$Definitions$Category = new int[Definitions.Category.values().length];
        try {
            $SwitchMap$util$options$Definitions$Category[Definitions.Category.FIRST.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$util$options$Definitions$Category[Definitions.Category.SECOND.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$util$options$Definitions$Category[Definitions.Category.THIRD.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$util$options$Definitions$Category[Definitions.Category.FOURTH.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$util$options$Definitions$Category[Definitions.Category.FIFTH.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        // Three Stage constants get 1 to 3; any further Stage constant reads 0.
        $SwitchMap$util$options$Definitions$Stage = new int[Definitions.Stage.values().length];
        try {
            $SwitchMap$util$options$Definitions$Stage[Definitions.Stage.FIRST.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$util$options$Definitions$Stage[Definitions.Stage.SECOND.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$util$options$Definitions$Stage[Definitions.Stage.THIRD.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
    }

}

/*
 * Holds an immutable error code and level plus up to six optional detail strings; the two-argument
 * constructor leaves every detail null. Reading the level also rewrites the static flowState from
 * flowSeed, so all instances on every thread touch the same two shared fields.
 */
package util.auth.core.error;

public class ErrorRecord {

    private static int flowSeed;
    private static int flowState = 1;

    private final int level;
    private final int code;
    private final String detailA;
    private final String detailB;
    private final String detailC;
    private final String detailD;
    private final String detailE;
    private final String detailF;

    public ErrorRecord(int code, int level) {
        this.code = code;
        this.level = level;
        this.detailA = null;
        this.detailB = null;
        this.detailC = null;
        this.detailD = null;
        this.detailE = null;
        this.detailF = null;
    }

    public ErrorRecord(int code, int level, String detailA, String detailB, String detailC, String detailD, String detailE, String detailF) {
        this.code = code;
        this.level = level;
        this.detailA = detailA;
        this.detailB = detailB;
        this.detailC = detailC;
        this.detailD = detailD;
        this.detailE = detailE;
        this.detailF = detailF;
    }

    /**
     * Returns the level of this error.
     *
     * @return  the level of this error
     */
    public int getLevel() {
        int seed = flowSeed;
        // With flowSeed at 0 this stores (0 + 103) % 128 = 103, and the later assignment replaces
        // it with 61 % 128 = 61.
        flowState = (seed + 104 - 1) % 128;
        int result = this.level;
        int next = seed + 61;
        flowState = next % 128;
        // never taken while flowSeed stays 0
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }

}

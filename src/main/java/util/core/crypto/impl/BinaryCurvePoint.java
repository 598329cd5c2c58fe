package util.core.crypto.impl;

import util.core.crypto.arith.GF2Ops;
import util.core.crypto.arith.IntArrays;
import util.core.crypto.curve.CurveDomain;
import util.core.crypto.curve.ECPoint;
import util.core.crypto.curve.FieldElement;

public class BinaryCurvePoint extends ECPoint.PointBase {
    public BinaryCurvePoint(CurveDomain curveDomain, FieldElement x, FieldElement y) {
        super(curveDomain, x, y);
    }

    public BinaryCurvePoint(CurveDomain curveDomain, FieldElement x, FieldElement y, FieldElement[] zs) {
        super(curveDomain, x, y, zs);
    }

    @Override
    public ECPoint negate() {
        if (isInfinity()) {
            return this;
        }
        // Negation keeps X and Z and flips only Y.
        return new BinaryCurvePoint(curve, x, y.negated(), zs);
    }

    // Doubling in projective coordinates; scratch arrays are reused for the result coordinates
    @Override
    public ECPoint twice() {
        if (isInfinity()) {
            return this;
        }
        CurveDomain domain = getCurve();
        BinaryFieldElement y1 = (BinaryFieldElement) y;
        // A point with Y = 0 doubles to infinity. This check also keeps Z3 = 2·Y·Z from becoming
        // zero.
        if (y1.isZero()) {
            return domain.getInfinity();
        }
        BinaryFieldElement x1 = (BinaryFieldElement) x;
        BinaryFieldElement z1 = (BinaryFieldElement) this.zs[0];
        int[] t1 = IntArrays.create();
        int[] t2 = IntArrays.create();
        int[] ySquared = IntArrays.create();
        GF2Arith.squareTo(y1.value, ySquared);
        int[] yFourth = IntArrays.create();
        GF2Arith.squareTo(ySquared, yFourth);
        // When Z is one, the Z² squaring here and the multiply at the end are skipped.
        boolean z1IsOne = z1.isOne();
        int[] z1Squared = z1.value;
        if (!z1IsOne) {
            GF2Arith.squareTo(z1Squared, t2);
            z1Squared = t2;
        }
        GF2Arith.subtractTo(x1.value, z1Squared, t1);
        GF2Arith.addTo(x1.value, z1Squared, t2);
        GF2Arith.multiplyTo(t2, t1, t2);
        // t2 becomes M = 3·(X − Z²)(X + Z²), formed as t2 + t2 + t2.
        GF2Arith.reduceCarry(IntArrays.addBothTo(t2, t2, t2), t2);
        GF2Arith.multiplyTo(ySquared, x1.value, ySquared);
        // Shifting up by 2 bits multiplies by 4, giving S = 4·X·Y².
        GF2Arith.reduceCarry(GF2Ops.shiftUpBits(8, ySquared, 2, 0), ySquared);
        // Shifting by 3 gives 8·Y⁴ in t1, and this must happen before yFourth is handed to x3.
        GF2Arith.reduceCarry(GF2Ops.shiftUpBitsTo(8, yFourth, 3, 0, t1), t1);
        BinaryFieldElement x3 = new BinaryFieldElement(yFourth);
        GF2Arith.squareTo(t2, x3.value);
        int[] x3Value = x3.value;
        // X3 = M² − 2·S, subtracting S twice.
        GF2Arith.subtractTo(x3Value, ySquared, x3Value);
        int[] x3Value2 = x3.value;
        GF2Arith.subtractTo(x3Value2, ySquared, x3Value2);
        BinaryFieldElement y3 = new BinaryFieldElement(ySquared);
        // Y3 = (S − X3)·M − 8·Y⁴.
        GF2Arith.subtractTo(ySquared, x3.value, y3.value);
        int[] y3Value = y3.value;
        GF2Arith.multiplyTo(y3Value, t2, y3Value);
        int[] y3Value2 = y3.value;
        GF2Arith.subtractTo(y3Value2, t1, y3Value2);
        BinaryFieldElement z3 = new BinaryFieldElement(t2);
        // Z3 = 2·Y·Z. This runs only after M in t2 has been read for Y3.
        GF2Arith.doubleTo(y1.value, z3.value);
        if (!z1IsOne) {
            int[] z3Value = z3.value;
            GF2Arith.multiplyTo(z3Value, z1.value, z3Value);
        }
        return new BinaryCurvePoint(domain, x3, y3, new FieldElement[]{z3});
    }

    // Addition; each side's coordinates are scaled by the other's Z unless that Z is one
    @Override
    public ECPoint add(ECPoint other) {
        if (isInfinity()) {
            return other;
        }
        if (other.isInfinity()) {
            return this;
        }
        // This is an identity check only. Equal but distinct points reach the H = 0, R = 0 branch
        // below.
        if (this == other) {
            return twice();
        }
        CurveDomain domain = getCurve();
        BinaryFieldElement x1 = (BinaryFieldElement) x;
        BinaryFieldElement y1 = (BinaryFieldElement) y;
        BinaryFieldElement x2 = (BinaryFieldElement) other.getXCoord();
        BinaryFieldElement y2 = (BinaryFieldElement) other.getYCoord();
        BinaryFieldElement z1 = (BinaryFieldElement) this.zs[0];
        BinaryFieldElement z2 = (BinaryFieldElement) other.getZCoord(0);
        int[] wide = IntArrays.createWide();
        int[] t1 = IntArrays.create();
        int[] t2 = IntArrays.create();
        int[] t3 = IntArrays.create();
        boolean z1IsOne = z1.isOne();
        int[] u2;
        int[] s2;
        if (z1IsOne) {
            u2 = x2.value;
            s2 = y2.value;
        } else {
            GF2Arith.squareTo(z1.value, t2);
            // U2 = X2·Z1² and S2 = Y2·Z1³.
            GF2Arith.multiplyTo(t2, x2.value, t1);
            GF2Arith.multiplyTo(t2, z1.value, t2);
            GF2Arith.multiplyTo(t2, y2.value, t2);
            u2 = t1;
            s2 = t2;
        }
        boolean z2IsOne = z2.isOne();
        int[] u1;
        int[] s1;
        if (z2IsOne) {
            u1 = x1.value;
            s1 = y1.value;
        } else {
            GF2Arith.squareTo(z2.value, t3);
            // U1 = X1·Z2² is held in the wide buffer, which line 376 overwrites after U1's last
            // read.
            GF2Arith.multiplyTo(t3, x1.value, wide);
            GF2Arith.multiplyTo(t3, z2.value, t3);
            GF2Arith.multiplyTo(t3, y1.value, t3);
            u1 = wide;
            s1 = t3;
        }
        int[] h = IntArrays.create();
        GF2Arith.subtractTo(u1, u2, h);
        GF2Arith.subtractTo(s1, s2, t1);
        // Equal X: equal Y means doubling, and opposite Y means the sum is infinity.
        if (IntArrays.isAllZero(h)) {
            if (IntArrays.isAllZero(t1)) {
                return twice();
            }
            return domain.getInfinity();
        }
        GF2Arith.squareTo(h, t2);
        int[] g = IntArrays.create();
        GF2Arith.multiplyTo(t2, h, g);
        // t2 becomes V = U1·H².
        GF2Arith.multiplyTo(t2, u1, t2);
        GF2Arith.negateTo(g, g);
        // S1·(−H³) stays unreduced in wide so that line 384 accumulates onto it and line 385
        // reduces once.
        IntArrays.multiplyWide(s1, g, wide);
        // g becomes 2·V − H³, and X3 = R² − g.
        GF2Arith.reduceCarry(IntArrays.addBothTo(t2, t2, g), g);
        // t3 may still hold S1, so it is reused for X3 only after line 376 has read it.
        BinaryFieldElement x3 = new BinaryFieldElement(t3);
        GF2Arith.squareTo(t1, x3.value);
        int[] x3Value = x3.value;
        GF2Arith.subtractTo(x3Value, g, x3Value);
        BinaryFieldElement y3 = new BinaryFieldElement(g);
        GF2Arith.subtractTo(t2, x3.value, y3.value);
        // Y3 = (V − X3)·R − S1·H³.
        GF2Arith.multiplyAddToWide(y3.value, t1, wide);
        GF2Arith.reduceWide(wide, y3.value);
        // Z3 = H·Z1·Z2, where a factor is skipped when it is one.
        BinaryFieldElement z3 = new BinaryFieldElement(h);
        if (!z1IsOne) {
            int[] z3Value = z3.value;
            GF2Arith.multiplyTo(z3Value, z1.value, z3Value);
        }
        if (!z2IsOne) {
            int[] z3Value = z3.value;
            GF2Arith.multiplyTo(z3Value, z2.value, z3Value);
        }
        FieldElement[] zs3 = {z3};
        return new BinaryCurvePoint(domain, x3, y3, zs3);
    }
}

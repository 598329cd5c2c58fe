/*
 * Implements doubling, addition and negation for points of a curve over the P-256 prime field.
 * Points are held in Jacobian coordinates, where x = X/Z² and y = Y/Z³, and all field work runs on
 * raw 256-bit word arrays through BouncyCastle's SecP256R1Field and Nat256 helpers. add hands
 * identical or coinciding points to twice. Both methods read coordinates as BinaryFieldElement
 * values and reuse spent scratch arrays to hold the result coordinates.
 */
package util.core.crypto.impl;

import org.bouncycastle.math.raw.Nat;
import org.bouncycastle.math.raw.Nat256;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.custom.sec.SecP256R1Field;

public class BinaryCurvePoint extends ECPoint.AbstractFp {
    public BinaryCurvePoint(ECCurve curveDomain, ECFieldElement x, ECFieldElement y) {
        super(curveDomain, x, y);
    }

    public BinaryCurvePoint(ECCurve curveDomain, ECFieldElement x, ECFieldElement y, ECFieldElement[] zs) {
        super(curveDomain, x, y, zs);
    }

    @Override
    protected ECPoint detach() {
        // Gives a copy with no curve that carries only the affine x and y.
        return new BinaryCurvePoint(null, getAffineXCoord(), getAffineYCoord());
    }

    @Override
    public ECPoint negate() {
        if (isInfinity()) {
            return this;
        }
        // Flipping Y alone negates the point, because y = Y/Z³ while X and Z stay the same.
        return new BinaryCurvePoint(curve, x, y.negate(), zs);
    }

    // Doubling in projective coordinates; scratch arrays are reused for the result coordinates
    @Override
    public ECPoint twice() {
        if (isInfinity()) {
            return this;
        }
        ECCurve domain = getCurve();
        BinaryFieldElement y1 = (BinaryFieldElement) y;
        // A zero Y marks a point of order two, whose tangent is vertical, so doubling it gives
        // infinity.
        if (y1.isZero()) {
            return domain.getInfinity();
        }
        BinaryFieldElement x1 = (BinaryFieldElement) x;
        BinaryFieldElement z1 = (BinaryFieldElement) this.zs[0];
        int[] t1 = Nat256.create();
        int[] t2 = Nat256.create();
        int[] ySquared = Nat256.create();
        SecP256R1Field.square(y1.value, ySquared);
        int[] yFourth = Nat256.create();
        SecP256R1Field.square(ySquared, yFourth);
        boolean z1IsOne = z1.isOne();
        // When Z1 is one, Z1² equals Z1, so the square is skipped and Z1's own array is read
        // instead.
        int[] z1Squared = z1.value;
        if (!z1IsOne) {
            SecP256R1Field.square(z1Squared, t2);
            z1Squared = t2;
        }
        // t1 = X − Z² and t2 = X + Z². Their product, tripled by addBothTo adding t2 twice more,
        // gives M = 3(X² − Z⁴), the doubling slope numerator for a curve whose a is −3.
        SecP256R1Field.subtract(x1.value, z1Squared, t1);
        SecP256R1Field.add(x1.value, z1Squared, t2);
        SecP256R1Field.multiply(t2, t1, t2);
        SecP256R1Field.reduce32(Nat256.addBothTo(t2, t2, t2), t2);
        // S = 4·X·Y². X·Y² is shifted up two bits, and reduce32 folds the carry word back into the
        // field.
        SecP256R1Field.multiply(ySquared, x1.value, ySquared);
        SecP256R1Field.reduce32(Nat.shiftUpBits(8, ySquared, 2, 0), ySquared);
        // t1 is free after the product above, so it takes 8·Y⁴ from a three-bit shift of Y⁴.
        SecP256R1Field.reduce32(Nat.shiftUpBits(8, yFourth, 3, 0, t1), t1);
        // Y⁴ is already folded into t1, so its buffer can hold X3 = M² − 2S, which is built by
        // subtracting S twice.
        BinaryFieldElement x3 = new BinaryFieldElement(yFourth);
        SecP256R1Field.square(t2, x3.value);
        int[] x3Value = x3.value;
        SecP256R1Field.subtract(x3Value, ySquared, x3Value);
        int[] x3Value2 = x3.value;
        SecP256R1Field.subtract(x3Value2, ySquared, x3Value2);
        // Y3 = (S − X3)·M − 8Y⁴ is formed in S's buffer.
        BinaryFieldElement y3 = new BinaryFieldElement(ySquared);
        SecP256R1Field.subtract(ySquared, x3.value, y3.value);
        int[] y3Value = y3.value;
        SecP256R1Field.multiply(y3Value, t2, y3Value);
        int[] y3Value2 = y3.value;
        SecP256R1Field.subtract(y3Value2, t1, y3Value2);
        // Z3 = 2·Y1·Z1 overwrites M's buffer, so this step must come after M's last use in Y3.
        BinaryFieldElement z3 = new BinaryFieldElement(t2);
        SecP256R1Field.twice(y1.value, z3.value);
        if (!z1IsOne) {
            int[] z3Value = z3.value;
            SecP256R1Field.multiply(z3Value, z1.value, z3Value);
        }
        return new BinaryCurvePoint(domain, x3, y3, new ECFieldElement[]{z3});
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
        // Only the same object is caught here; equal points held in different objects reach twice
        // through the H and R check below.
        if (this == other) {
            return twice();
        }
        ECCurve domain = getCurve();
        BinaryFieldElement x1 = (BinaryFieldElement) x;
        BinaryFieldElement y1 = (BinaryFieldElement) y;
        // other must also carry BinaryFieldElement coordinates and a Z coordinate, or these casts
        // throw.
        BinaryFieldElement x2 = (BinaryFieldElement) other.getXCoord();
        BinaryFieldElement y2 = (BinaryFieldElement) other.getYCoord();
        BinaryFieldElement z1 = (BinaryFieldElement) this.zs[0];
        BinaryFieldElement z2 = (BinaryFieldElement) other.getZCoord(0);
        int[] wide = Nat256.createExt();
        int[] t1 = Nat256.create();
        int[] t2 = Nat256.create();
        int[] t3 = Nat256.create();
        boolean z1IsOne = z1.isOne();
        int[] u2;
        int[] s2;
        // U2 = X2·Z1² and S2 = Y2·Z1³ put other's coordinates on this point's scale. When Z1 is
        // one, other's own arrays are used unchanged.
        if (z1IsOne) {
            u2 = x2.value;
            s2 = y2.value;
        } else {
            SecP256R1Field.square(z1.value, t2);
            SecP256R1Field.multiply(t2, x2.value, t1);
            SecP256R1Field.multiply(t2, z1.value, t2);
            SecP256R1Field.multiply(t2, y2.value, t2);
            u2 = t1;
            s2 = t2;
        }
        boolean z2IsOne = z2.isOne();
        int[] u1;
        int[] s1;
        // U1 = X1·Z2² and S1 = Y1·Z2³. U1 sits in the wide buffer, which stays free until the
        // final product.
        if (z2IsOne) {
            u1 = x1.value;
            s1 = y1.value;
        } else {
            SecP256R1Field.square(z2.value, t3);
            SecP256R1Field.multiply(t3, x1.value, wide);
            SecP256R1Field.multiply(t3, z2.value, t3);
            SecP256R1Field.multiply(t3, y1.value, t3);
            u1 = wide;
            s1 = t3;
        }
        int[] h = Nat256.create();
        // H = U1 − U2 and R = S1 − S2. R is written into t1 because U2 is no longer read.
        SecP256R1Field.subtract(u1, u2, h);
        SecP256R1Field.subtract(s1, s2, t1);
        // Equal scaled x values mean the points either coincide (R is zero, so double) or are
        // negatives of each other (R is nonzero, so infinity).
        if (Nat256.isZero(h)) {
            if (Nat256.isZero(t1)) {
                return twice();
            }
            return domain.getInfinity();
        }
        SecP256R1Field.square(h, t2);
        int[] g = Nat256.create();
        // G = H³ is computed first, then V = U1·H² replaces H² in t2.
        SecP256R1Field.multiply(t2, h, g);
        SecP256R1Field.multiply(t2, u1, t2);
        // Negating G lets S1·(−G) sit unreduced in the 512-bit wide buffer, so Y3 later needs one
        // multiply-add and one reduction. g is then reused to hold 2V − G.
        SecP256R1Field.negate(g, g);
        Nat256.mul(s1, g, wide);
        SecP256R1Field.reduce32(Nat256.addBothTo(t2, t2, g), g);
        // X3 = R² − (2V − G) goes into t3, whose S1 value was last read by the wide product.
        BinaryFieldElement x3 = new BinaryFieldElement(t3);
        SecP256R1Field.square(t1, x3.value);
        int[] x3Value = x3.value;
        SecP256R1Field.subtract(x3Value, g, x3Value);
        // Y3 = (V − X3)·R + S1·(−G) is accumulated into wide before a single reduce.
        BinaryFieldElement y3 = new BinaryFieldElement(g);
        SecP256R1Field.subtract(t2, x3.value, y3.value);
        SecP256R1Field.multiplyAddToExt(y3.value, t1, wide);
        SecP256R1Field.reduce(wide, y3.value);
        // Z3 = H·Z1·Z2 is built in H's buffer, multiplying by a Z only when it is not one.
        BinaryFieldElement z3 = new BinaryFieldElement(h);
        if (!z1IsOne) {
            int[] z3Value = z3.value;
            SecP256R1Field.multiply(z3Value, z1.value, z3Value);
        }
        if (!z2IsOne) {
            int[] z3Value = z3.value;
            SecP256R1Field.multiply(z3Value, z2.value, z3Value);
        }
        ECFieldElement[] zs3 = {z3};
        return new BinaryCurvePoint(domain, x3, y3, zs3);
    }
}

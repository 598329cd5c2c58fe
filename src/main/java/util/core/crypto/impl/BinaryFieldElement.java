package util.core.crypto.impl;

import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.custom.sec.SecP256R1Field;
import org.bouncycastle.math.ec.custom.sec.SecP256R1FieldElement;
import org.bouncycastle.math.raw.Nat256;

/**
 * A coordinate of a BinaryCurvePoint: an element of the P-256 prime field (Bouncy Castle's
 * SecP256R1FieldElement) whose eight 32-bit limbs the point's formulas work on in place.
 */
public class BinaryFieldElement extends SecP256R1FieldElement {

    public final int[] value;

    public BinaryFieldElement(int[] value) {
        super(value);
        this.value = value;
    }

    /** −Y stays a coordinate of the same kind, so that a negated point can be added and doubled. */
    @Override
    public ECFieldElement negate() {
        int[] z = Nat256.create();
        SecP256R1Field.negate(value, z);
        return new BinaryFieldElement(z);
    }
}

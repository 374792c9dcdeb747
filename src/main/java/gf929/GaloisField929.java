/*
 * Builds lookup tables of the powers of 3 modulo 929 and their logarithms, so multiply and inverse
 * become a few array reads; a shared instance and zero and one FieldElement constants are built on
 * it.
 */
package gf929;

import field.FieldElement;

public final class GaloisField929 {

    public static final GaloisField929 instance = new GaloisField929();

    public final int[] expTable;
    public final int[] logTable;

    public final FieldElement zero;
    public final FieldElement one;

    public GaloisField929() {
        this.expTable = new int[929];
        this.logTable = new int[929];
        int x = 1;
        for (int i = 0; i < 929; i++) {
            expTable[i] = x;
            x = (x * 3) % 929;
        }
        for (int i = 0; i < 929 - 1; i++) {
            logTable[expTable[i]] = i;
        }
        this.zero = new FieldElement(this, new int[]{0});
        this.one = new FieldElement(this, new int[]{1});
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        int logSum = logTable[a] + logTable[b];
        // Example: multiply(3, 9) adds logs 1 and 2 to get 3 and returns expTable[3] = 27.
        return expTable[logSum % (929 - 1)];
    }

    public final int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        int x = 929 - logTable[a] - 1;
        return expTable[x];
    }

}

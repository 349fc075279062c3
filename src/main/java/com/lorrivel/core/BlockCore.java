/*
 * Runs a Feistel-style cipher over one 64-bit block held as two ints, using caller-supplied
 * subkeys and four 256-entry substitution tables, and writes the result halves swapped into
 * output.
 */
package com.lorrivel.core;

public final class BlockCore {
    // Feistel rounds over a pair of words; when encrypt is false the subkeys are applied in reverse order
    public static void processBlock(int left, int right, boolean encrypt, int rounds, int[] subkeys, int[][] sBoxes, int[] output) {
        // Decryption reverses the subkeys in place so the same loop applies them backwards; the
        // array is restored afterwards, but only if the method returns normally.
        if (!encrypt) {
            reverse(subkeys);
        }
        for (int round = 0; round < rounds; ++round) {
            int mixed = left ^ subkeys[round];
            int[] box0 = sBoxes[0];
            int[] box1 = sBoxes[1];
            // Round function: the four bytes of mixed index tables 0 to 3, combined as ((t0 + t1)
            // ^ t2) + t3, with int overflow wrapping.
            int next = right ^ (box0[mixed >>> 24] + box1[mixed >>> 16 & 255] ^ sBoxes[2][mixed >>> 8 & 255]) + sBoxes[3][mixed & 255];
            left = next;
            right = mixed;
        }
        // The last two subkeys whiten the halves; when decrypting these are the original entries 1
        // and 0.
        int outLeft = left ^ subkeys[subkeys.length - 2];
        int outRight = right ^ subkeys[subkeys.length - 1];
        if (!encrypt) {
            reverse(subkeys);
        }
        output[0] = outRight;
        output[1] = outLeft;
    }

    private static void reverse(int[] values) {
        for (int i = 0; i < values.length / 2; i++) {
            int temp = values[i];
            values[i] = values[values.length - i - 1];
            values[values.length - i - 1] = temp;
        }
    }
}

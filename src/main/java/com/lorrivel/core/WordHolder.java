/*
 * Holds three int fields and two static helpers: in-place array reversal and a four-table word
 * substitution.
 */
package com.lorrivel.core;

public final class WordHolder {
    public int first;
    public int second;
    public int third;

    public static void reverse(int[] values) {
        int i;
        for (i = 0; i < values.length / 2; ++i) {
            int temp = values[i];
            values[i] = values[values.length - i - 1];
            values[values.length - i - 1] = temp;
        }
    }

    /**
     * Splits the word into four bytes, each masked to 0..255, and mixes table lookups from the
     * shared SubstitutionBoxes instance as ((t0 + t1) ^ t2) + t3.
     */
    public static int substitute(int word) {
        SubstitutionBoxes boxes = SubstitutionBoxes.instance;
        return (boxes.tables[0][word >>> 24 & 255] + boxes.tables[1][word >>> 16 & 255] ^ boxes.tables[2][word >>> 8 & 255]) + boxes.tables[3][word & 255];
    }
}

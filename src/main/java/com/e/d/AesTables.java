/*
 * Builds the AES S-box, its inverse, four decryption lookup tables and the round constants once at
 * class load. expandKey uses them to turn a 16-byte key into a decryption key schedule.
 * decryptBlock XORs one lookup from each T table per output column. buildIndexTable unpacks an int
 * into four rows of 2-bit column indices.
 */
package com.e.d;

public final class AesTables {
    private static byte[] SBOX = new byte[256];
    static final byte[] INV_SBOX = new byte[256];
    /**
     * Indexed by an S-box output: T0[SBOX[i]] holds 14·i, 9·i, 13·i and 11·i from high byte to
     * low. T1, T2 and T3 hold the same word rotated right by 8, 16 and 24 bits.
     */
    static final int[] T0 = new int[256], T1 = new int[256], T2 = new int[256], T3 = new int[256];
    /**
     * Round constants sit in the top byte, doubling in GF(2^8); with ten of them, expandKey stays
     * in range only for rounds up to 10.
     */
    private static int[] RCON = new int[10];
    static {
        // p steps through GF(2^8) by multiplying with 3, q by dividing by 3,
        // so q is the inverse of p; the affine transform then gives the S-box entry.
        byte p = 1, q = 1;
        do {
            p = (byte)(p ^ p << 1 ^ ((p & 0x80) != 0 ? 0x1B : 0));
            q = (byte)(q ^ q << 1);
            q = (byte)(q ^ q << 2);
            q = (byte)(q ^ q << 4);
            q = (byte)(q ^ ((q & 0x80) != 0 ? 0x09 : 0));
            SBOX[p & 0xFF] = (byte)(q ^ (((q << 1) & 0xFF) | ((q & 0xFF) >> 7)) ^
				(((q << 2) & 0xFF) | ((q & 0xFF) >> 6)) ^ (((q << 3) & 0xFF) | ((q & 0xFF) >> 5)) ^
				(((q << 4) & 0xFF) | ((q & 0xFF) >> 4)) ^ 0x63);
        } while ((p & 0xFF) != 1);
        SBOX[0] = 0x63;
        for (int i = 0; i < 256; i++) {
            INV_SBOX[SBOX[i] & 0xFF] = (byte) i;
            // Multiples of i for the inverse MixColumns coefficients 14, 9, 13 and 11.
            int x2 = i << 1;
            // Reducing by 0x11B keeps each doubled value in 0..255; e.g. i = 0x80 gives 0x100 ^
            // 0x11B = 0x1B.
            if (x2 >= 256) x2 ^= 0x11B;
            int x4 = x2 << 1;
            if (x4 >= 256) x4 ^= 0x11B;
            int x8 = x4 << 1;
            if (x8 >= 256) x8 ^= 0x11B;
            int x9 = x8 ^ i;
            // 14·i is x8^x4^x2, 13·i is x9^x4 and 11·i is x9^x2, packed high byte first.
            int t = (x2 ^ x4 ^ x8) << 24 | x9 << 16 | (x9 ^ x4) << 8 | (x9 ^ x2);
            T0[SBOX[i] & 0xFF] = t;
            T1[SBOX[i] & 0xFF] = t >>> 8 | t << 24;
            T2[SBOX[i] & 0xFF] = t >>> 16 | t << 16;
            T3[SBOX[i] & 0xFF] = t << 8 | t >>> 24;
        }
        RCON[0] = 0x01 << 24;
        int rcon = 1;
        for (int i = 1; i < 10; i++) {
            rcon = rcon << 1 >= 256 ? rcon << 1 ^ 0x11B : rcon << 1;
            RCON[i] = rcon << 24;
        }
    }
    /**
     * Rounds from 1 to 10 keep every index in range; the result holds (rounds + 1) * 4 words, with
     * the last encryption round key first and the raw key last.
     */
    static int[] expandKey(byte[] key, int rounds) throws IllegalArgumentException {
        if (key.length != 16) {
            throw new IllegalArgumentException();
        }
        int[] expandedKey = new int[(rounds + 1) * 4];
        for(int i = 0; i < 4; i++) {
            expandedKey[i] = (key[i*4+0] << 24) | ((key[i*4+1] & 0xFF) << 16) | ((key[i*4+2] & 0xFF) << 8) | (key[i*4+3] & 0xFF);
        }
        // countdown starts at 0, so word 4 and then every fourth word get RotWord, SubWord and the
        // next constant; the others are only XORed with the word four back.
        for (int numGenerated = 4, rconUsed = 0, countdown = 0, temp; numGenerated < expandedKey.length; numGenerated++, countdown--) {
            temp = expandedKey[numGenerated - 1];
            if(countdown == 0) {
                temp = ((SBOX[(temp >>> 16) & 0xFF] & 0xFF) << 24) | ((SBOX[(temp >>> 8) & 0xFF] & 0xFF) << 16) | ((SBOX[temp & 0xFF] & 0xFF) << 8) | (SBOX[temp >>> 24] & 0xFF);
                temp ^= RCON[rconUsed++];
                countdown = 4;
            }
            expandedKey[numGenerated] = temp ^ expandedKey[numGenerated - 4];
        }
        if (key.length != 16) {
            throw new IllegalArgumentException();
        }
        // Decryption schedule: round keys in reverse order, with InvMixColumns
        // applied to all but the first and last.
        int[] roundKeys = new int[expandedKey.length];
        for (int i = 0, j = rounds * 4; i < 4; i++, j++) {
            roundKeys[i] = expandedKey[j];
        }
        int j = rounds * 4 - 4;
        for (int i = 4, temp; i < rounds * 4; i+=4, j-=4) {
            temp = expandedKey[j];
            // T0[SBOX[b]] yields the inverse-mixing multiples of b itself, so XORing four such
            // lookups applies InvMixColumns to the key word.
            roundKeys[i+0] = T0[SBOX[temp >>> 24] & 0xFF] ^ T1[SBOX[(temp >>> 16) & 0xFF] & 0xFF] ^ T2[SBOX[(temp >>> 8) & 0xFF] & 0xFF] ^ T3[SBOX[temp & 0xFF] & 0xFF];
            temp = expandedKey[j+1];
            roundKeys[i+1] = T0[SBOX[temp >>> 24] & 0xFF] ^ T1[SBOX[(temp >>> 16) & 0xFF] & 0xFF] ^ T2[SBOX[(temp >>> 8) & 0xFF] & 0xFF] ^ T3[SBOX[temp & 0xFF] & 0xFF];
            temp = expandedKey[j+2];
            roundKeys[i+2] = T0[SBOX[temp >>> 24] & 0xFF] ^ T1[SBOX[(temp >>> 16) & 0xFF] & 0xFF] ^ T2[SBOX[(temp >>> 8) & 0xFF] & 0xFF] ^ T3[SBOX[temp & 0xFF] & 0xFF];
            temp = expandedKey[j+3];
            roundKeys[i+3] = T0[SBOX[temp >>> 24] & 0xFF] ^ T1[SBOX[(temp >>> 16) & 0xFF] & 0xFF] ^ T2[SBOX[(temp >>> 8) & 0xFF] & 0xFF] ^ T3[SBOX[temp & 0xFF] & 0xFF];
        }
        // After rounds − 1 passes j has fallen to 0; e.g. 10 rounds starts j at 36 and ends at 0.
        for(int i = 0, k = 4 * rounds; i < 4; k++, i++) {
            roundKeys[k] = expandedKey[j + i];
        }
        return roundKeys;
    }
    // Each byte of key packs the four 2-bit column indices of one row.
    public static byte[][] buildIndexTable(int key) {
        byte[][] columnIndexTable = new byte[4][];
        for (int i = 0; i < 4; i++) {
            // Example: a low byte of 0xE4 (binary 11 10 01 00) gives row 0 = {0, 1, 2, 3}.
            int rowVal = key >>> (i << 3);
            columnIndexTable[i] = new byte[]{(byte)(rowVal & 0x03), (byte)((rowVal >> 2) & 0x03), (byte)((rowVal >> 4) & 0x03), (byte)((rowVal >> 6) & 0x03)};
        }
        return columnIndexTable;
    }
}

/*
 * Decrypts a stream of 16-byte blocks on the fly behind the InputStream API. Every read path goes
 * through fillBuffer, which pulls a full block from the buffered source and runs decryptBlock with
 * the schedule from AesTables.expandKey. fillBuffer keeps one byte of lookahead so it can spot the
 * final block and strip its padding. The constructor's per-row index tables pick which state word
 * supplies each byte of every column. The state, block and output arrays are reused for every
 * block of an instance.
 */
package com.e.d;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DecryptStream extends FilterInputStream {
    private static final byte[] INV_SBOX = AesTables.INV_SBOX;
    private static final int[] T0 = AesTables.T0, T1 = AesTables.T1, T2 = AesTables.T2, T3 = AesTables.T3;
    /**
     * Must equal the rounds given to expandKey, since decryptBlock consumes exactly (rounds + 1) *
     * 4 key words.
     */
    private final int rounds;
    private final int[] roundKeys;
    private final byte[][] indexTables;
    private final int rekeyPeriod;
    private final int maxBlockIndex;
    private final int[] state = new int[4];
    private final byte[] block = new byte[16];
    private final byte[] output = new byte[16];
    private int blockIndex = 1;
    /**
     * Integer.MAX_VALUE means no lookahead byte has been read yet; after that it holds the next
     * source byte or -1. Starting bufferPos and bufferLen at 16 makes the first fill decrypt a
     * block.
     */
    private int nextByte = Integer.MAX_VALUE;
    private int bufferPos = 16;
    private int bufferLen = 16;

    public DecryptStream(InputStream inputStream, int rounds, byte[] key, byte[][] roundTables) {
        this(inputStream, rounds, key, roundTables, (byte) 0);
    }
    private DecryptStream(InputStream inputStream, int rounds, byte[] key, byte[][] roundTables, byte unused) {
        super(new BufferedInputStream(inputStream, 4096));
        this.rounds = rounds;
        roundKeys = AesTables.expandKey(key, rounds);
        // Each table maps a position to a column index; store the inverse mapping.
        byte[][] reverseTables = new byte[roundTables.length][];
        for (int i = 0; i < roundTables.length; i++) {
            reverseTables[i] = new byte[roundTables[i].length];
            for (int j = 0; j < roundTables[i].length; j++) {
                // Values must be distinct indices below the table length; e.g. {1, 2, 3, 0}
                // becomes {3, 0, 1, 2}.
                reverseTables[i][roundTables[i][j]] = (byte) j;
            }
        }
        indexTables = reverseTables;
        rekeyPeriod = 100;
        maxBlockIndex = 100;
    }
    public final int available() throws IOException {
        // May block while a new block is read and decrypted; it reports only what remains of the
        // current block, 0 to 16.
        fillBuffer();

        return bufferLen - bufferPos;
    }
    public final synchronized void mark(int i) {

        return;
    }
    public final boolean markSupported() {

        return false;
    }
    public final int read() throws IOException {
        fillBuffer();

        if (bufferPos < bufferLen) {

            return output[bufferPos++] & 0xFF;
        } else {

            return -1;
        }
    }
    public final int read(byte[] b) throws IOException {

        return read(b, 0, b.length);
    }
    /**
     * Returns -1 only when nothing was copied, otherwise the count copied. E.g. off 2 and len 10
     * with the end reached at i 5 returns 3; len 0 returns 0.
     */
    public final int read(byte[] b, int off, int len) throws IOException {
        for (int i = off; i < off+len; i++) {

            if (fillBuffer() <= bufferPos) {

                return i == off ? -1 : len - (off+len - i);
            } else {
                b[i] = output[bufferPos++];
            }
        }

        return len;
    }
    public final synchronized void reset() throws IOException {

        return;
    }
    public final long skip(long n) throws IOException {
        long i;
        for (i = 0; i < n && read() != -1; i++);

        return i;
    }
    public final void close() throws IOException {
        super.close();
    }
    // Decrypts the next 16-byte block once the current one is used up.
    // The byte after each block is read ahead; at end of stream the last
    // byte of the decrypted block gives the padding length.
    private int fillBuffer() throws IOException {
        if (nextByte == Integer.MAX_VALUE) {

            nextByte = in.read();
        }
        if (bufferPos == output.length) {

            block[0] = (byte)nextByte;
            // Reached with -1 when the source is empty, or when a final block whose last byte was
            // 0 has been used up; both cases throw instead of reporting end of stream.
            if (nextByte < 0) throw new IllegalStateException("unexpected block size");
            int numRead = 1;
            // A single read can return fewer bytes than asked, so this loops until 16 are held or
            // the source ends; a partial block then throws.
            do {
                int n = in.read(block, numRead, block.length - numRead);
                if(n <= 0) {break;}
                numRead += n;
            } while (numRead < block.length);
            if (numRead < block.length) throw new IllegalStateException("unexpected block size");

            // With both fields at 100, as the constructor sets them, every block is decrypted and
            // blockIndex stays 1.
            if(rekeyPeriod == maxBlockIndex) {

                decryptBlock(block, output);
            } else {

                if (blockIndex <= rekeyPeriod) {

                    decryptBlock(block, output);
                } else {

                    System.arraycopy(block, 0, output, 0, block.length);
                }
                if (blockIndex < maxBlockIndex) {
                    blockIndex++;
                } else {
                    blockIndex = 1;
                }
            }

            // A -1 here marks the block just decrypted as the last one, which turns on padding
            // removal.
            nextByte = in.read();

            int padding = output[output.length - 1] & 0xFF;
            if (nextByte < 0 && padding > output.length) throw new IllegalStateException("unexpected padding");
            bufferPos = 0;
            // E.g. a final block ending in 0x04 leaves bufferLen 12, and 0x10 drops the whole
            // block.
            bufferLen = nextByte < 0 ? output.length - padding : output.length;
        }

        return bufferLen;
    }
    private void decryptBlock(byte[] input, byte[] output) {

        state[0] = (input[0] << 24 | (input[1] & 0xFF) << 16 | (input[2] & 0xFF) << 8 | input[3] & 0xFF) ^ roundKeys[0];
        state[1] = (input[4] << 24 | (input[5] & 0xFF) << 16 | (input[6] & 0xFF) << 8 | input[7] & 0xFF) ^ roundKeys[1];
        state[2] = (input[8] << 24 | (input[9] & 0xFF) << 16 | (input[10] & 0xFF) << 8 | input[11] & 0xFF) ^ roundKeys[2];
        state[3] = (input[12] << 24 | (input[13] & 0xFF) << 16 | (input[14] & 0xFF) << 8 | input[15] & 0xFF) ^ roundKeys[3];

        int keyIndex = 4;
        // Each of the rounds − 1 passes takes byte r of column c from state word
        // indexTables[r][c]. One T-table lookup per byte covers inverse substitution and inverse
        // mixing, and the pre-mixed round key is added after.
        for (int round = 1; round < rounds; round++) {

            int column0 = 
                T0[(state[indexTables[0][0]] >>> 24)] ^ T1[(state[indexTables[1][0]] >>> 16) & 0xFF] ^ T2[(state[indexTables[2][0]] >>> 8) & 0xFF] ^ T3[state[indexTables[3][0]] & 0xFF] ^ roundKeys[keyIndex++];
            int column1 =
                T0[(state[indexTables[0][1]] >>> 24)] ^ T1[(state[indexTables[1][1]] >>> 16) & 0xFF] ^ T2[(state[indexTables[2][1]] >>> 8) & 0xFF] ^ T3[state[indexTables[3][1]] & 0xFF] ^ roundKeys[keyIndex++];
            int column2 =
                T0[(state[indexTables[0][2]] >>> 24)] ^ T1[(state[indexTables[1][2]] >>> 16) & 0xFF] ^ T2[(state[indexTables[2][2]] >>> 8) & 0xFF] ^ T3[state[indexTables[3][2]] & 0xFF] ^ roundKeys[keyIndex++];
            int column3 =
                T0[(state[indexTables[0][3]] >>> 24)] ^ T1[(state[indexTables[1][3]] >>> 16) & 0xFF] ^ T2[(state[indexTables[2][3]] >>> 8) & 0xFF] ^ T3[state[indexTables[3][3]] & 0xFF] ^ roundKeys[keyIndex++];

            // Columns are held in locals until all four exist, because each one reads all four old
            // state words.
            state[0] = column0;
            state[1] = column1;
            state[2] = column2;
            state[3] = column3;
        }

        // The last round skips mixing, so it uses INV_SBOX directly. keyIndex has reached
        // 4·rounds, which selects the original key words.
        int column0 =
            roundKeys[keyIndex++] ^ ((INV_SBOX[((state[indexTables[0][0]] >>> 24) | 0)] & 0xFF) << 24) ^ ((INV_SBOX[((state[indexTables[1][0]] >>> 16) & 0xFF)] & 0xFF) << 16) ^ ((INV_SBOX[(state[indexTables[2][0]] >>> 8) & 0xFF] & 0xFF) << 8) ^ ((INV_SBOX[state[indexTables[3][0]] & 0xFF] & 0xFF) << 0);
        int column1 =
            roundKeys[keyIndex++] ^ ((INV_SBOX[((state[indexTables[0][1]] >>> 24) | 0)] & 0xFF) << 24) ^ ((INV_SBOX[((state[indexTables[1][1]] >>> 16) & 0xFF)] & 0xFF) << 16) ^ ((INV_SBOX[(state[indexTables[2][1]] >>> 8) & 0xFF] & 0xFF) << 8) ^ ((INV_SBOX[state[indexTables[3][1]] & 0xFF] & 0xFF) << 0);
        int column2 =
            roundKeys[keyIndex++] ^ ((INV_SBOX[((state[indexTables[0][2]] >>> 24) | 0)] & 0xFF) << 24) ^ ((INV_SBOX[((state[indexTables[1][2]] >>> 16) & 0xFF)] & 0xFF) << 16) ^ ((INV_SBOX[(state[indexTables[2][2]] >>> 8) & 0xFF] & 0xFF) << 8) ^ ((INV_SBOX[state[indexTables[3][2]] & 0xFF] & 0xFF) << 0);
        int column3 =
            roundKeys[keyIndex++] ^ ((INV_SBOX[((state[indexTables[0][3]] >>> 24) | 0)] & 0xFF) << 24) ^ ((INV_SBOX[((state[indexTables[1][3]] >>> 16) & 0xFF)] & 0xFF) << 16) ^ ((INV_SBOX[(state[indexTables[2][3]] >>> 8) & 0xFF] & 0xFF) << 8) ^ ((INV_SBOX[state[indexTables[3][3]] & 0xFF] & 0xFF) << 0);

        output[0] = (byte) (column0 >>> 24);
        output[1] = (byte) (column0 >>> 16);
        output[2] = (byte) (column0 >>> 8);
        output[3] = (byte) column0;
        output[4] = (byte) (column1 >>> 24);
        output[5] = (byte) (column1 >>> 16);
        output[6] = (byte) (column1 >>> 8);
        output[7] = (byte) column1;
        output[8] = (byte) (column2 >>> 24);
        output[9] = (byte) (column2 >>> 16);
        output[10] = (byte) (column2 >>> 8);
        output[11] = (byte) column2;
        output[12] = (byte) (column3 >>> 24);
        output[13] = (byte) (column3 >>> 16);
        output[14] = (byte) (column3 >>> 8);
        output[15] = (byte) column3;
    }
}

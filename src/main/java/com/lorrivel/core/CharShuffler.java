package com.lorrivel.core;

public final class CharShuffler {
    public int first;
    public int second;

    // Up to four chars whose mask bit equals bit go to the front; the rest fill the array from index 4
    public static char[] shuffle(long mask, char[] input, int bit) {
        char[] result = new char[input.length];
        int front = 0;
        int back = 4;
        for (int index = 0; index < input.length; index++) {
            // A char goes to the back once the four front slots are full or its mask bit differs;
            // only the low 64 indices have distinct mask bits.
            if (((mask >>> index) & 1) != bit || front >= 4) {
                // When the back region is full, the char falls into the next front slot instead.
                if (back < result.length) {
                    result[back] = input[index];
                    back++;
                    continue;
                } else {
                    result[front] = input[index];
                }
            } else {
                result[front] = input[index];
            }
            front++;
        }
        return result;
    }
}

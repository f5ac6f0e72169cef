/*
 * Returns a random integer by rounding up Math.random() times max.
 */
package com.mivavan;

public class RandomCreator {


    public static int getRandom(int max) {
        // With max 10, a draw of 0.42 gives 4.2, which rounds up to 5.
        return (int) Math.ceil(Math.random() * max);
    }

}

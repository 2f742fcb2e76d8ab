// Stand-in for Minecraft's Random.
package net.minecraft;

import java.util.Random;

/**
 * Minecraft's Random is an interface made through its create factory; here it is a class that
 * wraps java.util.Random and has a public constructor.
 */
public class class_5819 {
    private final Random random;

    public class_5819(long seed) {
        this.random = new Random(seed);
    }

    public int nextInt(int bound) {
        return random.nextInt(bound);
    }
}

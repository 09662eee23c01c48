/*
 * Lets subclasses decide which java.util.Random instance callers draw from.
 */
package platform;

import java.util.Random;

/**
 * A random source backed by a java.util.Random.
 */
public abstract class RandomBase {
    public abstract Random getRandom();
}

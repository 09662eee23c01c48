/*
 * Supplies RandomBase with the calling thread's ThreadLocalRandom and checks that it is non-null
 * before returning it, so no generator instance is shared across threads.
 */
package app.random;

import checks.NullChecks;

import platform.RandomBase;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadRandom extends RandomBase {
    // Uses the generator of the current thread
    @Override
    public final Random getRandom() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        NullChecks.checkNotNull(random, "current(...)");
        return random;
    }
}

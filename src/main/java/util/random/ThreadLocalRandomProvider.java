package util.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import util.randombase.DelegatingRandom;
import util.runtime.RuntimeChecks;

public final class ThreadLocalRandomProvider extends DelegatingRandom {

    @Override
    public Random getRandom() {
        ThreadLocalRandom threadLocalRandom = ThreadLocalRandom.current();
        RuntimeChecks.checkNotNullExpressionValue(threadLocalRandom, "current()");
        return threadLocalRandom;
    }
}

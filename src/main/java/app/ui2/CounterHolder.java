/*
 * Wraps a j0.e_2 and reports its k() value through getCount, reading it again on every call
 * instead of caching it.
 */
package app.ui2;

public final class CounterHolder {
    public final j0.e_2 counter;

    public CounterHolder(j0.e_2 counter) {
        this.counter = counter;
    }

    public final int getCount() {
        return counter.k();
    }
}

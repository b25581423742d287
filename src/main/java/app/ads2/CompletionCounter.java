/*
 * A synchronized counter that runs onZero on every decrement that leaves the count at or below
 * zero.
 */
package app.ads2;

public class CompletionCounter {
    public int count = 0;
    public Runnable onZero;

    public CompletionCounter() {
        this.count = 0;
    }

    public synchronized void increment() {
        count++;
    }

    public synchronized void decrement() {
        if(--count <= 0 && onZero != null) {
            onZero.run();
        }
    }
}

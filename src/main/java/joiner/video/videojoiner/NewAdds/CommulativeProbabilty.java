/*
 * Picks an item at random in proportion to its weight, keeping running weight totals as TreeMap
 * keys. Call add with a positive weight before next, because on an empty map ceilingEntry returns
 * null and next throws.
 */
package joiner.video.videojoiner.NewAdds;

import java.util.NavigableMap;
import java.util.Random;
import java.util.TreeMap;

public class CommulativeProbabilty<E> {

    private final NavigableMap<Double, E> map = new TreeMap<>();
    private final Random random;
    private double total = 0;

    public CommulativeProbabilty() {
        this(new Random());
    }

    public CommulativeProbabilty(Random random) {
        this.random = random;
    }

    public void add(double weight, E result) {
        if (weight <= 0) return;
        total += weight;
        map.put(total, result);
    }

    public E next() {
        double value = random.nextDouble() * total;
        // Example: weights 2 and 3 give keys 2.0 and 5.0; a draw of 3.1 maps to the second item,
        // so the odds are 2/5 and 3/5.
        return map.ceilingEntry(value).getValue();
    }


}

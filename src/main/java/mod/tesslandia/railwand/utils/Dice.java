package mod.tesslandia.railwand.utils;

import java.util.List;
import java.util.Random;

/**
 * The dice the wand rolls for its strikes.
 */
public enum Dice {
    D4(4), D6(6), D8(8);

    private static final Random RANDOM = new Random();
    private final int sides;

    Dice(int sides) {
        this.sides = sides;
    }

    /**
     * The sum of one fair roll of each die in the list.
     */
    public static int roll(List<Dice> dice) {
        int sum = 0;
        for(Dice die : dice) {
            sum += RANDOM.nextInt(die.sides) + 1;
        }
        return sum;
    }
}

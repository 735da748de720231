/*
 * Orders int arrays by their first element, ascending, by subtracting one from the other.
 */
package common;

import java.util.Comparator;

public final class FirstElementComparator implements Comparator<int[]> {

    @Override
    public final int compare(int[] obj, int[] obj2) {
        return obj[0] - obj2[0];
    }
}

/*
 * Orders Integers in ascending order by subtraction, with compare delegating to compareValues, so
 * compare(3, 7) returns -4 and 3 sorts first.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.utils;

import java.util.Comparator;

class IntegerComparator implements Comparator<Integer> {
    private final CalendarActivity activity;

    IntegerComparator(final CalendarActivity activity) {
        this.activity = activity;
    }

    public int compareValues(final Integer integer1, final Integer integer2) {
        return integer1 - integer2;
    }

    public int compare(final Integer integer1, final Integer integer2) {
        return this.compareValues(integer1, integer2);
    }
}

package ru.dorroria.dict.oldict.old2new;

import java.util.Comparator;

import ru.dorroria.dict.DtGSLCode;

/**
 * GSL-code-comparator
 *
 * @see DtGSLCode
 */
@SuppressWarnings("rawtypes")
class DtGSLCodeComparator implements Comparator {

    private static final StringComparator sc = new StringComparator();

    /**
     * Compare two DtGSLCode-objects.
     *
     * @param o1
     * @param o2
     * @return 0 - equality of objects o1 and o2.
     * @return 1 - inequality of objects.
     * @return -1 - o1 or o2 is not DtGSLCode type.
     */
    @Override
    public int compare(Object o1, Object o2) {
        // Gives no ordering: any difference returns 1 whichever argument is larger, so only the 0
        // result is meaningful. Value, col910 and col1213 must all match.
        if (o1 instanceof DtGSLCode && o2 instanceof DtGSLCode) {
            DtGSLCode c1 = (DtGSLCode) o1;
            DtGSLCode c2 = (DtGSLCode) o2;

            return sc.compare(c1.getValue(), c2.getValue()) == 0
                    && sc.compare(c1.getCol910(), c2.getCol910()) == 0
                    && sc.compare(c1.getCol1213(), c2.getCol1213()) == 0
                    ? 0 : 1;
        } else {
            return -1;
        }
    }
}

package ru.dorroria.dict.oldict.old2new;

import ru.dorroria.dict.oldict.Dt.DtDct;
import ru.dorroria.dict.oldict.Dt.DtException;
import ru.dorroria.dict.oldict.Ut.Stm;
import ru.dorroria.dict.oldict.Ut.UtException;

/**
 * The class allows to use the service static method of the class DtDct.
 * Separate stream (and thread) performs the reading of the dictionary.
 *
 * @see DtDct
 */
public class DtDctContainer extends Thread {

    private final Stm stm;
    /**
     * The dictionary in object-view
     */
    public DtDct dict;
    private volatile boolean loaded = false;
    private final byte readMethod;
    /**
     * Если при чтении словаря возникает исключение, то выходим из программы.
     */
    private final boolean exitOnError;

    /**
     * Init old dictionary container. Just init. Call start() to start reading
     * old dictionary.
     *
     * @param dfn dictionary filename
     * @param readMeth how to read dictionary
     * @see DtDct#readDtDct
     * @throws ru.dorroria.dict.oldict.Ut.UtException
     * @see Stm
     */
    public DtDctContainer(String dfn, byte readMeth, boolean exitOnError) throws UtException {
        readMethod = readMeth;
        // The stream opened here is closed only at the end of run(), so the thread has to be
        // started to release it.
        stm = new Stm(dfn, Stm.FILE, Stm.BINARY, "r");
        this.exitOnError = exitOnError;

        System.out.println("Using old dictionary:\t" + dfn);

    }

    /**
     * Start separate thread of reading.
     */
    @Override
    public void run() {

        try {
            // On failure dict stays null, unless the process exits below.
            dict = DtDct.readDtDct(stm, readMethod);
        } catch (DtException dte) {
            System.err.println("Bad dictionary file \"" + stm.getName() + "\". Exception at time of loading dictionary with message:\n" + dte.getMessage());
            if (exitOnError) {
                // Ends the whole process with status -18, not just this thread.
                System.exit(-18);
            }
        } finally {
            if (stm != null) {
                try {
                    stm.close();
                } catch (Exception e) {
                }
            }
        }
        // Set once reading is over, including after a failed read.
        loaded = true;
    }

    /**
     * Check if the dictionary is loaded.
     *
     * @return boolean
     */
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * To obtain the dictionary's level.
     *
     * @return level of dictionary.
     */
    public String getLevel() {
        // Returns at most the first four characters of the date. It throws NullPointerException if
        // the read failed.
        return dict.getDate().substring(0, Math.min(dict.getDate().length(), 4));
    }
}

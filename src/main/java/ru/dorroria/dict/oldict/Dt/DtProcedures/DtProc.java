/*
 * Callback run on a DtObj with caller-supplied data, returning a flag.
 */
package ru.dorroria.dict.oldict.Dt.DtProcedures;

import ru.dorroria.dict.oldict.Dt.DtObj;

public interface DtProc {
       public  boolean  run(DtObj pobj, Object data);
}

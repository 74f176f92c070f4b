/*
 * Calls set_id on the object it is applied to and always returns true.
 */
package ru.dorroria.dict.oldict.Dt.DtProcedures;

import ru.dorroria.dict.oldict.Dt.DtObj;

public class SetModuleId implements DtProc {
    
    
@Override
public boolean run(DtObj obj, Object oc) {
    obj.set_id();
    return true;
    
}
}

/**
 * The new dictionary: the model that the transformer fills and that {@link ru.dorroria.dict.DtBaseDictionary#save}
 * writes as XML with JAXB. Every non-transient field is written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
package ru.dorroria.dict;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

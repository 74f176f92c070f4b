/*
 * Describes one relation inside a DtOpt: its kind, its min and max, an offset and a list of DtMmb
 * members. read first consumes the relation's own field tags, then every member record that
 * follows, and hands the first foreign tag back to the caller. setRelationInfo later resolves each
 * member's info against an option.
 */
package ru.dorroria.dict.oldict.Dt;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Iterator;

import ru.dorroria.dict.oldict.Ut.LinkInt;
import ru.dorroria.dict.oldict.Ut.Stm;
import ru.dorroria.dict.oldict.Ut.UtException;

public class DtRel 
{
    public static final byte DEPENDENCY = 1;
	public static final byte OTHERS     = 2;
	public static final byte EQ 		= 3;
	public static final byte NE 		= 4;
	public static final byte LT 		= 5;
    public static final byte LE 		= 6;
	public static final byte GT 		= 7;
	public static final byte GE 		= 8;
	public static final byte MULTI 		= 9;
    public static final byte INVDEPENDENCY = 10;
	public static final byte OCCUGT 	= 11;
	public static final byte OCCUGE 	= 12;
	public static final byte OCCULT 	= 13;
	public static final byte OCCULE 	= 14;
	public static final byte ALLDIFF 	= 15;
	
	private char kind = '\000';
	private char min = '\000';
	private char max = '\000';
	private int offset = 0;
	/**
	 * Holds DtMmb objects; tag 1601 may replace the list with one pre-sized to the count read from
	 * the stream.
	 */
	private ArrayList members = new ArrayList();
	DtOpt parent;
	
	public DtRel(DtOpt par)
	{
		parent = par;
	}
	
	public ArrayList getMembers()	{ return members; 	}
	public char getKind() 			{ return kind; 		}
	
	public void setKind(char k) 	{ kind = k; 		}
	public char getMin() 			{ return min; 		}
	public char getMax() 			{ return max; 		}
	
	public void setParent(DtOpt p)	{ parent = p; 		}
	
	/**
	 * Reads fields while the next tag lies strictly between tag and tag + 100; with tag = 1600
	 * that is 1601..1699. Tag 1700 records then become members, and the first tag outside both
	 * ranges is returned for the caller to handle.
	 */
	public char read(Stm stream, char tag) throws EOFException
	{
		char new_tag;
		LinkInt lng = new LinkInt(0);

		new_tag = tag;
		do
		{
			read_fields(stream, new_tag);
			try {
				new_tag = DtObj.readTag(stream, lng);
			} catch (DtException e)
			{
				System.err.println("Exception on read tag in relations. Ignored");
				// Resetting to the start tag fails the loop test new_tag > tag, so a failed tag
				// read ends field reading.
				new_tag = tag;
			}
		} while (new_tag > tag && new_tag < tag + 100);
		if (members == null) members = new ArrayList();
		// member records follow the relation fields
		while (new_tag == 1700)
		{
			// Each member reads its own record and returns the tag that follows it, which decides
			// whether another member comes next.
			DtMmb dm = new DtMmb(this);
			new_tag = dm.read(stream, new_tag);
			members.add(dm);
		}
		// Frees spare capacity, since no more members are added after reading.
		members.trimToSize();
		return new_tag;
	}

	private void read_fields(Stm stream, char tag) throws EOFException
	{
		try {
		switch (tag)
		{
			case 1600:
				return;
			case 1601:
                            // Replaces the member list with an empty one sized to the stored
                            // count; members read later are appended to it.
                            members = new ArrayList(DtObj.readShort(stream));
				break;
			case 1602:
				kind = DtObj.readShort(stream);
				break;
			case 1603:
				min = DtObj.readShort(stream);
				break;
			case 1604:
				max = DtObj.readShort(stream);
				break;
			case 1605:
				offset = DtObj.readInt(stream);
				break;
			default:
				System.err.println("Method Read_fields (in class DtRel) reading unknown tag (" + 
						tag + ")");
		}
		} catch (UtException e) {
			System.err.println("Method Read_fields (in class DtRel) for tag " + tag + " send Exception with message: "
					+ e.getMessage());
		}
	}
	
	/**
	 * Each member's info is recomputed from opt through getInfo and stored back with setInfo.
	 */
	void setRelationInfo(DtOpt opt) {  // установить связный опционный параметр всем элементам связи
		for (Iterator it = members.iterator(); it.hasNext();) {
			DtMmb member = (DtMmb) it.next(); 
			member.setInfo(member.getInfo(opt));
        }
	}
}

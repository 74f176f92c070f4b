/*
 * Holds one parameter that sits under an enclosing DtOpt, and fills it from a tagged stream one
 * field per read call. The kind, set in the constructor or by tag 102, decides through init which
 * kind-specific holder exists: a DtVal, DtSer, DtTxt, DtPop or a library string. Field tags meant
 * for a holder first pass a test method, which throws ParamException when the kind does not match;
 * read logs it and drops the field. Besides the inherited rectangle, the parameter keeps a second
 * one in xi1..yi2, and stretchR and move update it together with the inherited one.
 */
package ru.dorroria.dict.oldict.Dt;

import java.io.EOFException;

import ru.dorroria.dict.oldict.Dt.DtKey.DtPop;
import ru.dorroria.dict.oldict.Dt.DtKey.DtSer;
import ru.dorroria.dict.oldict.Dt.DtKey.DtTxt;
import ru.dorroria.dict.oldict.Dt.DtKey.DtVal;
import ru.dorroria.dict.oldict.Ut.LinkInt;
import ru.dorroria.dict.oldict.Ut.Stm;
import ru.dorroria.dict.oldict.Ut.UtException;

public class DtPar extends DtScr implements Coded, Helpable {

	/**
	 * Header tag of a parameter record; its field tags run from 101 to 132 and read handles each
	 * one separately.
	 */
	public static final short TAG = 100;

    public static final byte VAL = 1;   // constants of kind parameter:
    public static final byte SER = 2;   //     VALUE = 1,
    public static final byte TXT = 3;   //     SERIES = 2,
    public static final byte LIB = 4;   //     TEXT = 3,
    public static final byte POP = 5;   //     LIBRARY = 4,
    public static final byte CHK = 6;   //     POPUP = 5,
    public static final byte CMT = 7;   //     CHECKBOX = 6,
                                        //     COMMENT = 7

	private char xi1;
	private char yi1;
	private char xi2;
	private char yi2;

	private char kind;

    private String help;

    private String coding;
    private String defVal;

    private DtVal value = null;			// kind : VALUE = 1
    private DtSer series = null;		// kind : SERIES = 2
    private DtTxt text = null;			// kind : TEXT = 3
    private DtPop menu = null;			// kind : POPUP = 5

    private String str = null;			// kind : LIBRARY

    public DtPar(String name, char id, char maxId, char type) {
       super(name, id, maxId);
       xi1 = 0;
       xi2 = 0;
       yi1 = 0;
       yi2 = 0;
       help = "";
       kind = type;
       // Comment parameters start with an empty coding, and every other kind starts with "#,"; tag
       // 106 can replace it later.
       coding = (type == CMT) ? "" : "#,";
       // A checkbox default is kept as "0" or "1", matching how tag 107 normalises it.
       defVal = (type == CHK) ? "0" : "";
       init();
    }

    /**
     * Clears every kind-specific holder and then creates only the one matching kind, so the
     * getters for the other kinds return null. LIB gets an empty string. CHK, CMT and any unlisted
     * kind get no holder at all.
     */
    private void init() {
		value = null; 	series = null;
		text = null;	menu = null; 	str = null;
		switch (kind)
		{
			case VAL : value = new DtVal();
				break;
			case SER : series = new DtSer();
				break;
			case TXT : text = new DtTxt();
				break;
            case LIB : str = "";
				break;
			case POP : menu = new DtPop();
				break;
            case CHK : // nothing
            case CMT : // nothing
		}		
	}

    public String getCoding() { return coding; 	}

    public String getDefVal() { return defVal; 	}

	public String getStr() { return str; }

    public char getY1() { return yi1; }
	public char getX1() { return xi1; }
    public char getY2() { return yi2; }
	public char getX2() { return xi2; }
    public String getHelp() { return help; }
	
	/**
	 * Handles a single tagged field; length is passed to readString for string payloads. An
	 * EOFException reaches the caller. ParamException and UtException are only logged, so the
	 * caller can keep reading the next tag.
	 */
	public void read(Stm stream, char tag, char length) throws EOFException 
	{
	try {
	switch (tag) 
	{
		// The header tag carries no payload.
		case TAG : return;
		case 101 :
            getDtObjPart().setName(readString(stream, length));
			break;
		case 102 :
			// Tag 102 must come before tags 108–132, because init discards the holders. For
			// example, a tag 108 read before 102 sets a min on a DtVal that init then replaces.
			kind = readShort(stream);
			init();
			break;
		// Tag 103 sets the inherited rectangle, just as DtScr does for tag 0x12E.
		case 103 : {
			LinkInt x1 = new LinkInt(0), x2 = new LinkInt(0), y1 = new LinkInt(0), y2 = new LinkInt(0);
			read4Short(stream, x1, y1, x2, y2);
			getDtRectObjPart().setCoordinates(x1.getChar(), y1.getChar(), x2.getChar(), y2.getChar());
			break;
		}
		// Tag 104 fills the parameter's own second rectangle, read from the stream in the order
		// x1, y1, x2, y2.
		case 104 : {
			LinkInt x1 = new LinkInt(0), x2 = new LinkInt(0), y1 = new LinkInt(0), y2 = new LinkInt(0);
			read4Short(stream, x1, y1, x2, y2);
			xi1 = x1.getChar();
			yi1 = y1.getChar();
			xi2 = x2.getChar();
			yi2 = y2.getChar();
			break;
		}
		case 105 : help = readString(stream, length); break;
		case 106 : coding = readString(stream, length); break;
		case 107 : { 
                  String s = readString(stream, length);
                  // A checkbox default becomes "0" when the string is empty and "1" for any other
                  // text, so "yes" gives "1".
                  if (kind == DtPar.CHK)
                       defVal = s.equals("") ? "0" : "1";
                  else defVal = s;
                  break;
                }
		case 108 : {
                   // The payload is read before the kind test, so the stream moves past this field
                   // even when testValue throws and the field is dropped; the other typed tags
                   // follow the same order.
                   String s = readString(stream, length);
                   testValue();
					value.setMin(s);
					break;
		           }
		case 109 : { 
                 String s = readString(stream, length);
                 testValue();
                    value.setMax(s);
                    break;
                     }
		case 110 : {
                  char flag = readShort(stream);
                  testValue();
					value.setType(flag);
					break;
		            }
		case 111 : { char flag = readShort(stream);
                     testSeries();
                     series.set_Bit((char) DtSer.RANDOM, flag);
					break;
		            }
		case 112 : { char flag = readShort(stream);
                     testSeries();
                     series.set_Bit((char) DtSer.SIMPLE, flag);
					break;
		            }
		case 113 : { char flag = readShort(stream);
                     testSeries();
                     series.set_Bit((char) DtSer.INC, flag);
					break;
		            }
		case 114 : { char flag = readShort(stream);
                     testSeries();
                     series.set_Bit((char) DtSer.GRP, flag);
					break;
		            }
		case 115 : { char flag = readShort(stream);
                     testText();
					text.setLmax(flag);
					break;
		            }
		case 116 : { 
                   String s = readString(stream, length);
                   testFile();
					str = s;
					break;
		            }
		case 117 : { String s = readString(stream, length);
                     testMenu();
		     		menu.setStr(s);
                 // The length check guards charAt(0); a stored menu string starting with '@' makes
                 // the menu call readScript.
                 if (s.length() != 0 && menu.getStr().charAt(0) == '@')
                       menu.readScript(); 
					break;
		            }
		case 118 : getDtObjPart().setId(readShort(stream)); break;
		case 119 : { char flag = readShort(stream);
                     testSeries();
					series.set_Bit((char) DtSer.UNIQUE, flag);
					break;
		            }
		case 120 : { String s = readString(stream, length);
                     testValue();
					value.setUnit(s);
					break;
		            }
		case 121 :                                  // value is read and skipped
						readShort(stream); break;
		case 122 : { String s = readString(stream, length);
                     testMenu();
                // The coding from tag 122 is applied only while the menu's script name is empty.
                if(menu.getName_script().length() == 0)
                     menu.setCoding(s);
                     break;
		           }
		case 123 : getDtObjPart().setOffset(readInt(stream)); break;
		case 124 : { String s = readString(stream, length);
                     testSeries();
					series.setMin(s);
					break;
		           }
		case 125 : {  String s = readString(stream, length);
                      testSeries();
					series.setMax(s);
					break;}
		case 126 : { String s = readString(stream, length);
                      testSeries();
					series.setUnit(s);
		   			break;}
		case 127 : { char flag = readShort(stream);
                     testSeries();
					series.setDir((short) flag);
					break;}
		case 128 : { char flag = readShort(stream);
                     testSeries();
		    		series.setOccurDir(flag > 0);
		            break; }
		case 129 : { char flag = readShort(stream);
                     testText();
		            text.setMode_fsb(flag > 0);
					break;
		            }
		case 130 : { char flag = readShort(stream);
                     testText();
					text.setSelection_file_or_dir(flag);
					break;
		            }
		case 131 : { char flag = readShort(stream);
                     testText();
					text.setCode_file_or_path(flag);
					break;
		            }
		case 132 : { String s = readString(stream, length);
                     testText();
					text.setMask(s);
					break;
		            }
		// An unknown tag is only reported, and read returns normally.
		default : System.err.println("Method read (in class DtPar) reading unknown tag (" + 
						tag + ")");
            }
        } catch (ParamException pe) { 
            // Raised by a test method when a field tag does not fit this parameter's kind; the
            // message names the parameter and the expected kind.
            System.err.println("Method Read (in class DtPar) can't load parameter field, because " +
                    pe.getMessage()); 
        } catch (UtException e)
        { System.err.println("Method Read (in class DtPar) for tag " + tag + " send Exception with message: "
                    + e.getMessage()); }
    }

    // maxId is kept by the enclosing DtOpt
    protected char getParentMaxId () {
        // Walks up from the parent to the nearest DtOpt ancestor, so the key id is read from and
        // written to that option rather than the parameter.
        return ((DtOpt)getDtObjPart().getParent().getAscendent(DtOpt.class)).getKeyId();
    }

    protected void setParentMaxId (char id){
        ((DtOpt)getDtObjPart().getParent().getAscendent(DtOpt.class)).setKeyId(id);
    }

	/**
	 * Scales the inherited rectangle through super, then scales the second rectangle with rounding
	 * to the nearest unit. For example, xi1 = 7 and stx = 1.5 give 7 * 1.5 + 0.5 = 11.
	 */
	protected void stretchR(float stx, float sty)
	{
		super.stretchR(stx, sty);
		xi1 = (char) (xi1 * stx + 0.5F);
		yi1 = (char) (yi1 * sty + 0.5F);
		xi2 = (char) (xi2 * stx + 0.5F);
		yi2 = (char) (yi2 * sty + 0.5F);
	}

	public char getKind() { return kind; }
	
	public void move(int dx, int dy)
	{
		super.move(dx, dy);
		// Compound assignment to a char wraps modulo 65536, so xi1 = 2 with dx = -5 becomes 65533.
		xi1 += dx;
		xi2 += dx;
		yi1 += dy;
		yi2 += dy;
	}

	public DtVal getValue() 	{ return value; }
	public DtSer getSeries() 	{ return series; }
	public DtTxt getText() 		{ return text; }
	public DtPop getMenu() 		{ return menu; }
	
	/**
	 * Each test method checks that the holder for the field exists. testFile checks kind == LIB
	 * directly, because the library field is a plain String.
	 */
	private void testValue() throws ParamException {
        if (value == null) throw new ParamException(getDtObjPart().getName(), "Value"); }
    private void testSeries() throws ParamException {		
        if (series == null) throw new ParamException(getDtObjPart().getName(), "Series");
    }
    private void testText() throws ParamException {
		if (text == null) throw new ParamException(getDtObjPart().getName(), "Text");
	}
    private void testFile() throws ParamException {
		if (kind != LIB)
                throw new ParamException(getDtObjPart().getName(), "File");
	}
    private void testMenu() throws ParamException {		
        if (menu == null) throw new ParamException(getDtObjPart().getName(), "Popup Menu");
	}
}

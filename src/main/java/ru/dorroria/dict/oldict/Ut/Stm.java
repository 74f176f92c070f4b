/*
 * Reads binary values from a file through RandomAccessFile, with the position moved by init, seek
 * and tell. The constructor accepts only FILE streams, BINARY or ASCII style, and mode "r" or
 * "rw"; it opens the file at once, and close releases it. cur_p_f is the same object as ori_p_f,
 * so every read and seek shares one file position. Numeric reads in ASCII style return a default
 * without touching the file.
 */
package ru.dorroria.dict.oldict.Ut;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class Stm {
    public  final static byte FILE = 0;
    public  final static byte STRG = 1;

    public  final static byte BINARY = 0;
    public  final static byte ASCII  = 1;

    private final String    name;
    private final byte      type;
    private final byte      style;

    private final RandomAccessFile ori_p_f;
    private final RandomAccessFile cur_p_f;

/**
 * Checks run in the order style, mode, type; STRG or any other type ends in UtException, and open
 * failures such as a missing file in "r" mode are wrapped the same way.
 */
public Stm(String nm, byte tp, byte stl, String md) throws UtException {
    if((stl != ASCII && stl != BINARY)){
        throw new UtException("Don't create object Stm with unknown style of stream (need BINARY or ASCII)");
    }

    if(!md.equals("r") && !md.equals("rw")) {
        throw new UtException("Don't create object Stm with unknown mode of stream (need \"r\" or \"rw\"");
    }

    if(tp == FILE) {
        try {
            ori_p_f = new RandomAccessFile(nm, md);
        } catch (Exception e) {
            throw new UtException("Don't create object Stm because can't open file " + nm + " with message: " +  e.getMessage());
        } 

    } else {
        throw new UtException("Don't create object Stm with unknown type of stream (need FILE or STRG)");
    }
    cur_p_f = ori_p_f;

    name = nm; type = tp; style = stl;
}

public byte getStyle() {
    return style;
}

public String getName() {
    return name;
}

public void  close() throws UtException {
    try {
      if(type == FILE) {
        ori_p_f.close();    
      }
    } catch (IOException ioe) {
        throw new UtException("Don't close input stream, because: " + ioe.getMessage());
    }
    
}

/**
 * The int cast holds positions only up to Integer.MAX_VALUE.
 */
public int   tell() throws UtException {
    try {
        return (int)cur_p_f.getFilePointer();
    } catch (IOException ioe) {
        throw new UtException("Don't tell current position of stream, because: " + ioe.getMessage());
    }    
}

public void  init() throws UtException {
    try {
        if(type == FILE) cur_p_f.seek(0);
    } catch (IOException ioe) {
        throw new UtException("Don't seek on begin stream, because: " + ioe.getMessage());
    }
}

/**
 * ptrname 0 sets an absolute offset and 1 moves forward from the current position via skipBytes,
 * which may skip fewer bytes and skips none for a negative offset; any other value does nothing.
 */
public void  seek(int offset, byte ptrname) throws UtException {
    if(type == FILE) {
      try {
        switch(ptrname){
           case 0:  cur_p_f.seek(offset); break;
           case 1: cur_p_f.skipBytes(offset); break;
        default:
        }  
      } catch (IOException ioe) {
        throw new UtException("Don't seek on stated position (" + offset + ") in stream, because: " + ioe.getMessage());
      }
    }
}

/**
 * Reads two big-endian bytes as 0–65535 into a char; at end of file the EOFException is an
 * IOException, so it arrives wrapped in UtException, as in the other reads.
 */
public char readShort() throws UtException, EOFException {
   char result = 0;
   
   if(type == FILE) {
      try {
          if(style == BINARY) {
            result = (char)cur_p_f.readUnsignedShort();
          } 
      } catch(IOException ioe) {
          throw new UtException("Don't read short value in stream, because: " + ioe.getMessage());
      } 
   }
   return result;
}

public char   readChar() throws UtException, EOFException {
   char result = 0;
   
   if(type == FILE) {
      try {
          if(style == BINARY) {
            result = (char)cur_p_f.readUnsignedByte();
          } 
      } catch(IOException ioe) {
          throw new UtException("Don't read byte in stream, because: " + ioe.getMessage());
      } 
   }
   return result;
}

/**
 * Ignores style and reads up to length bytes, decoding them with the platform default charset; if
 * the file ends first, the unfilled bytes stay zero, and a negative length raises
 * NegativeArraySizeException.
 */
public String readString(int length) throws UtException, EOFException {
   String result = null;
   if(type == FILE) {
      try {
          byte [] rstr = new byte[length];
          cur_p_f.read(rstr);
          result = new String(rstr);
          
      } catch(IOException ioe) {
          throw new UtException("Don't read " + length + " bytes (as string) in stream, because: " + ioe.getMessage());
      } 
   }
   return result;    
}


/**
 * Integer.MIN_VALUE is returned for ASCII style, so it can't be told apart from a stored
 * MIN_VALUE.
 */
public  int  readInt() throws UtException, EOFException {
    int result = Integer.MIN_VALUE;
    if(type == FILE) {
      try {
          if(style == BINARY) {
             result = cur_p_f.readInt();
          } 
      } catch(IOException ioe) {
          throw new UtException("Don't read int in stream, because: " + ioe.getMessage());
      } 
    }
    return result;    
}

}

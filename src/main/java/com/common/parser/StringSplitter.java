/*
 * Splits text at every occurrence of a literal separator, not a pattern, and keeps empty pieces.
 */
package com.common.parser;

import java.util.Vector;

public class StringSplitter {
	public static String[] split(String original,       
	                             String separator) {
	    Vector nodes = new Vector();
	    
	    // Parse nodes into vector
	    int index = original.indexOf(separator);
	    // Example: split("a,,b,", ",") gives "a", "", "b", ""; text that does not contain the
	    // separator comes back as a single element holding all of it.
	    while(index>=0) {
	        nodes.addElement( original.substring(0, index) );
	        original = original.substring(index+separator.length());
	        index = original.indexOf(separator);
	    }
	    // Get the last node
	    nodes.addElement( original );

	    // Create splitted string array
	    String[] result =  new String[ nodes.size() ];
	    if( nodes.size() > 0 ) {
	        for(int loop = 0; loop < nodes.size(); loop++)
	        {
	            result[loop] = (String)nodes.elementAt(loop);
	        }

	    }       
	    return result;
	}
}

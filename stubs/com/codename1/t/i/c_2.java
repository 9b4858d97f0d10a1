// Stand-in for an unknown Codename One class (com.codename1.t.i.c_2): the code only creates one and drops it, so it holds nothing.
package com.codename1.t.i;

public class c_2 {
}

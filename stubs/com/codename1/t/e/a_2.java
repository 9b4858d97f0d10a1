// Stand-in for Codename One's BorderLayout (com.codename1.t.e.a_2): a plain holder; children carry "North"/"Center"/... constraints.
package com.codename1.t.e;

public class a_2 extends Layout {
}

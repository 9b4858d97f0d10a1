// Stand-in for an unidentified Codename One class (com.codename1.t.aw): the code only constructs it.
package com.codename1.t;

public class aw {
}

// Stand-in for Codename One's InfiniteProgress (com.codename1.e.c_2): a spinner component whose animation image is a plain image; nothing spins.
package com.codename1.e;

import com.codename1.t.aa;
import com.codename1.t.o;

public class c_2 extends o {
    public aa f_() {
        return new aa();
    }
}

// Stand-in for Codename One's ButtonGroup (com.codename1.t.e_2): radio buttons of which one is selected.
package com.codename1.t;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    final List<d_2> buttons = new ArrayList<>();

    public void a(d_2 button) {
        buttons.add(button);
        if (button instanceof an) {
            ((an) button).group = this;
        }
    }

    public int c() {
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.get(i).B()) {
                return i;
            }
        }
        return -1;
    }
}

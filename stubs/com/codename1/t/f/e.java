// Stand-in for Codename One's GenericListCellRenderer (com.codename1.t.f.e): keeps the row component and the selected-row component; nothing is painted.
package com.codename1.t.f;

import com.codename1.t.o;

public class e {
    private final o renderer, selectedRenderer;

    public e(o renderer, o selectedRenderer) {
        this.renderer = renderer;
        this.selectedRenderer = selectedRenderer;
    }
}

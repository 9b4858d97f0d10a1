// Stand-in for Codename One's Tabs (com.codename1.t.as): a bar of tab buttons and the selected tab's content as its children.
package com.codename1.t;

import java.util.ArrayList;
import java.util.List;

public class as extends q {
    final q tabBar = new q(new com.codename1.t.e.d_2(1, 1));
    final List<o> contents = new ArrayList<>();
    int selected, placement;
    boolean swipe = true;

    public as() {
        super(new com.codename1.t.e.a_2());
        super.a((Object) "North", tabBar);
    }

    public void a(String title, o content) {
        final d_2 button = new d_2(title);
        button.a(new com.codename1.t.b.b_2() {
            public void a(com.codename1.t.b.a_2 evt) {
                A(tabBar.children.indexOf(button));
            }
        });
        tabBar.a(button);
        contents.add(content);
        show();
    }

    public void A(int index) {
        selected = index;
        show();
    }

    public void y(int index) {
        tabBar.b(tabBar.e(index));
        o content = contents.remove(index);
        if (content.parent == this) {
            b(content);
        }
        // The selection keeps its place: a tab put back at the removed index shows as selected.
        if (index < selected) {
            selected--;
        }
        show();
    }

    private void show() {
        for (o c : contents) {
            if (c.parent == this) {
                b(c);
            }
        }
        if (selected < contents.size()) {
            super.a((Object) "Center", contents.get(selected));
        }
    }

    public q bU() {
        return tabBar;
    }

    public o z(int index) {
        return contents.get(index);
    }

    public int l() {
        return contents.size();
    }

    public void a(int placement) {
        this.placement = placement;
    }

    public void c(boolean swipe) {
        // Stored only; nothing swipes here, unlike Codename One's Tabs.
        this.swipe = swipe;
    }
}

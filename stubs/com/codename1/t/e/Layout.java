// Stand-in for Codename One's Layout base class: the common type of every layout; lays nothing out.
package com.codename1.t.e;

public abstract class Layout {
}

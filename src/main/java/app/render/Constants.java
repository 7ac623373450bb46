/*
 * Two shared f_2 instances, created once when the class loads.
 */
package app.render;

import dc.f_2;

import q7.l_2;

public abstract class Constants {
    public static final f_2 defaultCount = new f_2(4);
    public static final f_2 defaultEmpty = new f_2(l_2.b);
}

/*
 * Toolbar styling entry that passes its title, icon, color and source values unchanged to
 * ToolbarStyler.
 */
package com.velnevio.mydefaultpname.janus;

import com.velnevio.mydefaultpname.base.toolbar.ToolbarStyler;

public class JanusTypeEntry extends ToolbarStyler {
  public JanusTypeEntry(String title, int icon,
      int color, int src) {
    super(title, icon, color, src);
  }
}

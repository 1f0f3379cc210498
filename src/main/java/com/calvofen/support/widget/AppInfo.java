package com.calvofen.support.widget;

import android.graphics.drawable.Drawable;

/**
 * Holds a title and an icon.
 */
public final class AppInfo {

  /** The title */
  private String title;

  /** The icon */
  private Drawable icon;

  /**
   * Getters only. This class offers no way to set either field.
   */
  public final String getTitle() {
    // Nothing in this class assigns either field, so unless set elsewhere both getters return
    // null.
    return this.title;
  }

  public final Drawable getIcon() {
    return this.icon;
  }

}

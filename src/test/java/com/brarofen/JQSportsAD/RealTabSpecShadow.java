package com.brarofen.JQSportsAD;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Lets the real TabHost.TabSpec run, for the same reason as {@link RealTabHostShadow}. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpecShadow {
}

package com.brarofen.JQSportsAD;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the real TabHost run under Robolectric (its own shadow leaves the TabWidget empty, while
 * MainActivity sets listeners on indicator children 0-2). Registered in robolectric.properties.
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {
}

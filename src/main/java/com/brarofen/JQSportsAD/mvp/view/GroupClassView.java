/*
 * Adds nothing to BaseView; it only gives group class screens their own view type.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.mvp.base.BaseView;

public interface GroupClassView extends BaseView {
}

/*
 * Marker view for the password screen; adds nothing to BaseView.
 */
package cn.lorleria.hw_padews.mvp.view;

import cn.lorleria.hw_padews.mvp.BaseView;

public interface PasswordView extends BaseView {
}

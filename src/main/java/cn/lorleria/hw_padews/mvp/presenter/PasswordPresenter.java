/*
 * Binds a PasswordView through attachView and adds no requests beyond those of BasePresenter.
 */
package cn.lorleria.hw_padews.mvp.presenter;

import cn.lorleria.hw_padews.mvp.BasePresenter;
import cn.lorleria.hw_padews.mvp.view.PasswordView;

public class PasswordPresenter extends BasePresenter<PasswordView> {


    public PasswordPresenter(PasswordView view) {
        super();
        attachView(view);
    }
}

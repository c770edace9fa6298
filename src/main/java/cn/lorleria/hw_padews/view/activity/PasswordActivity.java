/*
 * Guards the way into SettingActivity. It shows the app version and opens settings only when the
 * typed text matches a fixed string; any other input only gets a short toast.
 */
package cn.lorleria.hw_padews.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorleria.hw_padews.BaseActivity;
import cn.lorleria.hw_padews.R;
import cn.lorleria.hw_padews.mvp.presenter.PasswordPresenter;
import cn.lorleria.hw_padews.mvp.view.PasswordView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;

public class PasswordActivity extends BaseActivity<PasswordPresenter> implements PasswordView {
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    private int count = 0;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_password;
    }

    @Override
    protected void initViewAndData() {
        // Example: version name "1.0" is displayed as "V1.0".
        tv_version.setText("V"+ AppUtils.getAppVersionName());
    }


    @OnClick({R.id.tv_ok,R.id.ll_back,R.id.tv_version})
    public void onClick(View view){
        // Clicks on tv_version also arrive here, but they match no case.
        switch (view.getId()){
            case R.id.tv_ok:
                // Leading and trailing spaces are trimmed before the exact, case-sensitive
                // comparison. The keyboard is hidden first so it does not stay open over the next
                // screen.
                if ("ss".equals(etPwd.getText().toString().trim())){
                    KeyboardUtils.hideSoftInput(this);
                    startActivity(new Intent(this,SettingActivity.class));
                }else {
                    ToastUtils.showShort("密码错误");
                }
                break;
            case R.id.ll_back:
                // Closes only this screen, returning to the one that started it.
                finish();
                break;
        }
    }


    @Override
    protected PasswordPresenter createPresenter() {
        return new PasswordPresenter(this);
    }
}

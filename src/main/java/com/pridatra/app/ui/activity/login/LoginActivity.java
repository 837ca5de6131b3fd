/*
 * Checks the trimmed mobile and password, shows a progress dialog and sends the login through
 * UserRepository bound to this activity's lifecycle. On success the HTTP and IM tokens and the
 * whole user are saved before a UserEvent is posted, and then the screen closes. Errors appear as
 * a toast, and onFinish closes the progress dialog.
 */
package com.pridatra.app.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.pridatra.app.R;
import com.pridatra.app.base.BaseActivity;
import com.pridatra.app.entity.User;
import com.pridatra.app.event.UserEvent;
import com.pridatra.app.http.exception.ApiException;
import com.pridatra.app.http.retrofit.ApiCallback;
import com.pridatra.app.service.user.UserRepository;
import com.pridatra.app.tools.ProgressDialog;
import com.pridatra.app.tools.RxUtil;
import com.pridatra.app.tools.SPUtil;
import com.pridatra.app.tools.ToastUtils;
import com.pridatra.app.tools.UserManager;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Log in with mobile and password.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_password)
    EditText etPassword;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initViewAndData() {
    }

    @OnClick(R.id.tv_login)
    public void onViewClicked() {
        String mobile = etMobile.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Each empty field stops with its own toast, mobile checked first; input of only spaces
        // counts as empty after trim.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("请输入密码");
            return;
        }
        // Shown before the request; it is taken down in onFinish.
        ProgressDialog.start();
        // Bound to the lifecycle so the request is disposed if the activity ends before the server
        // answers.
        UserRepository.getInstance().login(mobile, password).compose(RxUtil.bindToLifecycle(this))
                .subscribe(new ApiCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        // Tokens go into preferences before setUser and the event, so anything
                        // reacting to the event can already read them.
                        SPUtil.getInstance().setToken(user.getToken());
                        SPUtil.getInstance().setImToken(user.getImToken());
                        UserManager.getInstance().setUser(user);
                        // Posted after setUser so a subscriber reading UserManager.getUser() gets
                        // the new user.
                        EventBus.getDefault().post(new UserEvent());
                        finish();
                    }

                    @Override
                    public void onError(ApiException error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        ProgressDialog.stop();
                    }
                });
    }
}

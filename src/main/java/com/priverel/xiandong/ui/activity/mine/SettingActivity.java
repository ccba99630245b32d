/*
 * Builds the settings screen: it shows the masked account number, the cache size, the app version
 * and a push switch, and routes row clicks through one handler. The switch calls JPush stopPush
 * and resumePush with the application context. Help and about open a web page through openWebPage;
 * clearing the cache resets the size label. Logout runs in order confirmLogout, then logout, then
 * the server call. On success it removes the stored member data and an "app_info" preference entry
 * before it opens the login screen. On failure it shows the server's message, and on a network
 * error nothing happens.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.CacheManager;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.util.DialogHelper;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.base.App;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.WebModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.activity.login.Login02Activity;
import com.priverel.xiandong.ui.activity.pwd.ModifyPwdActivity;
import com.priverel.xiandong.ui.activity.web.WebviewActivity;
import com.priverel.xiandong.widget.SwitchView;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.rl_clearcache)
	RelativeLayout rlClearcache;
    @BindView(R.id.rl_help)
	RelativeLayout rlHelp;
    @BindView(R.id.rl_about)
	RelativeLayout rlAbout;
    @BindView(R.id.rl_check)
	RelativeLayout rlCheck;
    @BindView(R.id.btn_logout)
	Button btnLogout;
    @BindView(R.id.tv_cachesize)
	TextView tvCachesize;
    @BindView(R.id.tv_version)
	TextView tvVersion;
    @BindView(R.id.tv_mobile)
	TextView tvMobile;
    @BindView(R.id.switch_btn)
	SwitchView switchBtn;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		ButterKnife.bind(this);
		initView();
	}

	@Override
	public void initView() {
		setTvCenter("设置");

		// mask the middle digits of the account number
		String mobile = PreferenceStore.factory.getStore(this).getString("account_key");
		// Needs at least 7 characters or substring throws. Characters 3 to 6 are replaced by
		// position, e.g. "13812345678" becomes "138****5678".
		String result = mobile.substring(0, 3) + "****" + mobile.substring(7);
		tvMobile.setText(result);

		// getTotalCacheSize can throw; the catch shows "0K" so the label is never left empty.
		try {
			tvCachesize.setText(CacheManager.getTotalCacheSize(this));
		} catch (Exception e) {
			e.printStackTrace();
			tvCachesize.setText("0K");
		}

		tvVersion.setText("V" + AppUtils.getVersionName(this));
		switchBtn.setOnStateChangedListener(new SwitchView.OnSwitchStateListener() {
			@Override
			public void onSwitchOpened(SwitchView V) {
				// Each change also sets the checked state explicitly before the push service is
				// stopped or resumed.
				switchBtn.setChecked(true);
				// The application context is used, so the push call is not tied to this activity.
				JPushInterface.resumePush(App.getAppContext());
			}

			@Override
			public void onSwitchClosed(SwitchView V) {
				switchBtn.setChecked(false);
				JPushInterface.stopPush(App.getAppContext());
			}
		});

	}

	/**
	 * rl_modify is handled in the switch below although it comes last in this id list.
	 */
	@OnClick({R.id.rl_clearcache, R.id.rl_about, R.id.rl_help, R.id.rl_check, R.id.btn_logout, R.id.rl_modify})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rl_modify:
				start(ModifyPwdActivity.class, null);
				break;
			case R.id.rl_help:
				openWebPage("用户帮助", "http://service.example/v1/system/userHelp");
				break;
			case R.id.rl_about:
				openWebPage("关于示例", "http://service.example/v1/system/aboutUs");
				break;
			case R.id.btn_logout:
				confirmLogout();
				break;
			case R.id.rl_clearcache:
				CacheManager.clearCache(this);
				// The label is set to "0K" directly and is not measured again after clearing.
				tvCachesize.setText("0K");
				break;
		}
	}

	private void openWebPage(String title, String url) {
		// The page title and address travel as one serializable WebModel under "web_key".
		WebModel model = new WebModel(title, url, 0);
		Bundle bundle = new Bundle();
		bundle.putSerializable("web_key", model);
		start(WebviewActivity.class, bundle);
	}

	private void confirmLogout() {
		DialogHelper.showShutdownDialog("确认退出吗?", getSupportFragmentManager(), new DialogHelper.OnConfirmListener() {
			@Override
			public void onConfirm() {
				// The server logout is sent only after the user confirms in the dialog.
				logout();
			}
		});
	}

	private void logout() {
		ApiInterface.logout logout = RetrofitFactory.get().create(ApiInterface.logout.class);

		new RequestBuilder<Response<Object>>()
				.call(logout.post(PreferenceStore.factory.getStore(this).getInt("member_key")))
				.listener(new RequestBuilder.ResponseListener<Response<Object>>() {
					@Override
					public void onResponse(Response<Object> response) {
						if (response.isSucess()) {
							// member_key is removed first, and then clear2 runs on the same store.
							PreferenceStore.factory.getStore(SettingActivity.this).remove2("member_key");
							PreferenceStore.factory.getStore(SettingActivity.this).clear2();

							// "showad_key" lives in a separate "app_info" preferences file; commit
							// writes it synchronously before the login screen is started.
							SharedPreferences.Editor editor = getSharedPreferences("app_info", MODE_PRIVATE).edit();
							editor.putString("showad_key", null);
							editor.commit();

							// This activity is not finished here, so it stays on the back stack
							// below the login screen.
							start(Login02Activity.class, null);
						} else {
							showToast(response.msg);
						}
					}

					// A network error is ignored: the user stays logged in and sees no message.
					@Override
					public void onError(Throwable error) {
					}
				}).send();
	}
}

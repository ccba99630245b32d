/*
 * Base screen that wraps each subclass layout in a shared frame with a title bar. onCreate loads
 * activity_base, registers the activity with ActivityStack, looks up the title-bar views and
 * pushes the top bar below the status bar. The setContentView overrides redirect subclass content
 * into the container, so subclasses must call them after super.onCreate. The public setters show
 * and configure parts of the title bar, and a tap on the left area finishes the top activity on
 * the stack.
 */
package com.priverel.xiandong.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.ActivityStack;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.util.ActivityUtil;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Container that receives subclass content; it stays null until onCreate has run.
	 */
	private ViewFlipper mContentView;
	private TextView tvLeft;
	private TextView tvRight;
	private ImageView ivLeft;
	private ImageView ivRight;
	private LinearLayout llTop;
	private RelativeLayout rlTop;
	private RelativeLayout rlLeft;
	private RelativeLayout rlRigth;
	public ActivityStack appManager;
	private TextView tvCenter;
	private TextView tvNoticeCount;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Calling super skips the override below, which would add into mContentView before it has
		// been looked up.
		super.setContentView(R.layout.activity_base);
		ActivityUtil.setImmersive(this);
		// 把当前要显示的界面作为栈的第一层
		appManager = ActivityStack.getInstance();
		// Every subclass instance joins the shared stack; onClick later pops it through finishTop.
		appManager.push(BaseActivity.this);
		mContentView = super.findViewById(R.id.layout_container);
		llTop = super.findViewById(R.id.ll_top);
		rlTop = super.findViewById(R.id.rl_top);
		ivLeft = super.findViewById(R.id.iv_left);
		rlLeft = super.findViewById(R.id.rl_left);
		tvLeft = super.findViewById(R.id.tv_left);
		ivRight = super.findViewById(R.id.iv_right);
		rlRigth= super.findViewById(R.id.rl_right);
		tvCenter = super.findViewById(R.id.tv_center);
		tvRight = super.findViewById(R.id.tv_right);
		tvNoticeCount = super.findViewById(R.id.tv_noticecount);

		rlLeft.setOnClickListener(this);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlTop.getLayoutParams();//获取实例
		int statusHeight = AppUtils.getStatusBarHeight(this);
		// This edits rlTop's own params object in place. With a status bar 72 px high, the top
		// margin becomes 82 px.
		params.setMargins(0, statusHeight+10, 0, 0);//设置
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * 初始化View的代码写在这个方法中
	 */
	public abstract void initView();

	/**
	 * Setting a title also applies ActivityUtil.setTitleBar and shows the top bar.
	 */
	public void setTvCenter(String text) {
		tvCenter.setText(text);
		ActivityUtil.setTitleBar(this);
		setLlTopVisibility(View.VISIBLE);
	}

	public void setLlTopVisibility(int visibility) {
		llTop.setVisibility(visibility);
	}
	public void setRlLeftVisibility(int visibility) {
		rlLeft.setVisibility(visibility);
	}

	/**
	 * Switches the bar to the text-back style: the login background colour plus a white return
	 * icon.
	 */
	public void setTvLeft(String text) {
		tvLeft.setText(text);
		tvLeft.setVisibility(View.VISIBLE);
		llTop.setBackgroundColor(getResources().getColor(R.color.loginandregister_bg));
		ivLeft.setImageResource(R.mipmap.icon_white_return);
		setLlTopVisibility(View.VISIBLE);
	}

	public void setTvLeftDrawable(int resId,View.OnClickListener listener) {
		Drawable drawable = this.getResources().getDrawable(resId);
		// / 这一步必须要做,否则不会显示.
		tvLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
		tvLeft.setOnClickListener(listener);
		ivLeft.setVisibility(View.GONE);
		tvLeft.setVisibility(View.VISIBLE);
		setLlTopVisibility(View.VISIBLE);
	}

	public void setTvLeftVisibility(int visibility) {
		tvLeft.setVisibility(visibility);
	}

	/**
	 * The listener goes on the whole right area, not only the icon.
	 */
	public void setIvRight(int resId,View.OnClickListener listener) {
		ivRight.setImageResource(resId);
		rlRigth.setOnClickListener(listener);
		ivRight.setVisibility(View.VISIBLE);
		setIvRightVisibility(View.VISIBLE);
	}
	public void setIvRight(int resId) {
		ivRight.setImageResource(resId);
	}
	public void setIvRightVisibility(int visibility) {
		rlRigth.setVisibility(visibility);
	}

	/**
	 * Text and icon share rlRigth's click listener, so the last setter called decides what a tap
	 * does.
	 */
	public void setTvRight(String text,View.OnClickListener listener) {
		tvRight.setText(text);
		tvRight.setVisibility(View.VISIBLE);
		rlRigth.setOnClickListener(listener);
		setIvRightVisibility(View.VISIBLE);
	}
	public void setTvRightColor(int color) {
		tvRight.setTextColor(color);
	}
	/**
	 * 设置通知图标的提醒数量
	 * @param count
	 */
	public void setTvNoticeCount(int count) {
		if (count <= 0) {
			tvNoticeCount.setVisibility(View.GONE);
		} else {
			tvNoticeCount.setVisibility(View.VISIBLE);
		}
		// The text is set even when hidden; a count of 0 hides the badge while its text holds "0".
		tvNoticeCount.setText(String.valueOf(count));
	}

	/**
	 * A null bundle is allowed and starts the screen with no extras.
	 */
	public void start(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent();
		intent.setClass(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	public void start(Class<?> cls, Bundle bundle, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// The result returns through onActivityResult with this requestCode.
		startActivityForResult(intent, requestCode);
	}

	@Override
	public void setContentView(View view) {
		// Each call adds another child to the container rather than replacing earlier content.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
		mContentView.addView(view, lp);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflating with a null root drops the layout file's root params; the match-parent params
		// above are used instead.
		setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 点击屏幕时一定要调用此方法，用来隐藏小键盘
		if (getCurrentFocus() != null) {
			// When a view has focus and the finger lifts, the keyboard is hidden and the call's
			// result is returned as the consumed flag. Only touches that no child view handled
			// reach this method.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// 获取输入法管理器
				InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				// 隐藏键盘
				return mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.rl_left) {
			// Back navigation goes through the shared stack, so ActivityStack decides which
			// activity finishes.
			appManager.finishTop();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// This pairs with MobclickAgent.onResume in onResume, so every resumed period is closed
		// for analytics.
		MobclickAgent.onPause(this);
	}
	/**
	 * Toast方法封装
	 *
	 * @param info
	 */
	public void showToast(String info) {
		Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
	}

}

/*
 * Hosts the app's five tab screens in a view pager under a shared title bar, and on creation
 * fetches version info, a free-gift count and, when stored flags equal 1, promotional card popups.
 * Each tab has a number from 1 to 5 stored in the tab index fields. selectTab shows pager page
 * number minus one, recolors the bottom labels and rebuilds the title bar. currentTab remembers
 * the choice for the right-icon click handler, onResume and onActivityResult. A local broadcast
 * can switch to the reservation tab, and onResume asks the user to turn location services on when
 * they are off.
 */
package com.priverel.xiandong.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.util.DialogHelper;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.adapter.TabAdapter;
import com.priverel.xiandong.base.App;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.PopAdsModel;
import com.priverel.xiandong.model.RegCardInfoModel;
import com.priverel.xiandong.model.VersionModel;
import com.priverel.xiandong.model.WebModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.activity.mine.BuyCardActivity;
import com.priverel.xiandong.ui.activity.mine.CardPackageActivity;
import com.priverel.xiandong.ui.activity.mine.NoticeActivity;
import com.priverel.xiandong.ui.activity.mine.SettingActivity;
import com.priverel.xiandong.ui.activity.reservation.MapReservationActivity;
import com.priverel.xiandong.ui.activity.trend.DynamicActivity;
import com.priverel.xiandong.ui.activity.web.WebviewActivity;
import com.priverel.xiandong.ui.fragment.CourseFragment;
import com.priverel.xiandong.ui.fragment.MineFragment;
import com.priverel.xiandong.ui.fragment.ReservationFragment2;
import com.priverel.xiandong.ui.fragment.TrainFragment;
import com.priverel.xiandong.ui.fragment.TrendFragment;
import com.priverel.xiandong.widget.CustomViewPager;
import com.priverel.xiandong.widget.RoundedCornersTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.permissions.RxPermissions;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    @BindView(R.id.rl_tab_01)
    RelativeLayout rlTab01;
    @BindView(R.id.tv_tab_01)
    TextView tvTab01;
    @BindView(R.id.rl_tab_02)
    RelativeLayout rlTab02;
    @BindView(R.id.tv_tab_02)
    TextView tvTab02;
    @BindView(R.id.rl_tab_03)
    RelativeLayout rlTab03;
    @BindView(R.id.tv_tab_03)
    TextView tvTab03;
    @BindView(R.id.rl_tab_04)
    RelativeLayout rlTab04;
    @BindView(R.id.tv_tab_04)
    TextView tvTab04;
    @BindView(R.id.rl_tab_05)
    RelativeLayout rlTab05;
    @BindView(R.id.tv_tab_05)
    TextView tvTab05;

    private TabAdapter tabAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The default of 1 makes the first onResume open the training tab on page 0.
     */
    private int currentTab = 1;
    /**
     * Tab numbers are pager position plus one: tab 01 shows page 0 (TrainFragment), tab 05 page 1
     * (CourseFragment), tab 04 page 2 (ReservationFragment2), tab 02 page 3 (the trend fragment)
     * and tab 03 page 4 (MineFragment); changing one means changing the fragment order in initView
     * too.
     */
    private int tab01Index = 1;
    private int tab02Index = 4;
    private int tab03Index = 5;
    private int tab04Index = 3;
    private int tab05Index = 2;
    /**
     * Last publish-button mode from setNoticeMode, reapplied when the trend tab is selected again;
     * 0 hides the button and 1 shows it.
     */
    private int noticeMode = 0;

    private int freeGotCount;
    private TrendFragment trendFragment;
    private LocalBroadcastManager localBroadcastManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initView();

        checkAppVersion();

        loadFreeGotCount();

        // Popups for a registration gift card and for a card-purchase gift are each shown only
        // when their stored flag equals 1.
        if (PreferenceStore.factory.getStore(this).getInt("regcard_key") == 1) {
            loadRegCardInfo();
        }

        if (PreferenceStore.factory.getStore(this).getInt("card_pay_count_key") == 1) {
            loadBuyCardInfo();
        }
    }

    @Override
    public void initView() {
        // One right icon serves three tabs: the handler checks currentTab at click time, and
        // clicks on any other tab do nothing.
        setIvRight(R.mipmap.icon_mine_notice, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab == tab02Index) {  //  动态
                    // The trend tab number 4 is passed as the third argument, and onActivityResult
                    // checks for that same value to refresh the trend list.
                    start(DynamicActivity.class, null, tab02Index);
                } else if (currentTab == tab03Index) {  //  我的
                    start(NoticeActivity.class, null);
                } else if (currentTab == tab04Index) {  //预约
                    start(MapReservationActivity.class, null);
                }
            }
        });
        setTvLeftDrawable(R.mipmap.icon_mine_install, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(SettingActivity.class, null);
            }
        });

        // Kept in a field so onActivityResult can call refreshDynamic on it.
        trendFragment = new TrendFragment();

        // Insertion order fixes the pager positions that the tab numbers map to.
        fragments.add(new TrainFragment());
        fragments.add(new CourseFragment());
        fragments.add(new ReservationFragment2());
        fragments.add(trendFragment);
        fragments.add(new MineFragment());

        viewpager.setPagingEnabled(false);
        tabAdapter = new TabAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(tabAdapter);

        // 本地广播注册
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.priverel.xiandong_action_reservation");
        // LocalBroadcastManager delivers only broadcasts sent inside this app; the receiver is
        // unregistered in onDestroy.
        localBroadcastManager.registerReceiver(reservationReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplying the current tab restores the title bar and label colors when returning from
        // another screen.
        selectTab(currentTab);
        // Runs on every resume, so the prompt can appear again each time the user comes back with
        // location still off.
        if (!AppUtils.isLocationEnabled(this)) {  //  判断位置服务功能是否打开
            requestLocationService();
        }
    }

    @OnClick({R.id.rl_tab_01, R.id.rl_tab_02, R.id.rl_tab_03, R.id.rl_tab_04, R.id.rl_tab_05})
    public void onViewClicked(View view) {
        // Each bottom layout maps to a tab number, not to its own position; the second layout, for
        // example, selects tab 4, the trend page.
        switch (view.getId()) {
            case R.id.rl_tab_01:
                selectTab(tab01Index);
                break;
            case R.id.rl_tab_02:
                selectTab(tab02Index);
                break;
            case R.id.rl_tab_03:
                selectTab(tab03Index);
                break;
            case R.id.rl_tab_04:
                selectTab(tab04Index);
                break;
            case R.id.rl_tab_05:
                selectTab(tab05Index);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only a successful return from DynamicActivity, started with request code 4,
            // refreshes the trend fragment.
            if (requestCode == tab02Index) {
                trendFragment.refreshDynamic();
            }
        }
    }

    /**
     * 切换tab
     */
    private void selectTab(int position) {
        currentTab = position;
        // Tab numbers start at 1 and pager pages at 0; for example, the reservation tab number 3
        // shows page 2.
        viewpager.setCurrentItem(position - 1, false);
        // Every label is first reset to grey and disabled, and the title bar's left text, right
        // icon and notice count are cleared, so only the chosen branch below turns anything back
        // on.
        tvTab01.setTextColor(getResources().getColor(R.color.txt_C0C2C6));
        tvTab01.setEnabled(false);
        tvTab02.setTextColor(getResources().getColor(R.color.txt_C0C2C6));
        tvTab02.setEnabled(false);
        tvTab03.setTextColor(getResources().getColor(R.color.txt_C0C2C6));
        tvTab03.setEnabled(false);
        tvTab04.setTextColor(getResources().getColor(R.color.txt_C0C2C6));
        tvTab04.setEnabled(false);
        tvTab05.setTextColor(getResources().getColor(R.color.txt_C0C2C6));
        tvTab05.setEnabled(false);
        setTvLeftVisibility(View.GONE);
        setIvRightVisibility(View.GONE);
        setTvNoticeCount(0);

        if (position == tab01Index) {  // 训练
            setTvCenter(getString(R.string.tab_01));

            tvTab01.setTextColor(getResources().getColor(R.color.loginandregister_bg));
            tvTab01.setEnabled(true);
        } else if (position == tab02Index) {    // 动态
            setTvCenter(getString(R.string.tab_02));
            tvTab02.setTextColor(getResources().getColor(R.color.loginandregister_bg));
            tvTab02.setEnabled(true);
            // Reapplies the stored publish-button mode, because the reset above hid the right
            // icon.
            setNoticeMode(noticeMode);
        } else if (position == tab03Index) {  // 我的
            setTvCenter(getString(R.string.tab_03));
            // The notice icon is set again because other tabs replace it with their own image.
            setIvRight(R.mipmap.icon_mine_notice);
            setTvLeftVisibility(View.VISIBLE);
            setIvRightVisibility(View.VISIBLE);
            tvTab03.setTextColor(getResources().getColor(R.color.loginandregister_bg));
            tvTab03.setEnabled(true);
        } else if (position == tab04Index) {  // 预约
            setTvCenter(getString(R.string.tab_04));
            tvTab04.setTextColor(getResources().getColor(R.color.loginandregister_bg));
            tvTab04.setEnabled(true);
            setIvRight(R.mipmap.icon_orderswitch_map);
            setIvRightVisibility(View.VISIBLE);
        } else if (position == tab05Index) {
            // This tab hides the whole top bar and sets no title.
            setLlTopVisibility(View.GONE);

            tvTab05.setTextColor(getResources().getColor(R.color.loginandregister_bg));
            tvTab05.setEnabled(true);
        }
    }

    /**
     * 设置顶部发布动态按钮
     */
    public void setNoticeMode(int mode) {
        // The mode is stored even when another tab is showing so that selectTab can restore it
        // later; values other than 0 and 1 leave the current visibility unchanged.
        noticeMode = mode;
        setIvRight(R.mipmap.publicationdevelopments);
        if (mode == 0) {
            setIvRightVisibility(View.GONE);
        } else if (mode == 1) {
            setIvRightVisibility(View.VISIBLE);
        }
    }

    /**
     * 检查app版本
     */
    private void checkAppVersion() {
        // Network errors are ignored; only a successful response leads to the update dialog.
        ApiInterface.checkVersion version = RetrofitFactory.get().create(ApiInterface.checkVersion.class);
        new RequestBuilder<Response<VersionModel>>()
                .call(version.get())
                .listener(new RequestBuilder.ResponseListener<Response<VersionModel>>() {
                    @Override
                    public void onResponse(Response<VersionModel> model) {
                        if (model.isSucess()) {
                            showUpdateDialog(model.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).send();
    }

    /**
     * 显示更新对话框
     */
    private void showUpdateDialog(VersionModel versionModel) {
        // From API 23 storage permissions must be granted at run time, so the same builder chain
        // as the else branch runs only after both are granted; below 23 they are granted at
        // install.
        if (Build.VERSION.SDK_INT >= 23) {
            new RxPermissions(this)
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            if (aBoolean) {
                                new com.vector.update_app.d.a_2()
                                        .a(MainActivity.this)
                                        .a(R.mipmap.top_8)
                                        .a(versionModel.build())
                                        .b();

                            } else {
                                showToast("请打开存储权限");
                            }
                        }
                    });
        } else {
            new com.vector.update_app.d.a_2()
                    .a(this)
                    .a(R.mipmap.top_8)
                    .a(versionModel.build())
                    .b();
        }
    }

    /**
     * 加载免费赠送次数
     */
    private void loadFreeGotCount() {
        ApiInterface.freeGot got = RetrofitFactory.get().create(ApiInterface.freeGot.class);
        // On an error or an unsuccessful response freeGotCount keeps its previous value, which is
        // 0 unless an earlier call set it.
        new RequestBuilder()
                .call(got.get(PreferenceStore.factory.getStore(this).getInt("member_key")))
                .listener(new RequestBuilder.ResponseListener<Response<Integer>>() {
                    @Override
                    public void onResponse(Response<Integer> model) {
                        if (model.isSucess()) {
                            freeGotCount = model.getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).send();
    }

    /**
     * 显示注册会员送会员卡的信息
     */
    private void loadRegCardInfo() {
        ApiInterface.regCardInfo info = RetrofitFactory.get().create(ApiInterface.regCardInfo.class);
        new RequestBuilder<Response<RegCardInfoModel>>()
                .call(info.get(PreferenceStore.factory.getStore(this).getInt("member_key")))
                .listener(new RequestBuilder.ResponseListener<Response<RegCardInfoModel>>() {
                    @Override
                    public void onResponse(Response<RegCardInfoModel> model) {
                        if (model.isSucess()) {
                            // Passes the model itself, so showPopupDialog takes its
                            // RegCardInfoModel branch and uses pic as the image.
                            showPopupDialog(model.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).send();
    }

    /**
     * 显示购买会员卡后的赠送信息
     */
    private void loadBuyCardInfo() {
        ApiInterface.buyCardInfo info = RetrofitFactory.get().create(ApiInterface.buyCardInfo.class);
        new RequestBuilder()
                .call(info.get(PreferenceStore.factory.getStore(this).getInt("member_key")))
                .listener(new RequestBuilder.ResponseListener<Response<String>>() {
                    @Override
                    public void onResponse(Response<String> model) {
                        if (model.isSucess()) {
                            // The data here is a String, which showPopupDialog uses directly as
                            // the image URL and links to BuyCardActivity.
                            showPopupDialog(model.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).send();
    }

    /**
     * 显示广告图片对话框
     */
    private void showPopupDialog(Object data) {
        // The runtime type of data picks the image source and the card click action; any other
        // type, or null, leaves imageUrl null and the card click unhandled, while the close button
        // still works.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_train)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    @SuppressLint("CheckResult")
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.btn_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        String imageUrl = null;

                        if (data instanceof PopAdsModel) {
                            PopAdsModel model = (PopAdsModel) data;
                            // The ad's thumb is appended to the same host that the Retrofit base
                            // URL uses.
                            imageUrl = "http://app.example" + model.thumb;
                            holder.setOnClickListener(R.id.iv_card, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // pop_type 1 opens the card package and 3 opens the ad's url
                                    // in a web view; any other value just closes the dialog.
                                    if (model.pop_type == 1) {
                                        start(CardPackageActivity.class, null);
                                    } else if (model.pop_type == 3) {
                                        WebModel webModel = new WebModel(model.title, model.url, 0);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("web_key", webModel);
                                        start(WebviewActivity.class, bundle);
                                    }
                                    dialog.dismiss();
                                }
                            });
                        } else if (data instanceof RegCardInfoModel) {
                            // pic is used as given, with no host added.
                            imageUrl = ((RegCardInfoModel) data).pic;
                            holder.setOnClickListener(R.id.iv_card, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    start(CardPackageActivity.class, null);
                                }
                            });
                        } else if (data instanceof String) {
                            imageUrl = (String) data;
                            holder.setOnClickListener(R.id.iv_card, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type_key", 0);
                                    start(BuyCardActivity.class, bundle);
                                }
                            });
                        }
                        RequestOptions options = new RequestOptions();
                        // Center-crop runs before the rounded-corner transform, so the corners are
                        // cut on the final cropped size.
                        options.transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransform(MainActivity.this));
                        // Glide is bound to the application context, so the load is not cancelled
                        // along with this activity's lifecycle.
                        Glide.with(App.getAppContext())
                                .load(imageUrl)
                                .apply(options)
                                .into((ImageView) holder.getView(R.id.iv_card));
                    }
                })
                .setAnimStyle(R.style.MainEnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * 请求位置服务
     */
    private void requestLocationService() {
        // The confirm action opens location settings, falls back to the main settings screen when
        // no activity handles that, and only logs a second failure.
        DialogHelper.showShutdownDialog("请前往 设置-位置信息 (将位置服务打开))", getSupportFragmentManager(), new DialogHelper.OnConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    intent.setAction(Settings.ACTION_SETTINGS);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private BroadcastReceiver reservationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == "com.priverel.xiandong_action_reservation") {
                // Switches to the reservation tab, which is pager page 2.
                selectTab(tab04Index);
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling finishes this activity, appManager.exitApp is also
        // called with it.
        appManager.exitApp(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The manager is set only in initView, so it is null if creation stopped before that
        // point.
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(reservationReceiver);
        }
    }
}

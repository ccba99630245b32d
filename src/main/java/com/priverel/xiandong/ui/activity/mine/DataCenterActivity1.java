/*
 * Shows an institution's device summary on a screen with two swipeable pages, one for device
 * statistics and one for usage statistics. onCreate binds the views, then initView builds the
 * pages and fills the institution name from preferences, and only then does loadDeviceInfo request
 * the summary by institution id. When the response arrives, showDeviceInfo writes the device count
 * and use count into two number views. Swiping a page and tapping a header both go through
 * selectTab, which keeps the pager position and the two underline images iv01 and iv02 in step.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.adapter.TabAdapter;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.DeviceInfoModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.fragment.DeviceStatsFragment;
import com.priverel.xiandong.ui.fragment.UsedStatsFragment;

import java.util.ArrayList;
import java.util.List;

//设备信息
public class DataCenterActivity1 extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_device)
    ImageView ivDevice;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_ptimes)
    TextView tvPtimes;
    @BindView(R.id.tv_equipmentdata)
    TextView tvEquipmentdata;
    @BindView(R.id.tv_usedata)
    TextView tvUsedata;
    @BindView(R.id.iv_01)
    ImageView iv01;
    @BindView(R.id.iv_02)
    ImageView iv02;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Page order fixes the positions used everywhere else: index 0 is the device page and index 1
     * the usage page, matching selectTab and onViewClicked.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TabAdapter tabAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // the content view.
        setContentView(R.layout.activity_datacenter1);
        ButterKnife.bind(this);

        initView();

        // Runs after initView, so the views showDeviceInfo writes to are already bound and styled
        // when the response comes back.
        loadDeviceInfo();
    }

    @Override
    public void initView() {
        // Hides the base top bar; this layout supplies its own back view, rl_back.
        setLlTopVisibility(View.GONE);
        final Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/bahnschrift.ttf");
        tvCount.setTypeface(typeface);
        tvPtimes.setTypeface(typeface);

        fragments.add(new DeviceStatsFragment());
        fragments.add(new UsedStatsFragment());

        tvName.setText(PreferenceStore.factory.getStore(this).getString("institutionname_key"));

        tabAdapter = new TabAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(tabAdapter);
        // The listener is added only after this call, so no onPageSelected runs here and the
        // underline images keep their layout state until the first selection.
        viewpager.setCurrentItem(0);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // selectTab calls setCurrentItem again with the page that is already current, and
                // ViewPager returns early for that, so there is no callback loop.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Hides both underline images, then shows the one for the position. Any position other than 0
     * or 1 leaves both hidden.
     */
    private void selectTab(int position) {
        viewpager.setCurrentItem(position);

        iv01.setVisibility(View.INVISIBLE);
        iv02.setVisibility(View.INVISIBLE);

        if (position == 0) {
            iv01.setVisibility(View.VISIBLE);
        } else if (position == 1){
            iv02.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_equipmentdata, R.id.tv_usedata, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_equipmentdata:
                selectTab(0);
                break;
            case R.id.tv_usedata:
                selectTab(1);
                break;
            case R.id.rl_back:
                // The back view is handled here, next to the two tab headers, because all three
                // share the one click handler.
                appManager.finishActivitiesLike(this);
                break;
            default:
                break;
        }
    }

    private void loadDeviceInfo() {

        ApiInterface.deviceInfo apiInterface = RetrofitFactory.get().create(ApiInterface.deviceInfo.class);

        // Posts the institution id. onError is empty, so on failure the two number views keep
        // their layout text.
        new RequestBuilder<Response<DeviceInfoModel>>()
                .call(apiInterface.post(AppUtils.getInstitutionId()))
                .listener(new RequestBuilder.ResponseListener<Response<DeviceInfoModel>>() {
                    @Override
                    public void onResponse(Response<DeviceInfoModel> data) {
                        showDeviceInfo(data);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                })
                .send();

    }

    /**
     * Writes the numbers only when the response reports success; getData() is read without a null
     * check in that case. String.valueOf turns, for example, a devices value of 12 into "12".
     */
    private void showDeviceInfo(Response<DeviceInfoModel> data) {
        if (data.isSucess()) {
            tvCount.setText(String.valueOf(data.getData().devices));
            tvPtimes.setText(String.valueOf(data.getData().use_count));
        }
    }
}

/*
 * Shows an institution's data on two swipeable pages, device stats and usage stats, under a header
 * with two tab labels and an underline image for each tab. Tab clicks and page swipes both go
 * through selectTab, which moves the pager and shows only the matching underline. Separately,
 * loadDeviceInfo runs once on create and fills the header with the institution's device count and
 * usage count.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.AppUtils;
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

public class DataCenterActivity extends BaseActivity {
    @BindView(R.id.tv_equipment)
    TextView tvEquipment;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_equipmentdata)
    TextView tvEquipmentdata;
    @BindView(R.id.tv_usedata)
    TextView tvUsedata;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_01)
    ImageView iv01;
    @BindView(R.id.iv_02)
    ImageView iv02;
    /**
     * Order matters: index 0 is DeviceStatsFragment and index 1 is UsedStatsFragment, matching
     * selectTab's indices and the two tab labels.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TabAdapter tabAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datacenter);
        ButterKnife.bind(this);
        initView();
        loadDeviceInfo();
    }

    @Override
    public void initView() {
        setTvCenter("数据中心");

        fragments.add(new DeviceStatsFragment());
        fragments.add(new UsedStatsFragment());
        tabAdapter = new TabAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(tabAdapter);
        // The page listener is added after this call, so this call moves no underline; the
        // starting underline comes from the layout.
        viewpager.setCurrentItem(0);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe lands here. When a tab click calls selectTab, setCurrentItem fires this
                // callback once more. The repeat call sets the same item, which raises no new
                // selection, so nothing loops.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick({R.id.tv_equipmentdata, R.id.tv_usedata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_equipmentdata:
                selectTab(0);
                break;
            case R.id.tv_usedata:
                selectTab(1);
                break;
            default:
                break;
        }
    }

    private void selectTab(int index) {
        viewpager.setCurrentItem(index);
        // Both underlines are hidden first so that only the chosen one shows. An index other than
        // 0 or 1 leaves both hidden.
        iv01.setVisibility(View.INVISIBLE);
        iv02.setVisibility(View.INVISIBLE);
        if (index == 0) {
            iv01.setVisibility(View.VISIBLE);
        } else if (index == 1) {
            iv02.setVisibility(View.VISIBLE);
        }
    }

    private void loadDeviceInfo() {
        // The request is keyed by AppUtils.getInstitutionId(), so the counts belong to the current
        // institution.
        ApiInterface.deviceInfo deviceInfo = RetrofitFactory.get().create(ApiInterface.deviceInfo.class);
        new RequestBuilder<Response<DeviceInfoModel>>()
                .call(deviceInfo.post(AppUtils.getInstitutionId()))
                .listener(new RequestBuilder.ResponseListener<Response<DeviceInfoModel>>() {
                    @Override
                    public void onResponse(Response<DeviceInfoModel> response) {
                        // On failure or error, the two counts keep whatever text the layout gave
                        // them.
                        if (response.isSucess()) {
                            // The numbers are wrapped in String.valueOf because setText with an
                            // int would be read as a string resource id.
                            tvEquipment.setText(String.valueOf(response.getData().devices));
                            tvNum.setText(String.valueOf(response.getData().use_count));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                })
                .send();
    }

}

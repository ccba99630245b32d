/*
 * Shows the member's course cards in a one-page pager that holds a PersonalCardFragment, and every
 * request here updates that fragment. On creation it loads the free card status and the card info.
 * A successful free card request then starts a request for the free-got count. loadMyCards runs on
 * every resume, so the owned cards are fetched again each time the screen returns to the front.
 * Every request ignores network errors, so the fragment stays as it was.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.adapter.TabAdapter;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.CardInfoModel;
import com.priverel.xiandong.model.MyCardModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.fragment.PersonalCardFragment;

import java.util.ArrayList;
import java.util.List;

public class CardPackageActivity extends BaseActivity {

    @BindView(R.id.tv_personal)
    TextView tvPersonal;
    @BindView(R.id.tv_merchant)
    TextView tvMerchant;
    @BindView(R.id.iv_01)
    ImageView iv01;
    @BindView(R.id.iv_02)
    ImageView iv02;
    @BindView(R.id.fl_01)
    FrameLayout fl01;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private List<Fragment> fragments = new ArrayList<>();
    private TabAdapter pagerAdapter;
    private PersonalCardFragment personalCardFragment;
    private PreferenceStore userInfo;
    private int role;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        ButterKnife.bind(this);
        initView();
        // Both calls write into personalCardFragment, so they must follow initView.
        loadFreeCardStatus();
        loadCardInfo();
    }

    @Override
    public void initView() {
        // loadMyCards reuses this store later and reloads it only if it is still null.
        userInfo = PreferenceStore.factory.getStore(this);
        role = userInfo.getInt("rolekey");
        personalCardFragment = new PersonalCardFragment();
        fragments.add(personalCardFragment);
        setTvCenter("我的课程");
        fl01.setVisibility(View.GONE);
        pagerAdapter = new TabAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
        selectTab(0);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMyCards();
    }

    @OnClick({R.id.tv_personal, R.id.tv_merchant})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_personal:
                selectTab(0);
                break;
            case R.id.tv_merchant:
                selectTab(1);
                break;
        }
    }

    /**
     * Resets both tabs to the hint colour with hidden indicators, then highlights index 0 or 1;
     * any other index leaves both plain.
     */
    private void selectTab(int idx) {
        viewpager.setCurrentItem(idx, false);
        iv01.setVisibility(View.INVISIBLE);
        iv02.setVisibility(View.INVISIBLE);
        tvPersonal.setTextColor(getResources().getColor(R.color.hint));
        tvMerchant.setTextColor(getResources().getColor(R.color.hint));
        if (idx == 0) {
            iv01.setVisibility(View.VISIBLE);
            tvPersonal.setTextColor(getResources().getColor(R.color.loginandregister_bg));
        } else if (idx == 1) {
            iv02.setVisibility(View.VISIBLE);
            tvMerchant.setTextColor(getResources().getColor(R.color.loginandregister_bg));
        }
    }

    /**
     * Reads its own store instead of the field and sends the member key. The returned integer goes
     * straight to setCardStatus. It is called only after loadFreeCardStatus gets a successful
     * response.
     */
    private void loadFreeGotCount() {
        ApiInterface.freeGot apiInterface = RetrofitFactory.get().create(ApiInterface.freeGot.class);
        PreferenceStore userInfo = PreferenceStore.factory.getStore(this);
        new RequestBuilder<Response<Integer>>()
                .call(apiInterface.get(userInfo.getInt("member_key")))
                .listener(new RequestBuilder.ResponseListener<Response<Integer>>() {
                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onResponse(Response<Integer> response) {
                        if (response.isSucess()) {
                            personalCardFragment.setCardStatus(response.getData());
                        }

                    }
                }).send();
    }

    private void loadCardInfo() {
        ApiInterface.cardInfo apiInterface = RetrofitFactory.get().create(ApiInterface.cardInfo.class);
        new RequestBuilder<Response<CardInfoModel>>()
                .call(apiInterface.get())
                .listener(new RequestBuilder.ResponseListener<Response<CardInfoModel>>() {
                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onResponse(Response<CardInfoModel> response) {
                        if (response.isSucess()) {
                            personalCardFragment.showCardInfo(response.getData());
                        }

                    }
                }).send();
    }

    /**
     * The null check covers a call before initView has set the field; in the usual order onCreate
     * has already filled it.
     */
    private void loadMyCards() {
        if (userInfo == null) {
            userInfo = PreferenceStore.factory.getStore(this);
        }
        ApiInterface.mineCard apiInterface = RetrofitFactory.get().create(ApiInterface.mineCard.class);
        new RequestBuilder<Response<List<MyCardModel>>>()
                .call(apiInterface.get(userInfo.getInt("member_key")))
                .listener(new RequestBuilder.ResponseListener<Response<List<MyCardModel>>>() {
                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onResponse(Response<List<MyCardModel>> response) {
                        // Logs the whole response as JSON under the tag "TAG" before it is
                        // checked.
                        Log.i("TAG", "onResponse: " + RetrofitFactory.getGson().toJson(response));
                        if (response.isSucess()) {
                            // showMyCard is called per card, in list order, so the last type 0
                            // card, if any, decides the final state. A type 0 card shows itself,
                            // and any other type passes null only while no type 0 card has been
                            // shown. An empty list makes no call, so the previous state remains.
                            boolean cardShown = false;
                            for (MyCardModel model : response.getData()) {
                                if (model.type == 0) {
                                    personalCardFragment.showMyCard(model);
                                    cardShown = true;
                                } else if (!cardShown) {
                                    personalCardFragment.showMyCard(null);
                                }
                            }
                        } else {
                            // An unsuccessful response clears the card display by passing null.
                            personalCardFragment.showMyCard(null);
                        }

                    }
                }).send();
    }

    /**
     * The success flag is the result itself. It goes to setFreeCard for both outcomes, and only a
     * successful response goes on to fetch the free-got count.
     */
    private void loadFreeCardStatus() {
        ApiInterface.getFreeCard getFreeCard = RetrofitFactory.get().create(ApiInterface.getFreeCard.class);
        new RequestBuilder<Response<Object>>()
                .call(getFreeCard.get())
                .listener(new RequestBuilder.ResponseListener<Response<Object>>() {
                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onResponse(Response<Object> response) {
                        personalCardFragment.setFreeCard(response.isSucess());
                        if (response.isSucess()) {
                            loadFreeGotCount();
                        }
                    }
                }).send();
    }
}

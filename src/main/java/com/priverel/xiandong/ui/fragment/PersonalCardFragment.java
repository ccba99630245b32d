/*
 * Shows one card: its name and rounded image, plus the remaining uses and validity once the member
 * holds it. A button's label and tap action depend on two values set by the host. Only a free card
 * with status 0 shows "免费领取" and claims the card through getFreeCard. Every other case shows
 * "购买课程" and opens BuyCardActivity with type_key 0. An active card or a successful claim shows the
 * ll01 count panel and hides btnGet. setFreeCard should run before setCardStatus or showMyCard.
 */
package com.priverel.xiandong.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.priverel.xiandong.R;
import com.priverel.xiandong.base.App;
import com.priverel.xiandong.model.CardInfoModel;
import com.priverel.xiandong.model.FreeCardOnceModel;
import com.priverel.xiandong.model.MyCardModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.activity.mine.BuyCardActivity;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.widget.RoundedCornersTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

public class PersonalCardFragment extends Fragment {

    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.tv_titel)
    TextView tvTitel;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.btn_get)
    TextView btnGet;
    @BindView(R.id.tv_count1)
    TextView tvCount1;
    @BindView(R.id.rl_click01)
    RelativeLayout rlClick01;
    @BindView(R.id.tv_validity)
    TextView tvValidity;
    @BindView(R.id.ll_01)
    LinearLayout ll01;
    @BindView(R.id.tv_01)
    TextView tv01;
    // 创建ButterKnife解绑实例
    Unbinder binder;
    // 判断是否为免费卡
    private boolean isFreeCard = false;
    /**
     * Stays -1 until setCardStatus runs; only 0, together with isFreeCard, selects the claim path,
     * so the default behaves like any other status.
     */
    private int freeStatu = -1;

    /**
     * Only stores the flag; the labels change on the next setCardStatus or showMyCard call.
     */
    public void setFreeCard(boolean freeCard) {
        isFreeCard = freeCard;
    }

    /**
     * Writes to btnGet and tv01 without a null check, so it must be called while the views are
     * bound.
     */
    public void setCardStatus(int cardStatus) {
        freeStatu = cardStatus;
        if (isFreeCard && freeStatu == 0) {
            btnGet.setText("免费领取");
            tv01.setText("免费领取");
        } else {
            btnGet.setText("购买课程");
            tv01.setText("购买课程");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_personalcard, container, false);
        binder = ButterKnife.bind(this, v);
        // Starts with the count at "0" and the panel hidden until showMyCard or a successful claim
        // fills them.
        resetCount();
        return v;
    }

    public void showCardInfo(CardInfoModel cardInfoModel) {
        // A null model is ignored, and the tvTitel check drops calls made while the views are
        // unbound.
        if (cardInfoModel != null) {
            if (tvTitel != null) {
                tvTitel.setText(cardInfoModel.red_name);
                RequestOptions options = new RequestOptions();
                // Center-crop runs before the rounded corners so the corners are cut on the
                // cropped image; loading through the application context keeps the Glide request
                // off this fragment's lifecycle.
                options.transforms(new Transformation[]{new CenterCrop(), new RoundedCornersTransform(getContext(), 10)});
                Glide.with(App.getAppContext()).load(cardInfoModel.red_pic).apply(options).into(ivCard);
            }
        }
    }

    public void showMyCard(MyCardModel myCardModel) {
        // Only an active value of 1 counts as held; for example times 5 and left_days 30 show
        // "剩余5次", "5" and "有效期30天".
        if (myCardModel != null && myCardModel.active == 1) {
            if (tvCount != null) {
                tvCount.setText("剩余" + myCardModel.times + "次");
                tvCount1.setText(String.valueOf(myCardModel.times));
                ll01.setVisibility(View.VISIBLE);
                btnGet.setVisibility(View.GONE);
                tvValidity.setText("有效期" + myCardModel.left_days + "天");
                // tv01 gets the purchase label even for a free card, because this branch runs only
                // when active is 1.
                tv01.setText("购买课程");
            }
        } else {
            // Uses the same label rule as setCardStatus; this branch has no unbound check, so it
            // also needs the views bound.
            if (isFreeCard && freeStatu == 0) {
                btnGet.setText("免费领取");
                tv01.setText("免费领取");
            } else {
                btnGet.setText("购买课程");
                tv01.setText("购买课程");
            }
            ll01.setVisibility(View.GONE);
        }
    }

    private void resetCount() {
        tvCount1.setText("0");
        ll01.setVisibility(View.GONE);
    }

    /**
     * Both views share this handler and are told apart by id; rl_click01 always opens the purchase
     * screen.
     */
    @OnClick({R.id.btn_get, R.id.rl_click01})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get:
                // Only a free card with status 0 is claimed; any other combination opens
                // BuyCardActivity with type_key 0.
                if (isFreeCard) {
                    if (freeStatu == 0) {
                        getFreeCard();
                    } else {
                        Intent intent = new Intent(getContext(), BuyCardActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type_key", 0);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getContext(), BuyCardActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type_key", 0);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.rl_click01:
                Intent intent = new Intent(getContext(), BuyCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type_key", 0);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * 领取免费卡
     */
    private void getFreeCard() {
        ApiInterface.freeCardOnce cardOnce = RetrofitFactory.get().create(ApiInterface.freeCardOnce.class);
        PreferenceStore factory = PreferenceStore.factory.getStore(getActivity());
        new RequestBuilder().call(cardOnce.get(factory.getInt("member_key")))
                .listener(new RequestBuilder.ResponseListener() {
                    @Override
                    public void onResponse(Object data) {
                        handleClaimResponse((Response<FreeCardOnceModel>) data);
                    }

                    public void handleClaimResponse(Response<FreeCardOnceModel> data) {
                        // A failed response changes nothing, and the tvCount check drops a
                        // response that arrives after unbinding; on success getData() must be
                        // non-null. active_time is appended as it is, while showMyCard follows
                        // left_days with "天".
                        if (data.isSucess() && tvCount != null) {
                            tvCount.setText("剩余" + data.getData().times + "次");
                            tvCount1.setText(String.valueOf(data.getData().times));
                            tvValidity.setText("有效期" + data.getData().active_time);
                            ll01.setVisibility(View.VISIBLE);
                            btnGet.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                })
                .send();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }
}

/*
 * Shows a card screen whose views start in a fixed purchase state: a zero count, purchase labels
 * on both text views, the buy button shown and the ll01 panel hidden. Tapping either the button or
 * the row opens BuyCardActivity with "type_key" set to 1. Views are bound in onCreateView and
 * released in onDestroyView.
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
import com.priverel.xiandong.ui.activity.mine.BuyCardActivity;

public class MerchantCardFragment extends Fragment {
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
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personalcard, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }


    /**
     * Every value here is fixed; nothing is loaded, so the screen always opens in this state.
     */
    private void initViews() {
        tvCount1.setText(String.valueOf(0));
        btnGet.setText("购买");
        tv01.setText("购买");
        btnGet.setVisibility(View.VISIBLE);
        ll01.setVisibility(View.GONE);
    }

    /**
     * Both ids fall through to one case, so the button and the row open the same purchase screen.
     */
    @OnClick({R.id.btn_get, R.id.rl_click01})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get:
            case R.id.rl_click01:
                Intent intent = new Intent(getContext(), BuyCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type_key", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

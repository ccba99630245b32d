/*
 * Shows card price options for a member card in a grid, loaded with the member key kept in
 * preferences, and on purchase opens ConfirmPurchaseActivity with the chosen entry's id and
 * course. The host can fill the header through showCardInfo and the body text through showContent;
 * both write bound views, so they need a live view. onCreateView binds the views, empties the
 * shared priceList, wires the adapter over it and starts the request; the response handler and
 * grid clicks both set selectedPrice, which the buy button reads.
 */
package com.priverel.xiandong.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.priverel.xiandong.R;
import com.priverel.xiandong.adapter.BuyCardAdapter;
import com.priverel.xiandong.base.App;
import com.priverel.xiandong.model.CardInfoModel;
import com.priverel.xiandong.model.CardPriceModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.activity.course.ConfirmPurchaseActivity;
import com.priverel.xiandong.ui.activity.mine.BuyCardActivity;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.widget.NoScrollGridView;
import com.priverel.xiandong.widget.RoundedCornersTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class BuyPCardFragment extends Fragment {
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.tv_titel)
    TextView tvTitel;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_validity)
    TextView tvValidity;
    @BindView(R.id.gridview)
    NoScrollGridView gridview;
    @BindView(R.id.btn_buy)
    TextView btnBuy;
    @BindView(R.id.tv_content)
    TextView tvContent;
    Unbinder unbinder;

    private BuyCardAdapter cardAdapter;
    private List<CardPriceModel> priceList=new ArrayList<>();
    private BuyCardActivity activity;
    private CardPriceModel selectedPrice;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity= (BuyCardActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buycard, container, false);
        unbinder = ButterKnife.bind(this, view);
        // priceList is a field that outlives the view, so without clearing it a recreated view
        // would append a second copy of the prices.
        priceList.clear();
        initGrid();
        loadCardPrices();
        return view;
    }

    /**
     * Sets the header title and loads the card image; a null cardInfo leaves the header unchanged.
     */
    public void showCardInfo(CardInfoModel cardInfo){
        if (cardInfo!=null){
            tvTitel.setText(cardInfo.red_name);
            RequestOptions options = new RequestOptions();
            // Cropping runs before rounding, so the 10-unit corners are cut from the already
            // cropped bitmap.
            options.transforms(new Transformation[]{new CenterCrop(), new RoundedCornersTransform(getContext(), 10)});
            // Loading through the application context ties the request to the application rather
            // than to this fragment.
            Glide.with(App.getAppContext())
                    .load(cardInfo.red_pic).apply(options)
                    .into(ivCard);
        }
    }
    public void showContent(String content){
        // Throws if called after onDestroyView, because unbinding leaves tvContent null.
        tvContent.setText(content);
    }
    private void initGrid() {
        cardAdapter = new BuyCardAdapter(getActivity(), priceList);
        gridview.setAdapter(cardAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes priceList directly, as the adapter shows that list in
                // order.
                selectedPrice=priceList.get(position);
                cardAdapter.setSelectedPosition(position);
                cardAdapter.notifyDataSetInvalidated();
                tvValidity.setText("有效期"+selectedPrice.validity+"天");
                // The type label is use_limit immediately followed by use_limit_send, with no
                // separator.
                tvType.setText(String.valueOf(selectedPrice.use_limit)+selectedPrice.use_limit_send);
            }
        });
    }

    @OnClick(R.id.btn_buy)
    public void onViewClicked() {
        if (selectedPrice == null) {
            Toast.makeText(getActivity(), "请选择购买次数", Toast.LENGTH_SHORT).show();
            return;
        }
        // ConfirmPurchaseActivity receives the selected price id and course under the keys "id"
        // and "course".
        Intent intent = new Intent(getContext(), ConfirmPurchaseActivity.class);
        Bundle bundle=new Bundle();
        bundle.putInt("id",selectedPrice.id);
        bundle.putInt("course",selectedPrice.course);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    private void loadCardPrices() {
        ApiInterface.cardPrice2 api = RetrofitFactory.get().create(ApiInterface.cardPrice2.class);
        // The request is keyed by the int stored under "member_key" in the preference store.
        new RequestBuilder().call(api.get(PreferenceStore.factory.getStore(getActivity()).getInt("member_key")))
                .listener(new RequestBuilder.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((Response<List<CardPriceModel>>) response);
            }

            public void handleResponse(Response<List<CardPriceModel>> response) {
                // A null view means the response arrived after onDestroyView; returning here
                // avoids writing to the nulled bound fields.
                if (getView() == null) {
                    return;
                }
                if (response.isSucess()){
                    BuyPCardFragment.this.priceList.addAll(response.getData());
                    // With no entries nothing is preselected, so selectedPrice stays as it was
                    // and, on a fresh view, the buy button shows the prompt toast.
                    if (BuyPCardFragment.this.priceList.isEmpty()) {
                        return;
                    }
                    // When the response carries entries, the first price becomes the default
                    // selection.
                    selectedPrice =BuyPCardFragment.this.priceList.get(0);
                    cardAdapter.setSelectedPosition(0);
                    cardAdapter.notifyDataSetInvalidated();

                    tvValidity.setText("有效期"+selectedPrice.validity+"天");
                    tvType.setText(String.valueOf(selectedPrice.use_limit)+selectedPrice.use_limit_send);

                }
            }

            @Override
            public void onError(Throwable error) {

            }
        }).send();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

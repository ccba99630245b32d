/*
 * Shows the purchasable card price options in a grid, loads them from the server once the view
 * exists, and passes the chosen option's discounted price to the host activity's pay dialog.
 * onAttach keeps the host, onCreateView binds the views, builds the adapter over the shared
 * priceList and starts the request, and the response fills that same list and preselects its first
 * entry. selectedPrice is shared by the grid click listener, the response handler and the buy
 * button, and onDestroyView releases the view bindings.
 */
package com.priverel.xiandong.ui.fragment;

import android.app.Activity;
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
import com.priverel.xiandong.model.CardPriceModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.activity.mine.BuyCardActivity;
import com.priverel.xiandong.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class BuyMCardFragment extends Fragment {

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

    /**
     * The adapter is built over this same list object, so entries added here appear in the grid
     * after a notify call.
     */
    private List<CardPriceModel> priceList = new ArrayList<>();
    private BuyCardActivity activity;
    /**
     * Stays null until a grid click or a successful response sets it; the buy button checks for
     * that.
     */
    private CardPriceModel selectedPrice;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a BuyCardActivity, so this
        // fragment can only live in that activity.
        this.activity = (BuyCardActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buycard, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must run before loadCardPrices so that cardAdapter exists when the response handler uses
        // it.
        initGrid();
        loadCardPrices();
        return view;
    }


    private void initGrid() {
        cardAdapter = new BuyCardAdapter(getActivity(), priceList);
        gridview.setAdapter(cardAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes priceList directly because the adapter shows that list
                // in order.
                selectedPrice = priceList.get(position);
                // Labels come from the chosen entry, e.g. use_limit 10 gives "10次" and validity 30
                // gives "有效期30天".
                tvType.setText(selectedPrice.use_limit + "次");
                tvValidity.setText("有效期" + selectedPrice.validity + "天");
                cardAdapter.setSelectedPosition(position);
                // Forces the grid to redraw so the highlight moves to the tapped cell.
                cardAdapter.notifyDataSetInvalidated();
            }
        });
    }


    @OnClick(R.id.btn_buy)
    public void onViewClicked() {
        if (selectedPrice == null) {
            Toast.makeText(getActivity(), "请选择购买次数", Toast.LENGTH_SHORT).show();
            return;
        }
        // discount is given in tenths of the original price
        float price = selectedPrice.origin_price * (selectedPrice.discount / 10f);
        // The host receives the dialog title, the computed price and the price entry's id.
        activity.showPayDialog("购买训练卡", price, selectedPrice.id);
    }

    private void loadCardPrices() {
        ApiInterface.cardPrice api = RetrofitFactory.get().create(ApiInterface.cardPrice.class);
        new RequestBuilder().call(api.get(1)).listener(new RequestBuilder.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((Response<List<CardPriceModel>>) response);
            }

            public void handleResponse(Response<List<CardPriceModel>> response) {
                if (response.isSucess()) {
                    // Results are appended to the adapter's list, then the first entry is made the
                    // default selection with the same labels a click would set.
                    BuyMCardFragment.this.priceList.addAll(response.getData());
                    selectedPrice=BuyMCardFragment.this.priceList.get(0);
                    cardAdapter.setSelectedPosition(0);
                    cardAdapter.notifyDataSetInvalidated();
                    tvType.setText(selectedPrice.use_limit + "次");
                    tvValidity.setText("有效期" + selectedPrice.validity + "天");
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
        // After this the bound view fields are null, so nothing may touch them until onCreateView
        // runs again.
        unbinder.unbind();
    }
}

/*
 * Shows a paged list of red envelopes for the stored member, loaded through the XRecyclerView
 * pull-to-refresh and load-more callbacks. Without intent extras it is a plain list and the
 * btn_unuse button is hidden. With extras it also works as a picker: the amount from "money_key"
 * is sent with every request, the adapter reports taps into selectedEnvelope, and the right-hand
 * confirm button returns that envelope as the activity result. onRefresh and onLoadMore only set
 * the page counter and then share loadPackets, whose callbacks reset the list on page 1 and roll
 * the counter back when a later page fails.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.adapter.RedEnvelopeAdapter;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.RedEnvelopeModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.widget.EmptyView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PacketListActivity extends BaseActivity implements XRecyclerView.LoadingListener {
	@BindView(R.id.xrecyclerview)
	XRecyclerView xrecyclerview;
	@BindView(R.id.empty)
	EmptyView empty;
	@BindView(R.id.btn_unuse)
	TextView btnUnuse;

	/**
	 * Stays 0 when the activity is opened without extras, and 0 is then sent with each page
	 * request.
	 */
	private double money;
	private RedEnvelopeAdapter adapter;
	private RedEnvelopeModel selectedEnvelope;
	private List<RedEnvelopeModel> envelopes = new ArrayList<>();
	/**
	 * onRefresh sets this to 1 and onLoadMore increments it before each request, so the value is
	 * always the page being asked for.
	 */
	private int page = 0;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_packetlist);

		ButterKnife.bind(this);
		initView();
	}

	@Override
	public void initView() {
		setTvCenter("红包");
		adapter = new RedEnvelopeAdapter(this, envelopes);

		if (getIntent().getExtras() == null) {
			btnUnuse.setVisibility(View.GONE);
		} else {
			// When extras exist they must hold a numeric string under "money_key"; a missing or
			// non-numeric value makes Double.valueOf throw here.
			money = Double.valueOf(getIntent().getExtras().getString("money_key"));
			adapter.setOnSelectListener(new RedEnvelopeAdapter.OnSelectListener() {
				@Override
				public void onSelect(RedEnvelopeModel envelope) {
					// Only the latest tap is kept, and the confirm button reads it.
					selectedEnvelope = envelope;
				}
			});
			setTvRight(getResources().getString(R.string.picture_confirm), new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (selectedEnvelope == null) {
						showToast("请选择红包");
					} else {
						Bundle bundle = new Bundle();
						// The caller reads the chosen envelope from the result intent under this
						// key.
						bundle.putSerializable("modle_key", selectedEnvelope);
						Intent intent = new Intent();
						intent.putExtras(bundle);
						setResult(RESULT_OK, intent);
						appManager.finishActivitiesLike(PacketListActivity.this);
					}
				}
			});
			btnUnuse.setVisibility(View.VISIBLE);
			btnUnuse.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Leaves without calling setResult, so the caller gets RESULT_CANCELED and no
					// envelope.
					appManager.finishActivitiesLike(PacketListActivity.this);
				}
			});
		}

		xrecyclerview.setLayoutManager(new LinearLayoutManager(this));
		xrecyclerview.setAdapter(adapter);
		xrecyclerview.setRefreshProgressStyle(18);
		xrecyclerview.setLoadingMoreProgressStyle(18);
		xrecyclerview.setLoadingListener(this);
		xrecyclerview.refresh();
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadPackets();
	}

	@Override
	public void onLoadMore() {
		page = page + 1;
		loadPackets();
	}

	private void loadPackets() {
		ApiInterface.packetList packetList = RetrofitFactory.get().create(ApiInterface.packetList.class);

		new RequestBuilder<Response<List<RedEnvelopeModel>>>().call(packetList.get(PreferenceStore.factory.getStore(this).getInt("member_key"), page, money)).listener(new RequestBuilder.ResponseListener<Response<List<RedEnvelopeModel>>>() {
			@Override
			public void onResponse(Response<List<RedEnvelopeModel>> response) {
				// The same callback serves both refresh and load-more, so both indicators are
				// stopped whatever started the request.
				xrecyclerview.refreshComplete();
				xrecyclerview.loadMoreComplete();

				// The list is cleared before the success check, so a failed first page leaves it
				// empty and the empty view shows.
				if (page == 1) {
					if (envelopes.size() > 0) {
						envelopes.clear();
					}
				}

				if (response.isSucess()) {
					envelopes.addAll(response.getData());
				} else {
					if (page == 1) {
						adapter.notifyItemRemoved(1);
						xrecyclerview.setEmptyView(empty);
					} else {
						// Undoes the increment from onLoadMore so the next load asks for the same
						// page again, for example a failed page 3 sets the counter back to 2.
						page = page - 1;
					}
				}

				adapter.notifyDataSetChanged();
			}

			@Override
			public void onError(Throwable error) {
				xrecyclerview.refreshComplete();
				xrecyclerview.loadMoreComplete();
				// A failed first page keeps page at 1, and the rows already shown stay in place.
				if (page > 1) {
					page = page - 1;
				}
				showToast("加载失败");
			}
		}).send();
	}
}

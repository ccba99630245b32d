/*
 * Shows the stored member's reports as a paged XRecyclerView list and lets a long press delete
 * one. onRefresh resets pageNumber to 1 and onLoadMore increments it; both then call loadReports,
 * which replaces the list on a successful first page and appends on later pages. A long press
 * opens a confirm dialog; on confirm the row is removed locally, and only then does deleteReport
 * send the request. If that request fails, the code shows a toast and reloads the list.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.DialogHelper;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.adapter.ReportAdapter;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.SystemReportModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.widget.EmptyView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity implements XRecyclerView.LoadingListener {
	@BindView(R.id.xrecyclerview)
	XRecyclerView xrecyclerview;
	@BindView(R.id.empty)
	EmptyView empty;

	private List<SystemReportModel> reports = new ArrayList<>();
	private ReportAdapter adapter;
	/**
	 * Starts at 1 and is stepped back by one whenever a later page fails, so the next load-more
	 * asks for the same page again.
	 */
	private int pageNumber = 1;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xrecyclerview_layout);

		ButterKnife.bind(this);
		initView();
	}

	@Override
	public void initView() {
		setTvCenter("训练报告");

		adapter = new ReportAdapter(this, reports);
		xrecyclerview.setAdapter(adapter);
		// deleteListener is a field initialised at declaration, so it is already set when onCreate
		// calls initView.
		adapter.setOnItemLongClickListener(deleteListener);

		xrecyclerview.setLayoutManager(new LinearLayoutManager(this));
		xrecyclerview.setLayoutManager(new LinearLayoutManager(this));
		xrecyclerview.setRefreshProgressStyle(18);
		xrecyclerview.setLoadingMoreProgressStyle(18);
		xrecyclerview.setLoadingListener(this);
		xrecyclerview.refresh();
	}

	@Override
	public void onRefresh() {
		pageNumber = 1;
		loadReports();
	}

	@Override
	public void onLoadMore() {
		pageNumber = pageNumber + 1;
		loadReports();
	}

	private void loadReports() {
		ApiInterface.reportList reportList = RetrofitFactory.get().create(ApiInterface.reportList.class);

		new RequestBuilder<Response<List<SystemReportModel>>>()
				.call(reportList.get(PreferenceStore.factory.getStore(this).getInt("member_key"), pageNumber))
				.listener(new RequestBuilder.ResponseListener<Response<List<SystemReportModel>>>() {
					@Override
					public void onResponse(Response<List<SystemReportModel>> response) {
						xrecyclerview.refreshComplete();
						xrecyclerview.loadMoreComplete();

						if (response.isSucess()) {
							// Unlike a failed response, only a successful first page clears the
							// old rows, so a failed refresh keeps what was shown.
							if (pageNumber == 1) {
								if (reports.size() > 0) {
									reports.clear();
								}
							}

							// The full data list is appended, so later pages add their rows below
							// the earlier ones.
							reports.addAll(response.getData());
							adapter.notifyDataSetChanged();
						} else {
							// The empty view is used only for a failed first page. A failed later
							// page is requested again on the next load.
							if (pageNumber == 1) {
								xrecyclerview.setEmptyView(empty);
							} else {
								pageNumber = pageNumber - 1;
							}
						}
					}

					@Override
					public void onError(Throwable error) {
						xrecyclerview.refreshComplete();
						xrecyclerview.loadMoreComplete();
						// An error on page 1 leaves the counter at 1, and an error on a later page
						// undoes onLoadMore's increment.
						if (pageNumber > 1) {
							pageNumber = pageNumber - 1;
						}
					}
				}).send();
	}

	/**
	 * position indexes the local reports list, while id is the server key sent with the delete
	 * request.
	 */
	private ReportAdapter.OnItemLongClickListener deleteListener = new ReportAdapter.OnItemLongClickListener() {
		@Override
		public void onItemLongClick(final int position, final int id) {
			DialogHelper.showShutdownDialog("确认删除吗?", getSupportFragmentManager(), new DialogHelper.OnConfirmListener() {
				@Override
				public void onConfirm() {
					// The row leaves the list before the delete request is sent; if the delete
					// fails the list is reloaded from the server.
					reports.remove(position);
					adapter.notifyDataSetChanged();
					deleteReport(id);
				}
			});
		}
	};

	private void deleteReport(int id) {
		ApiInterface.reportDel reportDel = RetrofitFactory.get().create(ApiInterface.reportDel.class);

		new RequestBuilder<Response<Object>>().call(reportDel.get(id))
				.listener(new RequestBuilder.ResponseListener<Response<Object>>() {
					@Override
					public void onResponse(Response<Object> response) {
						// A non-success reply reuses onError with a null argument, so both failure
						// paths show the same toast and reload.
						if (!response.isSucess()) {
							onError(null);
						}
					}

					@Override
					public void onError(Throwable error) {
						showToast("删除失败");
						// refresh calls onRefresh, which reloads page 1 and puts back the locally
						// removed row if the server still has it.
						xrecyclerview.refresh();
					}
				}).send();
	}
}

/*
 * Runs the member's profile tab: it shows nickname, avatar and training statistics, two icon grids
 * that each open a screen, and a card for the member's current booking or an empty state.
 * onCreateView binds the views, builds the grids, fetches the statistics once and registers a
 * receiver for the cancel broadcast. onResume and setUserVisibleHint start the other requests only
 * while the page is visible. Each response arrives asynchronously and may land after onDestroyView
 * has nulled the bound views, so callbacks check a view for null before touching it. loadHasBook
 * writes bookModel, which the booking card's click handler later reads.
 */
package com.priverel.xiandong.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.priverel.xiandong.R;
import com.priverel.xiandong.adapter.MineItemAdapter;
import com.priverel.xiandong.model.CheckMemberPositionModel;
import com.priverel.xiandong.model.MineBookModel;
import com.priverel.xiandong.model.MineModel;
import com.priverel.xiandong.model.MyStatsModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.activity.MainActivity;
import com.priverel.xiandong.ui.activity.mine.ArchivesActivity;
import com.priverel.xiandong.ui.activity.mine.CardPackageActivity;
import com.priverel.xiandong.ui.activity.mine.CollectActivity;
import com.priverel.xiandong.ui.activity.mine.CommentOrdersActivity;
import com.priverel.xiandong.ui.activity.mine.DataCenterActivity1;
import com.priverel.xiandong.ui.activity.mine.DataReportActivity;
import com.priverel.xiandong.ui.activity.mine.DiaryActivity;
import com.priverel.xiandong.ui.activity.mine.MyAlbumActivity;
import com.priverel.xiandong.ui.activity.mine.MyInfoActivity;
import com.priverel.xiandong.ui.activity.mine.PacketListActivity;
import com.priverel.xiandong.ui.activity.mine.VipActivity;
import com.priverel.xiandong.ui.activity.reservation.MineReservationActivity;
import com.priverel.xiandong.ui.activity.reservation.MyBookHistoryActivity;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.widget.CircleImageView;
import com.priverel.xiandong.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends Fragment {

    Unbinder unbinder;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.gridview1)
    NoScrollGridView gridview1;
    @BindView(R.id.gridview2)
    NoScrollGridView gridview2;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.rl_duration)
    RelativeLayout rlDuration;
    @BindView(R.id.tv_frequency)
    TextView tvFrequency;
    @BindView(R.id.rl_frequency)
    RelativeLayout rlFrequency;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.rl_weight)
    RelativeLayout rlWeight;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_logo)
    CircleImageView ivLogo;
    @BindView(R.id.tv_gymname)
    TextView tvGymname;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rl_has)
    RelativeLayout rlHas;
    @BindView(R.id.rl_no)
    RelativeLayout rlNo;
    @BindView(R.id.tv_retime)
    TextView tvRetime;

    /**
     * Item order in these lists is the order of the string arrays and icon arrays, and the
     * position checks in the grid click listeners rely on it.
     */
    private List<MineModel> firstItems = new ArrayList<>();
    private List<MineModel> secondItems = new ArrayList<>();
    /**
     * gridAdapter1 is also the target of the badge count set by loadOrderCount, which therefore
     * checks that it exists.
     */
    private MineItemAdapter gridAdapter1, gridAdapter2;

    /**
     * Last booking returned by loadHasBook; it stays null until the first successful response, so
     * tapping the booking card before then does nothing.
     */
    private MineBookModel bookModel;
    /**
     * Mirrors the latest setUserVisibleHint value; onResume reloads only when it is true, and
     * loadNoticeCount drops its result if it has turned false by the time the response arrives.
     */
    private boolean userVisible;

    /**
     * Registered in onCreateView and unregistered in onDestroyView, so a cancel broadcast
     * refreshes the booking card only while this fragment has a view.
     */
    private BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.priverel.xiandong_action_cancel")) {
                loadHasBook();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must come before initGrids, which sets typefaces and adapters on the bound
        // views.
        unbinder = ButterKnife.bind(this, view);

        initGrids();
        // Statistics are requested once per view creation, not on every resume.
        loadMyStats();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.priverel.xiandong_action_cancel");
        // Registered through the application context, so onDestroyView must unregister through the
        // same context; a broadcast sent with LocalBroadcastManager does not reach this receiver.
        getActivity().getApplicationContext().registerReceiver(cancelReceiver, intentFilter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read again on every resume, so a nickname or avatar changed while another screen was in
        // front shows on return.
        tvNickname.setText(AppUtils.getNickname());
        AppUtils.loadAvatar(ivAvatar, AppUtils.getAvatarUrl());
        // Unlike setUserVisibleHint, this path loads the order count badge rather than the notice
        // count.
        if (userVisible) {
            loadOrderCount();
            loadMemberPosition();
            loadHasBook();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;

        if (userVisible) {
            loadNoticeCount();
            loadMemberPosition();
            loadHasBook();
        }
    }

    /**
     * Builds each grid from a string array plus a parallel icon array; each icon array needs at
     * least as many entries as its names array (6 for mine1, 3 for mine2), or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    private void initGrids() {
        // Clearing first keeps the items from doubling if the view is created again for the same
        // fragment instance.
        firstItems.clear();
        secondItems.clear();

        // The same asset font goes on all three statistic numbers.
        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/bahnschrift.ttf");
        tvDuration.setTypeface(typeFace);
        tvWeight.setTypeface(typeFace);
        tvFrequency.setTypeface(typeFace);

        String[] names1 = getResources().getStringArray(R.array.mine1);
        String[] names2 = getActivity().getResources().getStringArray(R.array.mine2);
        int [] images1 = {R.mipmap.icon_mine_diary, R.mipmap.icon_mine_photoalbum, R.mipmap.icon_mine_collect,
                R.mipmap.icon_mine_trainingcard, R.mipmap.icon_redenvelopes, R.mipmap.icon_pendingevaluation};
        int [] images2 = {R.mipmap.icon_mine_data, R.mipmap.icon_mine_member, R.mipmap.icon_mine_archives};

        for (int i=0 ; i<names1.length; i++) {
            MineModel model = new MineModel(names1[i], images1[i]);
            firstItems.add(model);
        }
        gridAdapter1 = new MineItemAdapter(getActivity(), firstItems);
        gridview1.setAdapter(gridAdapter1);
        gridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the first entry of mine1 and images1, so reordering either array
                // changes which screen each tile opens.
                if (position == 0) {
                    openActivity(DiaryActivity.class, null);
                } else if (position == 1) {
                    openActivity(MyAlbumActivity.class, null);
                } else if (position == 2) {
                    openActivity(CollectActivity.class, null);
                } else if (position == 3) {
                    openActivity(CardPackageActivity.class, null);
                } else if (position == 4) {
                    openActivity(PacketListActivity.class, null);
                } else if (position == 5) {
                    openActivity(CommentOrdersActivity.class, null);
                }
            }
        });

        for (int i=0 ; i<names2.length; i++) {
            MineModel model = new MineModel(names2[i], images2[i]);
            secondItems.add(model);
        }
        gridAdapter2 = new MineItemAdapter(getActivity(), secondItems);
        gridview2.setAdapter(gridAdapter2);
        gridview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of mine2 and images2.
                if (position == 0) {
                    openActivity(DataCenterActivity1.class, null);
                } else if (position == 1) {
                    openActivity(VipActivity.class, null);
                } else if (position == 2){
                    openActivity(ArchivesActivity.class, null);
                }else if (position == 3){
                    openActivity(ArchivesActivity.class, null);
                }
            }
        });
    }

    /**
     * A single handler serves every click bound to this fragment; the tap targets of the three
     * statistics all open the same data report screen.
     */
    @OnClick({R.id.iv_avatar, R.id.tv_01, R.id.tv_duration, R.id.rl_duration, R.id.rl_frequency,
            R.id.rl_weight, R.id.rl_has, R.id.tv_record, R.id.btn_appointment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                openActivity(MyInfoActivity.class, null);
                break;
            case R.id.tv_01:
            case R.id.tv_duration:
            case R.id.rl_duration:
            case R.id.rl_frequency:
            case R.id.rl_weight:
                openActivity(DataReportActivity.class, null);
                break;
            //我的预约
            case R.id.rl_has:
                // Guards the gap before loadHasBook has succeeded once.
                if (bookModel != null) {
                    Bundle bundle=new Bundle();
                    // The reservation screen gets the booking under "model_key"; putSerializable
                    // only accepts it because MineBookModel implements Serializable.
                    bundle.putSerializable("model_key", bookModel);
                    openActivity(MineReservationActivity.class, bundle);
                }
                break;
            //预约记录
            case R.id.tv_record:
                openActivity(MyBookHistoryActivity.class, null);
                break;
            case R.id.btn_appointment:
                // Delivered only inside the process through LocalBroadcastManager; the globally
                // registered cancel receiver in this class never sees it.
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
                localBroadcastManager.sendBroadcast(new Intent("com.priverel.xiandong_action_reservation"));
                break;
            default:
                break;
        }
    }

    /**
     * Requests the statistics for the member id stored under "member_key". On success, text_05 is
     * filled with followers, follows and moments (12, 3 and 5 become the arguments "12", "3",
     * "5"), and the three numbers are set on the duration, weight and frequency views.
     */
    private void loadMyStats() {
        ApiInterface.myStats call_mycount = RetrofitFactory.get().create(ApiInterface.myStats.class);
        new RequestBuilder<Response<MyStatsModel>>().call(
                call_mycount.post(PreferenceStore.factory.getStore(getActivity()).getInt("member_key")))
                .listener(new RequestBuilder.ResponseListener<Response<MyStatsModel>>() {
                    @Override
                    public void onResponse(Response<MyStatsModel> response) {
                        if (response.isSucess()) {
                            MyStatsModel model = response.getData();
                            // tvFans is null once the view has been unbound, and the other
                            // statistic views are unbound with it, so this one check covers them
                            // all.
                            if (tvFans != null) {
                                String infoString = String.format(getResources().getString(R.string.text_05),
                                        String.valueOf(model.followers), String.valueOf(model.follow), String.valueOf(model.moments));
                                tvFans.setText(infoString);
                                tvDuration.setText(String.valueOf(model.training_mins));
                                tvWeight.setText(String.valueOf(model.weight));
                                tvFrequency.setText(String.valueOf(model.training_count));
                            }
                        }
                    }

                    // On failure the labels keep whatever text they already had.
                    @Override
                    public void onError(Throwable error) {}
                }).send();
    }

    /**
     * Fetches a count for the member and hands it to the first grid's adapter as a badge through
     * setBadge5.
     */
    private void loadOrderCount() {
        ApiInterface.orderMCount call_mycount = RetrofitFactory.get().create(ApiInterface.orderMCount.class);
        new RequestBuilder<Response<Integer>>().call(
                call_mycount.get(PreferenceStore.factory.getStore(getActivity()).getInt("member_key")))
                .listener(new RequestBuilder.ResponseListener<Response<Integer>>() {
                    @Override
                    public void onResponse(Response<Integer> response) {
                        if (response.isSucess() && gridAdapter1 != null) {
                            int num = response.getData();
                            gridAdapter1.setBadge5(num);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {}
                }).send();
    }

    /**
     * Forwards the member's notice count to the host, which must be a MainActivity or the cast
     * throws ClassCastException; getActivity is null after detach, hence the check.
     */
    private void loadNoticeCount() {
        ApiInterface.myNoticeCount call_mycount = RetrofitFactory.get().create(ApiInterface.myNoticeCount.class);
        new RequestBuilder<Response<Integer>>().call(
                call_mycount.get(PreferenceStore.factory.getStore(getActivity()).getInt("member_key")))
                .listener(new RequestBuilder.ResponseListener<Response<Integer>>() {
                    @Override
                    public void onResponse(Response<Integer> response) {
                        if (response.isSucess() && userVisible) {
                            int num = response.getData();
                            MainActivity activity = (MainActivity)getActivity();
                            if (activity != null) {
                                activity.setTvNoticeCount(num);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {}
                }).send();
    }

    /**
     * Stores the member's user_type, institution id and institution name in preferences under
     * "rolekey", "institutionkey" and "institutionname_key" even when the view is gone. It then
     * shows the second grid and its two divider views only for user_type 2: with 2 all three are
     * visible, and with 1 all three are gone.
     */
    private void loadMemberPosition() {
        ApiInterface.checkMemberPosition call_mycount = RetrofitFactory.get().create(ApiInterface.checkMemberPosition.class);
        new RequestBuilder<Response<CheckMemberPositionModel>>().call(
                call_mycount.get(PreferenceStore.factory.getStore(getActivity()).getInt("member_key")))
                .listener(new RequestBuilder.ResponseListener<Response<CheckMemberPositionModel>>() {
                    @Override
                    public void onResponse(Response<CheckMemberPositionModel> response) {
                        if (response.isSucess()) {
                            CheckMemberPositionModel model = response.getData();
                            PreferenceStore.factory.getStore(getContext()).put("rolekey",model.user_type);
                            PreferenceStore.factory.getStore(getContext()).put("institutionkey",model.institution);//用户所属健身房ID
                            PreferenceStore.factory.getStore(getContext()).put("institutionname_key",model.institution_name);//用户所属健身房名称
                            if (v1 != null && v2 != null && gridview2 != null) {
                                if (model.user_type == 2){
                                    v1.setVisibility(View.VISIBLE);
                                    v2.setVisibility(View.VISIBLE);
                                    gridview2.setVisibility(View.VISIBLE);
                                }else {
                                    v1.setVisibility(View.GONE);
                                    v2.setVisibility(View.GONE);
                                    gridview2.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                }).send();
    }

    /**
     * Fetches the member's current booking and swaps between the booking card and the empty state.
     */
    private void loadHasBook() {
        ApiInterface.checkHasBook call_mycount = RetrofitFactory.get().create(ApiInterface.checkHasBook.class);
        new RequestBuilder<Response<MineBookModel>>().call(
                call_mycount.get(PreferenceStore.factory.getStore(getActivity()).getInt("member_key")))
                .listener(new RequestBuilder.ResponseListener<Response<MineBookModel>>() {
                    @Override
                    public void onResponse(Response<MineBookModel> response) {
                        if (response.isSucess()) {
                            // Stored before the view check, so the booking is kept even if the
                            // response arrives while the view is unbound.
                            bookModel = response.getData();
                            if (rlHas == null) {
                                return;
                            }
                            // has_book equal to 1 shows the card with gym name, start time and
                            // logo; any other value shows the empty state.
                            if (bookModel.memberInfo.has_book == 1) {
                                rlHas.setVisibility(View.VISIBLE);
                                rlNo.setVisibility(View.GONE);

                                tvGymname.setText(bookModel.institution.name);
                                tvDate.setText(bookModel.start_time);
                                com.bumptech.glide.Glide.with(getContext()).load(bookModel.institution.logo).into(ivLogo);
                            } else {
                                rlHas.setVisibility(View.GONE);
                                rlNo.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                }).send();
    }

    /**
     * Extras are copied only when a bundle is supplied; callers pass null when the target screen
     * needs no arguments.
     */
    private void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * After unbind, every bound view field is null, so any request still in flight finds null
     * views and skips its UI updates.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        firstItems.clear();
        secondItems.clear();
        unbinder.unbind();

        if (cancelReceiver != null) {
            // Must go through the application context because registration in onCreateView used
            // it.
            getActivity().getApplicationContext().unregisterReceiver(cancelReceiver);
        }
    }

}

/*
 * Shows one of the member's bookings and lets the user cancel it, change it or navigate to the
 * gym. The gym header comes from the MineBookModel in the extras, and the booking details come
 * from the viewBook API for the stored member id. Cancel and modify act only after those details
 * have arrived in bookInfo. A change is made in ReservationInfoActivity under request code 200,
 * and a successful return fetches the details again.
 */
package com.priverel.xiandong.ui.activity.reservation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.MapNavigation;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.BookInfoModel;
import com.priverel.xiandong.model.MineBookModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 我的预约
 */
public class MineReservationActivity extends BaseActivity {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_gymname)
    TextView tvGymname;
    @BindView(R.id.tv_fraction)
    TextView tvFraction;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_devicename)
    TextView tvDevicename;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_modify)
    Button btnModify;

    /**
     * Taken from the intent; supplies the gym name, address, logo, device sn and the start time
     * shown with the details.
     */
    private MineBookModel mineBook;
    /**
     * Null until loadBookInfo succeeds; cancel and modify check it before they use it.
     */
    private BookInfoModel bookInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myappointment);
        ButterKnife.bind(this);
        initView();
        // Runs after initView because the response handler reads mineBook.start_time.
        loadBookInfo();
    }

    @Override
    public void initView() {
        setTvCenter("预约课程");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Expects a MineBookModel under "model_key"; its institution fills the header and is
            // later the navigation target.
            mineBook = (MineBookModel) bundle.getSerializable("model_key");
            tvAddress.setText(mineBook.institution.address);
            tvDevicename.setText(mineBook.sn);
            tvGymname.setText(mineBook.institution.name);
            Glide.with(this).load(mineBook.institution.logo).into(ivLogo);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 200 is the request code editBooking passes to start, so only a successful return
                // from that change screen reloads the details.
                case 200:
                    loadBookInfo();
                    break;
            }
        }
    }

    @OnClick({R.id.iv_navigate, R.id.btn_cancel, R.id.btn_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_navigate:
                navigateToMap();
                break;
            case R.id.btn_cancel:
                // While details are missing, the click starts a new fetch and tells the user to
                // wait instead of cancelling.
                if (null == bookInfo) {
                    loadBookInfo();
                    showToast("预约信息加载中，请稍后");
                } else {
                    cancelBooking();
                }
                break;
            case R.id.btn_modify:
                if (null == bookInfo) {
                    loadBookInfo();
                    showToast("预约信息加载中，请稍后");
                } else {
                    editBooking();
                }
                break;
        }
    }

    private void editBooking() {
        Bundle bundle = new Bundle();
        // Copies the current booking's id, date parts, device id and sn, sets ischange to true,
        // and hands them to the change screen.
        bundle.putInt("book_id", bookInfo.book.book_id);
        bundle.putString("year", bookInfo.book.year);
        bundle.putString("month", bookInfo.book.month);
        bundle.putString("day", bookInfo.book.day);
        bundle.putInt("device_id", bookInfo.book.device_id);
        bundle.putString("sn", bookInfo.book.sn);
        bundle.putBoolean("ischange", true);
        start(ReservationInfoActivity.class, bundle, 200);
    }

    private void navigateToMap() {
        List<String> apps = MapNavigation.getInstalledMapApps(this);
        if (apps != null && apps.size() != 0) {
            // The first installed map app is used; the user is not offered a choice.
            MapNavigation.navigateTo(this, apps.get(0), mineBook.institution);
        } else {
            showToast("尚未安装地图应用");
        }
    }

    private void loadBookInfo() {
        ApiInterface.viewBook api = RetrofitFactory.get().create(ApiInterface.viewBook.class);
        // The member id is read from the preference store under "member_key".
        new RequestBuilder<Response<BookInfoModel>>().call(api.get(PreferenceStore.factory.getStore(this).getInt("member_key"))).listener(new RequestBuilder.ResponseListener<Response<BookInfoModel>>() {
            @Override
            public void onResponse(Response<BookInfoModel> response) {
                if (response.isSucess()) {
                    bookInfo = response.getData();
                    tvRemark.setText(bookInfo.book.book_desc);
                    if (! TextUtils.isEmpty(bookInfo.book.time_str)) {
                        // start_time and time_str are joined with no separator; when time_str is
                        // empty only start_time is shown.
                        tvTime.setText(mineBook.start_time + bookInfo.book.time_str);
                    } else {
                        tvTime.setText(mineBook.start_time);
                    }
                }
            }

            // Errors are ignored and bookInfo stays null, so the next cancel or modify click
            // fetches again.
            @Override
            public void onError(Throwable throwable) {

            }
        }).send();
    }

    private void cancelBooking() {
        ApiInterface.cancelBook api = RetrofitFactory.get().create(ApiInterface.cancelBook.class);
        new RequestBuilder<Response<Object>>().call(api.get(bookInfo.book.book_id, PreferenceStore.factory.getStore(this).getInt("member_key")))
                .listener(new RequestBuilder.ResponseListener<Response<Object>>() {
                    @Override
                    public void onResponse(Response<Object> response) {
                        // The server message is shown whether the cancel succeeded or not.
                        showToast(response.msg);
                        if (response.isSucess()) {
                            // Sends this action to any receiver registered for it, then asks
                            // appManager to finish activities of this class.
                            sendBroadcast(new Intent("com.priverel.xiandong_action_cancel"));
                            appManager.finishActivitiesOfClass(MineReservationActivity.class);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // bookInfo is kept, so the user can press cancel again to retry.
                        showToast("取消预约失败");
                    }
                }).send();
    }
}

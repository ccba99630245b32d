/*
 * Lets the user pick a time slot for one device on a date given by the caller, then either creates
 * a new booking or moves an existing one to that slot. initView reads the date, the ids, sn and
 * the ischange flag from the intent extras, and loadTimes fetches the device's slots for that
 * month and day. The confirm button, bound through ButterKnife, calls changeBooking or
 * submitBooking according to isChange. Both need a slot, which defaults to the first one returned.
 */
package com.priverel.xiandong.ui.activity.reservation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.ActivityStack;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.adapter.TimesAdapter;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.TimesModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class ReservationInfoActivity extends BaseActivity {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_devicename)
    TextView tvDevicename;
    @BindView(R.id.gridview)
    NoScrollGridView gridview;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Read from the extras. year is only shown and sent when changing a booking, while month and
     * day go into every request.
     */
    private String year, month, day, sn;
    /**
     * Taken from the "ischange" extra and fixed for the life of the screen, so one instance only
     * ever creates or only ever changes a booking.
     */
    private boolean isChange;
    /**
     * scheduleId and bookId stay 0 unless their extras are present; deviceId drives the slot
     * query.
     */
    private int scheduleId, bookId, deviceId;
    private List<TimesModel> times = new ArrayList<>();
    /**
     * Set to the first returned slot and then replaced by taps; it stays null when no slots have
     * loaded.
     */
    private TimesModel selectedTime;
    private TimesAdapter timesAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservationinfo);
        ButterKnife.bind(this);
        initView();
        loadTimes();
    }

    @Override
    public void initView() {
        setTvCenter("选择预约信息");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            year = bundle.getString("year");
            month = bundle.getString("month");
            day = bundle.getString("day");
            // The containsKey checks keep the default of 0 when the caller omits these ids.
            if (bundle.containsKey("id")) {
                scheduleId = bundle.getInt("id");
            }
            if (bundle.containsKey("book_id")) {
                bookId = bundle.getInt("book_id");
            }
            deviceId = bundle.getInt("device_id");
            sn = bundle.getString("sn");
            isChange = bundle.getBoolean("ischange");

            tvDate.setText(year + " - " + month + " - " + day);
            tvDevicename.setText(sn);
        }

        timesAdapter = new TimesAdapter(this, times);
        gridview.setAdapter(timesAdapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap moves both the highlight and the selection to the tapped slot.
                timesAdapter.setSelectedPosition(position);
                timesAdapter.notifyDataSetInvalidated();
                selectedTime = times.get(position);
            }
        });
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        if (isChange) {
            changeBooking();
        } else {
            submitBooking();
        }
    }

    private void loadTimes() {
        ApiInterface.timesList service = RetrofitFactory.get().create(ApiInterface.timesList.class);
        new RequestBuilder<Response<List<TimesModel>>>()
                .call(service.get(deviceId, month, day))
                .listener(new RequestBuilder.ResponseListener<Response<List<TimesModel>>>() {
                    @Override
                    public void onResponse(Response<List<TimesModel>> response) {
                        if (response.isSucess()) {
                            times.clear();
                            times.addAll(response.getData());
                            // The selection defaults to the first slot, so confirming without a
                            // tap still uses it. With an empty list, selectedTime stays null
                            // because loadTimes runs only once from onCreate.
                            if (!times.isEmpty()) {
                                selectedTime = times.get(0);
                            }
                            timesAdapter.notifyDataSetInvalidated();
                        }
                    }

                    @Override
                    public void onError(Throwable th) {
                        showToast("网络异常，请稍后重试");

                    }
                }).send();
    }

    private void submitBooking() {
        if (selectedTime == null) {
            showToast("请选择时段");
        } else {
            // The button is disabled while the request runs so repeated taps cannot send duplicate
            // bookings. Every failure path re-enables it.
            btnConfirm.setEnabled(false);
            ApiInterface.bookTrain service = RetrofitFactory.get().create(ApiInterface.bookTrain.class);
            new RequestBuilder<Response<Object>>()
                    .call(service.get(scheduleId, PreferenceStore.factory.getStore(this).
                            getInt("member_key"), deviceId, sn, month, day, selectedTime.tag, selectedTime.time))
                    .listener(new RequestBuilder.ResponseListener<Response<Object>>() {
                        @Override
                        public void onResponse(Response<Object> response) {
                            if (response.isSucess()) {
                                // On success the button stays disabled, and the card payment
                                // screen opens with no extras.
                                start(ReservationCardPayActivity.class, null);
                            } else {
                                showToast(response.msg);
                                btnConfirm.setEnabled(true);
                            }
                        }

                        @Override
                        public void onError(Throwable th) {
                            btnConfirm.setEnabled(true);
                        }
                    }).send();
        }
    }

    private void changeBooking() {
        if (selectedTime == null) {
            showToast("请选择时段");
            return;
        }
        ApiInterface.changeBook service = RetrofitFactory.get().create(ApiInterface.changeBook.class);
        new RequestBuilder<Response<Object>>()
                .call(service.get(bookId, selectedTime.tag, selectedTime.time, year, month, day))
                .listener(new RequestBuilder.ResponseListener<Response<Object>>() {
                    @Override
                    public void onResponse(Response<Object> response) {
                        // The server message is shown on success and on failure alike.
                        showToast(response.msg);
                        if (response.isSucess()) {
                            setResult(RESULT_OK);
                            // RESULT_OK is set for the caller first, then every
                            // ReservationInfoActivity tracked by ActivityStack is closed,
                            // including this one.
                            ActivityStack.getInstance().finishActivitiesOfClass(ReservationInfoActivity.class);
                        }
                    }

                    @Override
                    public void onError(Throwable th) {
                        showToast("网络异常，请稍后重试");

                    }
                }).send();
    }
}

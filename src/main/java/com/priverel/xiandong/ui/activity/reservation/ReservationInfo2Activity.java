/*
 * Lets the user pick a date and then a time slot for one activity, then checks the member's
 * eligibility with the server before moving to the card payment screen. onCreate binds views, and
 * initView reads the intent extras and builds the date strip and slot grid adapters. loadDates
 * then fetches the dates; when they arrive the first is selected and loadTimes fetches that date's
 * slots. dates and timeList are shared with the adapters by reference, so they are cleared and
 * refilled in place. The confirm button calls confirmBooking, which on success hands the chosen
 * date and slot to goToPay.
 */
package com.priverel.xiandong.ui.activity.reservation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.adapter.BookDateAdapter;
import com.priverel.xiandong.adapter.TimesAdapter;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.BookDateModel;
import com.priverel.xiandong.model.TimesModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.activity.mine.BuyCardActivity;
import com.priverel.xiandong.widget.NoScrollGridView;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ReservationInfo2Activity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.gridview)
    NoScrollGridView gridview;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Read from the "id" extra and stays 0 when no extras were passed; it is the first argument of
     * the slot query.
     */
    private int activityId;
    /**
     * The same list instance the date adapter draws from, so replacing it instead of refilling it
     * would leave the adapter showing stale data.
     */
    private List<BookDateModel> dates = new ArrayList<>();
    private BookDateAdapter dateAdapter;
    private TimesAdapter timesAdapter;
    /**
     * Null until loadDates returns at least one date; loadTimes and goToPay read its month and
     * day.
     */
    private BookDateModel selectedDate;
    /**
     * Null while no slot is chosen, and goToPay refuses to continue in that case.
     */
    private TimesModel selectedTime;

    /**
     * Keeps exactly one date flagged: every flag is cleared, then the tapped one is set. For
     * example, tapping position 2 after position 0 leaves only index 2 selected.
     */
    private BookDateAdapter.OnDateSelectListener dateSelectListener = new BookDateAdapter.OnDateSelectListener() {
        @Override
        public void onDateSelected(int position) {
            for (int i = 0; i < dates.size(); i++) {
                dates.get(i).isSelected = false;
            }
            dates.get(position).isSelected = true;
            dateAdapter.notifyDataSetChanged();
            // A slot picked for the previous date does not carry over to the new one.
            selectedTime = null;
            // -1 removes the highlighted cell, but the old slot list stays on screen until the new
            // request answers.
            timesAdapter.setSelectedPosition(-1);
            timesAdapter.notifyDataSetInvalidated();
            selectedDate = dates.get(position);
            loadTimes();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservationinfo2);
        ButterKnife.bind(this);
        initView();
        loadDates();
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            activityId = bundle.getInt("id");
            // Without extras the title is not set here and activityId stays 0.
            setTvCenter("预约 - " + bundle.getString("name"));
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        dateAdapter = new BookDateAdapter(this, dates, dateSelectListener);
        recyclerView.setAdapter(dateAdapter);

        // timeList is declared further down, but field initializers run before onCreate, so it is
        // already non-null here.
        timesAdapter = new TimesAdapter(this, timeList);
        gridview.setAdapter(timesAdapter);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmBooking();
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Slots whose fobbiden is 1 ignore taps, so they never become selectedTime.
                if (timeList.get(position).fobbiden == 1) {
                    return;
                }
                timesAdapter.setSelectedPosition(position);
                timesAdapter.notifyDataSetInvalidated();
                selectedTime = timeList.get(position);
            }
        });
    }


    private void loadDates() {
        ApiInterface.dateList service = RetrofitFactory.get().create(ApiInterface.dateList.class);
        new RequestBuilder<Response<List<BookDateModel>>>()
                .call(service.get())
                .listener(new RequestBuilder.ResponseListener<Response<List<BookDateModel>>>() {
                    @Override
                    public void onResponse(Response<List<BookDateModel>> response) {
                        // A failed response or a network error leaves the date list and the
                        // selection unchanged.
                        if (response.isSucess()) {
                            dates.clear();
                            dates.addAll(response.getData());

                            // With an empty list, selectedDate stays null and loadTimes returns
                            // without sending a request.
                            if (dates.size() > 0) {
                                dates.get(0).isSelected = true;
                                selectedDate = dates.get(0);
                            }
                            dateAdapter.notifyDataSetChanged();
                            // Slots are loaded only after dates arrive, because the query needs
                            // the selected date.
                            loadTimes();
                        }
                    }

                    @Override
                    public void onError(Throwable th) {

                    }
                }).send();
    }

    private List<TimesModel> timeList = new ArrayList<>();

    private void loadTimes() {
        // no date to query when the date list came back empty
        if (selectedDate == null) {
            return;
        }
        ApiInterface.timesList service = RetrofitFactory.get().create(ApiInterface.timesList.class);
        new RequestBuilder<Response<List<TimesModel>>>()
                .call(service.get(activityId, selectedDate.month, selectedDate.day))
                .listener(new RequestBuilder.ResponseListener<Response<List<TimesModel>>>() {
                    @Override
                    public void onResponse(Response<List<TimesModel>> response) {
                        if (response.isSucess()) {
                            timeList.clear();
                            timeList.addAll(response.getData());
                            // Redraws every grid cell from the refilled list.
                            timesAdapter.notifyDataSetInvalidated();
                        }
                    }

                    @Override
                    public void onError(Throwable th) {

                    }
                }).send();
    }

    private void confirmBooking() {
        ApiInterface.checkBookCer service = RetrofitFactory.get().create(ApiInterface.checkBookCer.class);
        // Sends only the member id stored under "member_key"; the chosen date and slot are not
        // part of this check.
        new RequestBuilder<Response<Integer>>()
                .call(service.get(PreferenceStore.factory.getStore(this).getInt("member_key")))
                .listener(new RequestBuilder.ResponseListener<Response<Integer>>() {
                    @Override
                    public void onResponse(Response<Integer> response) {
                        // On success, goToPay still checks that a slot was chosen. Otherwise the
                        // response data picks the reaction: 1 opens the card-purchase dialog with
                        // the server message, 2 shows that message as a toast, and any other value
                        // does nothing.
                        if (response.isSucess()) {
                            goToPay();
                        } else {
                            if (response.getData() == 1) {
                                showPrompt(response.msg);
                            } else if (response.getData() == 2) {
                                showToast(response.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable th) {
                        showToast("网络异常，请稍后重试");
                    }
                }).send();
    }

    /**
     * Shows a 300 by 155 dialog with msg; its button opens BuyCardActivity with "type_key" set to
     * 0.
     */
    private void showPrompt(final String msg) {
        NiceDialog.init().setLayoutId(R.layout.dialog_course_prompt).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                holder.setText(R.id.tv_msg, msg);
                holder.setOnClickListener(R.id.btn_go, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type_key", 0);
                        start(BuyCardActivity.class, bundle); //跳转去购卡
                    }
                });
            }
        }).setHeight(155).setWidth(300).show(this.getSupportFragmentManager());
    }

    private void goToPay() {
        //获取参数 提交到确认页
        if (selectedTime == null) {
            showToast("请选择时段");
        } else {
            // The payment screen receives the activity id, the month and day, and the slot's tag
            // and time under these keys.
            Bundle args = new Bundle();
            args.putInt("idkey", activityId);
            args.putString("monthkey", selectedDate.month);
            args.putString("daykey", selectedDate.day);
            args.putString("tagkey", selectedTime.tag);
            args.putString("timekey", selectedTime.time);
            start(ReservationCardPayActivity.class, args);
        }
    }
}

/*
 * Shows the detail of one usage record: its date, duration, weight, heart rate and comfort.
 * initView reads a DeviceUsedInfoModel from the launching intent's extras, uses its username as
 * the title and requests the detail by its id. It then applies a custom font to four of the number
 * views. showDetail fills the text views only when the response reports success, and a network
 * error shows a toast.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.DeviceUsedDetailModel;
import com.priverel.xiandong.model.DeviceUsedInfoModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;

//使用数据详情
public class DeviceUsedDetailActivity extends BaseActivity {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_hreatrate)
    TextView tvHreatrate;
    @BindView(R.id.tv_comfort)
    TextView tvComfort;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useddatadetail);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    public void initView() {
        // With no extras the title is not set and no request is sent, so the views keep their
        // layout text.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The caller must put a DeviceUsedInfoModel under "infomodel_key"; if that key is
            // missing, infoModel is null and the next line throws.
            DeviceUsedInfoModel infoModel = (DeviceUsedInfoModel) bundle.getSerializable("infomodel_key");

            setTvCenter(infoModel.username);

            loadDetail(infoModel.id);
        }
        // The font is applied after the request starts. That is still fine, because the views were
        // bound in onCreate and the response is handled later.
        Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/bahnschrift.ttf");
        tvDuration.setTypeface(typeface);
        tvComfort.setTypeface(typeface);
        tvHreatrate.setTypeface(typeface);
        tvWeight.setTypeface(typeface);
    }

    private void loadDetail(int id) {
        ApiInterface.deviceUsedDetail apiInterface = RetrofitFactory.get().create(ApiInterface.deviceUsedDetail.class);

        new RequestBuilder<Response<DeviceUsedDetailModel>>()
                .call(apiInterface.get(id))
                .listener(new RequestBuilder.ResponseListener<Response<DeviceUsedDetailModel>>() {
                    @Override
                    public void onResponse(Response<DeviceUsedDetailModel> data) {
                        showDetail(data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only transport failures reach this toast; a response that reports
                        // failure is dropped quietly in showDetail.
                        showToast("网络异常，请稍后重试");
                    }
                })
                .send();
    }

    private void showDetail(Response<DeviceUsedDetailModel> data) {
        if (data.isSucess()) {
            DeviceUsedDetailModel model = data.getData();

            // time and weight go straight to setText, while comfort, minutes and heart rate are
            // turned into text with String.valueOf.
            tvDate.setText(model.time);
            tvComfort.setText(String.valueOf(model.comfort));
            tvDuration.setText(String.valueOf(model.mins));
            tvHreatrate.setText(String.valueOf(model.heart_rate));
            tvWeight.setText(model.weight);
        }
    }
}

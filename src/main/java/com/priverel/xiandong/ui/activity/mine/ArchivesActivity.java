/*
 * Shows an institution's profile. On creation the screen binds its views, sets its title and sends
 * one profile request, then copies the returned address, managers, name, contact name and phone
 * into five text views. An unsuccessful server response shows the server's message instead.
 * Tapping the manager row opens ManagersActivity. The view fields stay null until ButterKnife.bind
 * runs in onCreate, so loadProfile must only be reached after it.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.InstitutionProfileModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;

public class ArchivesActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_admin)
    TextView tvAdmin;
    @BindView(R.id.manager_layout)
    RelativeLayout managerLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archives);
        // Binding must come after setContentView and before initView, because the request that
        // initView starts writes into these text views when it answers.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        setTvCenter("商家档案");
        // The request is keyed by AppUtils.getInstitutionId(). A network failure shows a message in
        // onError, and the fields keep their layout values.
        loadProfile();

    }

    @OnClick(R.id.manager_layout)
    public void onViewClicked() {
        start(ManagersActivity.class, null);
    }

    /**
     * Creates the service from the shared Retrofit factory and sends the institution id. The
     * listener either fills the fields or shows a toast, and nothing is retried.
     */
    private void loadProfile() {
        ApiInterface.institutionProfile apiInterface = RetrofitFactory.get().create(ApiInterface.institutionProfile.class);
        new RequestBuilder<Response<InstitutionProfileModel>>()
                .call(apiInterface.post(AppUtils.getInstitutionId()))
                .listener(new RequestBuilder.ResponseListener<Response<InstitutionProfileModel>>() {
                    @Override
                    public void onError(Throwable t) {
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(Response<InstitutionProfileModel> response) {
                        // The fields are read from getData() only inside this branch. An
                        // unsuccessful response leaves the previous texts in place and shows
                        // response.msg.
                        if (response.isSucess()) {
                            tvAddress.setText(response.getData().address);
                            tvAdmin.setText(response.getData().managers);
                            tvName.setText(response.getData().name);
                            tvContact.setText(response.getData().contact_name);
                            tvPhone.setText(response.getData().contact_phone);
                        } else {
                            showToast(response.msg);
                        }

                    }
                }).send();
    }
}
